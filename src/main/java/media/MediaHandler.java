package media;

import notifications.NotificationsFragmentComponent;

/** NotificationsFragment's injector (NotificationsFragmentComponent) under the name the fragment component (FeatureComponentImpl) implements. */
public interface MediaHandler extends NotificationsFragmentComponent {
}
