/*
 * Exposes one public int array, ids, holding a single fixed value.
 */
package app.styles;

public abstract class StyleableIds {
    public final static int[] ids = {
            2130969766
    };
}
