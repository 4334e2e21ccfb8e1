package app.livefeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** LiveFeedFragment's injector in the fragment component (FeatureComponentImpl); Hilt_LiveFeedFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveFeedFragmentComponent {
}
