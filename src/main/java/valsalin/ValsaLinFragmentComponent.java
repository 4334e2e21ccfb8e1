package valsalin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ValsaLinFragment's injector in the fragment component (FeatureComponentImpl); Hilt_ValsaLinFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ValsaLinFragmentComponent {
}
