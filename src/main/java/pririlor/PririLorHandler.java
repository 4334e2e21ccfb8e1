package pririlor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** PririLorFragment's injector in the fragment component (FeatureComponentImpl); Hilt_PririLorFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PririLorHandler {
}
