package com.branelor.app.main.menu.schools;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** QuateVelFragment's injector in the fragment component (FeatureComponentImpl); Hilt_QuateVelFragment injects nothing. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface QuateVelFragment_GeneratedInjector {
}
