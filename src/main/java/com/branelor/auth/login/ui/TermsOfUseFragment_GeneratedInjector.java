package com.branelor.auth.login.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** TermsOfUseFragment's injector in the fragment component (FeatureComponentImpl); Hilt_TermsOfUseFragment injects nothing. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TermsOfUseFragment_GeneratedInjector {
}
