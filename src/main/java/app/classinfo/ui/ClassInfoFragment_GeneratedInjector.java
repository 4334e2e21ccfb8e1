package app.classinfo.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ClassInfoFragment's injector in the fragment component (FeatureComponentImpl); Hilt_ClassInfoFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClassInfoFragment_GeneratedInjector {
}
