package app.media.ui2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** PagesFragment's injector in the fragment component (FeatureComponentImpl); Hilt_PagesFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PagesFragmentComponent {
}
