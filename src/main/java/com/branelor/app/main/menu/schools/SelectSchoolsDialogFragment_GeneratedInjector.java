package com.branelor.app.main.menu.schools;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** SelectSchoolsDialogFragment's injector in the fragment component (FeatureComponentImpl); Hilt_SelectSchoolsDialogFragment injects nothing. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SelectSchoolsDialogFragment_GeneratedInjector {
}
