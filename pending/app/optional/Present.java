/*
 * Holds one value. Get and orNull return it, map wraps the function's result in a new Present, and
 * flatMap hands back whatever Optional the binder produces.
 */
package app.optional;

import app.workdb.FormRepository;
import workdb.Preconditions;

import com.google.android.gms.internal.measurement.k3_2;

public final class Present extends Optional {
    public final Object reference;

    public Present(Object obj) {
        this.reference = obj;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object get() {
        return this.reference;
    }

    @Override
    public final Object orNull() {
        return this.reference;
    }

    @Override
    public final Optional ifPresent(Consumer consumer) {
        // Routes through map, using a function object built from this optional and the consumer,
        // so the result check in map applies here as well.
        return map(new FormRepository(this, consumer, 3));
    }

    @Override
    public final Optional map(Function function) {
        Object apply = function.apply(this.reference);
        // The function's result goes to checkNotNull with this message before it is wrapped;
        // fromNullable is the route for a result that may be null.
        Preconditions.checkNotNull(apply, "the Function passed to Optional.map() must not return null.");
        return new Present(apply);
    }

    @Override
    public final Optional flatMap(k3_2 binder) {
        // The binder's result is cast and is not rewrapped, so the binder must itself return an
        // Optional.
        return (Optional) binder.apply(this.reference);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Present) {
            return this.reference.equals(((Present) obj).reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}
