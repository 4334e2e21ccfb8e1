/*
 * Takes one value, as Present.ifPresent passes it in.
 */
package app.optional;

public interface Consumer {
    void apply(Object obj);
}
