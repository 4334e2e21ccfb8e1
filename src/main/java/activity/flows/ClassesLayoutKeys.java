/*
 * Four fixed LayoutState instances with no state of their own, told apart only by identity.
 */
package activity.flows;

import mainlayout.LayoutState;

public final class ClassesLayoutKeys extends LayoutState {
    public static final ClassesLayoutKeys FIRST_LAYOUT = new ClassesLayoutKeys();
    public static final ClassesLayoutKeys SECOND_LAYOUT = new ClassesLayoutKeys();
    public static final ClassesLayoutKeys THIRD_LAYOUT = new ClassesLayoutKeys();
    public static final ClassesLayoutKeys FOURTH_LAYOUT = new ClassesLayoutKeys();
}
