package chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** MessagesListFragment's injector in the fragment component (FeatureComponentImpl). */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatThreadHandler {
}
