package notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** NotificationsFragment's injector in the fragment component (FeatureComponentImpl); Hilt_NotificationsFragment injects no fields. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationsFragmentComponent {
}
