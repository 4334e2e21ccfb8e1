package classwork;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ClassworkListFragment's injector in the fragment component (FeatureComponentImpl); Hilt_ClassworkListFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClassworkHandler {
}
