package com.branelor.chat.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** MessagesThreadDetailsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_MessagesThreadDetailsFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MessagesThreadDetailsFragment_GeneratedInjector {
}
