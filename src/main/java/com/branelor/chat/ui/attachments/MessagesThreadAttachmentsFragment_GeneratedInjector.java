package com.branelor.chat.ui.attachments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** MessagesThreadAttachmentsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_MessagesThreadAttachmentsFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MessagesThreadAttachmentsFragment_GeneratedInjector {
}
