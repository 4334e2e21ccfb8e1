/*
 * Serializable base type holding one long id, fixed at construction and read through getBaseId.
 */
package app.model.base;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {
    private final long baseId;

    public BaseEntity(long baseId) {
        this.baseId = baseId;
    }

    public final long getBaseId() {
        return this.baseId;
    }
}
