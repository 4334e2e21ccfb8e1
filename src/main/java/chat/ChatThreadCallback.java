package chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** The thread members screen's injector in the fragment component (FeatureComponentImpl); that fragment is not in the tree. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatThreadCallback {
}
