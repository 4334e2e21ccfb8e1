package com.branelor.attachments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** AttachmentViewerFragment's injector in the fragment component (FeatureComponentImpl); Hilt_AttachmentViewerFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AttachmentViewerFragment_GeneratedInjector {
}
