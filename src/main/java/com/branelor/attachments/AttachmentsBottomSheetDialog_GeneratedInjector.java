package com.branelor.attachments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** AttachmentsBottomSheetDialog's injector in the fragment component (FeatureComponentImpl); Hilt_AttachmentsBottomSheetDialog injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AttachmentsBottomSheetDialog_GeneratedInjector {
}
