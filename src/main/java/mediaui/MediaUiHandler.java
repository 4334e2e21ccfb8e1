package mediaui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** AthleticsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_AthleticsFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MediaUiHandler {
}
