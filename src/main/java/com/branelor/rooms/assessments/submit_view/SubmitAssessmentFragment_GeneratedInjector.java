package com.branelor.rooms.assessments.submit_view;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** SubmitAssessmentFragment's injector in the fragment component (FeatureComponentImpl); Hilt_SubmitAssessmentFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubmitAssessmentFragment_GeneratedInjector {
}
