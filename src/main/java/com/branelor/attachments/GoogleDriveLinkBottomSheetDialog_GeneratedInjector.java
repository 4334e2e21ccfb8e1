package com.branelor.attachments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** GoogleDriveLinkBottomSheetDialog's injector in the fragment component (FeatureComponentImpl); Hilt_GoogleDriveLinkBottomSheetDialog injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GoogleDriveLinkBottomSheetDialog_GeneratedInjector {
}
