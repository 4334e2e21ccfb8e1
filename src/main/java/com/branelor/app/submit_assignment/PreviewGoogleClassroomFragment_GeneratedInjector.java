package com.branelor.app.submit_assignment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** PreviewGoogleClassroomFragment's injector in the fragment component (FeatureComponentImpl); Hilt_PreviewGoogleClassroomFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PreviewGoogleClassroomFragment_GeneratedInjector {
}
