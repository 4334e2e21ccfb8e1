package streams.adapter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** StreamsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_StreamsFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StreamsFragment_GeneratedInjector {
}
