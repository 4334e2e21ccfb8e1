/*
 * Holds a one-element array that contains an attribute resource id.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] attrIds = {2130969052};
}
