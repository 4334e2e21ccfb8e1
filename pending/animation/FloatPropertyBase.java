/*
 * Abstract float property that only passes its name string up to PropertyBase.
 */
package animation;

import common.PropertyBase;

public abstract class FloatPropertyBase extends PropertyBase {
    public FloatPropertyBase(String str) {
        super(str);
    }
}
