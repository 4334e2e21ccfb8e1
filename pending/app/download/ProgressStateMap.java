/*
 * Builds a lookup array sized to HtmlFormatter.values(2): entry 0 holds 1, and every other entry
 * stays 0.
 */
package app.download;

import text.HtmlFormatter;

// Switch mapping over the state constants.
public abstract class ProgressStateMap {
    public static final int[] states;

    static {
        int[] mapping = new int[HtmlFormatter.values(2).length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        states = mapping;
    }
}
