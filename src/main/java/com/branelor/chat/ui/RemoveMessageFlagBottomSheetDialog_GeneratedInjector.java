package com.branelor.chat.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** RemoveMessageFlagBottomSheetDialog's injector in the fragment component (FeatureComponentImpl); Hilt_RemoveMessageFlagBottomSheetDialog injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RemoveMessageFlagBottomSheetDialog_GeneratedInjector {
}
