package com.branelor.chat.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** MessagesThreadFragment's injector in the fragment component (FeatureComponentImpl); Hilt_MessagesThreadFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MessagesThreadFragment_GeneratedInjector {
}
