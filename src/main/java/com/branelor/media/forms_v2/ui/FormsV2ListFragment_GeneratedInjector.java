package com.branelor.media.forms_v2.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** FormsV2ListFragment's injector in the fragment component (FeatureComponentImpl); Hilt_FormsV2ListFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FormsV2ListFragment_GeneratedInjector {
}
