package app.notifications3;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** NotificationsSettingsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_NotificationsSettingsFragment injects its fields itself. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationsSettingsFragmentComponent {
}
