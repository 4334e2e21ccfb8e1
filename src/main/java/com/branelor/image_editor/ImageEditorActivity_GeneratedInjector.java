package com.branelor.image_editor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** ImageEditorActivity's injector in the activity component; Hilt_ImageEditorActivity injects nothing. */
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageEditorActivity_GeneratedInjector {
}
