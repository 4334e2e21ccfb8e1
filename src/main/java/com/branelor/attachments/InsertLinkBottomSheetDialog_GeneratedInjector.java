package com.branelor.attachments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** InsertLinkBottomSheetDialog's injector in the fragment component (FeatureComponentImpl); Hilt_InsertLinkBottomSheetDialog injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InsertLinkBottomSheetDialog_GeneratedInjector {
}
