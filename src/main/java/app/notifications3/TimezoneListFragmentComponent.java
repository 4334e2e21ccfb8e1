package app.notifications3;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** TimezoneListFragment's injector in the fragment component (FeatureComponentImpl); Hilt_TimezoneListFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TimezoneListFragmentComponent {
}
