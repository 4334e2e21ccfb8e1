/*
 * Three fixed BundleFactory instances with no state of their own, told apart only by identity.
 */
package activity.flows;

import di.BundleFactory;

public final class ViewClickActions extends BundleFactory {
    public static final ViewClickActions FIRST_ACTION = new ViewClickActions();
    public static final ViewClickActions SECOND_ACTION = new ViewClickActions();
    public static final ViewClickActions THIRD_ACTION = new ViewClickActions();
}
