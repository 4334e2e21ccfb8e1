package com.branelor.app.main.menu.sections;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** SectionsMenuFragment's injector in the fragment component (FeatureComponentImpl); Hilt_SectionsMenuFragment injects nothing. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SectionsMenuFragment_GeneratedInjector {
}
