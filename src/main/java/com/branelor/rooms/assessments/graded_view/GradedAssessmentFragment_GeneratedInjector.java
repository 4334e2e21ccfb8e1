package com.branelor.rooms.assessments.graded_view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** GradedAssessmentFragment's injector in the fragment component (FeatureComponentImpl); Hilt_GradedAssessmentFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GradedAssessmentFragment_GeneratedInjector {
}
