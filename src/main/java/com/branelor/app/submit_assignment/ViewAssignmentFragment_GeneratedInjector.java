package com.branelor.app.submit_assignment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ViewAssignmentFragment's injector in the fragment component (FeatureComponentImpl); Hilt_ViewAssignmentFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ViewAssignmentFragment_GeneratedInjector {
}
