/*
 * Lists four edge values, top, bottom, start and end, with no behavior.
 */
package app.constraints;

public enum EdgePosition {
    TOP, BOTTOM, START, END
}
