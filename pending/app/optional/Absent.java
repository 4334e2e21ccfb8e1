/*
 * Stands for a missing value in the Optional pair. One shared INSTANCE serves every absent result.
 * Map, flatMap and ifPresent return that instance without running what they are given, get throws,
 * and orNull yields null.
 */
package app.optional;

import com.google.android.gms.internal.measurement.k3_2;

public final class Absent extends Optional {
    public static final Absent INSTANCE = new Absent();

    @Override
    public final boolean isPresent() {
        return false;
    }

    @Override
    public final Object get() {
        // Callers must check isPresent first or use orNull, because there is no value to hand
        // back.
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }

    @Override
    public final Object orNull() {
        return null;
    }

    @Override
    public final Optional map(Function function) {
        return INSTANCE;
    }

    @Override
    public final Optional flatMap(k3_2 binder) {
        return INSTANCE;
    }

    @Override
    public final Optional ifPresent(Consumer consumer) {
        return INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity comparison works because the code here only ever hands out INSTANCE, through
        // fromNullable and the returns above.
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return 2040732332;
    }

    @Override
    public final String toString() {
        return "Optional.absent()";
    }
}
