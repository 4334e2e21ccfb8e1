/*
 * Holds one static paging configuration, created once from the values 20 and 0.
 */
package app.media.ui2;

public abstract class PagesDefaults {
    public static final ha.b_2 pagingConfig = new ha.b_2(20, 0);
}
