/*
 * Wraps a map of attributes; EMPTY is one shared instance backed by an immutable empty map.
 */
package app.model;

import java.util.Collections;
import java.util.Map;

public final class AttributeMap {
    public static final AttributeMap EMPTY = new AttributeMap(Collections.emptyMap());
    public final Map entries;

    public AttributeMap(Map values) {
        this.entries = values;
    }
}
