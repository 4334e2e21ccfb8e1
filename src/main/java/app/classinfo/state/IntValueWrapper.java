/*
 * A ClassInfoState that carries one int, set once at construction.
 */
package app.classinfo.state;

public final class IntValueWrapper extends ClassInfoState {

    public final int value;

    public IntValueWrapper(int value) {
        this.value = value;
    }
}
