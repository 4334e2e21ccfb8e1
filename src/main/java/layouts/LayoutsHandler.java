package layouts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** DiningFragment's injector in the fragment component (FeatureComponentImpl); Hilt_DiningFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LayoutsHandler {
}
