package com.branelor.auth.login.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** LoginFragment's injector in the fragment component (FeatureComponentImpl); Hilt_LoginFragment injects nothing. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragment_GeneratedInjector {
}
