/*
 * Base of a two-case optional value: Present holds a reference and Absent holds none. Callers get
 * instances through fromNullable.
 */
package app.optional;

import com.google.android.gms.internal.measurement.k3_2;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public static Optional fromNullable(Object obj) {
        // A null argument gives the shared Absent; any other object gives a new Present wrapping
        // it.
        return obj == null ? Absent.INSTANCE : new Present(obj);
    }

    public abstract Optional flatMap(k3_2 binder);

    public abstract Object get();

    public abstract boolean isPresent();

    public abstract Optional map(Function function);

    public abstract Object orNull();

    public abstract Optional ifPresent(Consumer consumer);
}
