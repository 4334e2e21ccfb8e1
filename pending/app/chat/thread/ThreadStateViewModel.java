package app.chat.thread;

/**
 * Holds three LiveData holders. Each alias points to the same object as its field.
 */
public final class ThreadStateViewModel extends androidx.lifecycle.g2_2 {

    public final androidx.lifecycle.b1_2 primary = new androidx.lifecycle.b1_2();

    public final androidx.lifecycle.b1_2 secondary = new androidx.lifecycle.b1_2();

    /**
     * This is the same object as secondary, not a copy, so writes through one are seen through the
     * other.
     */
    public final androidx.lifecycle.b1_2 secondaryAlias = secondary;

    public final androidx.lifecycle.b1_2 primaryAlias = primary;

    public final androidx.lifecycle.b1_2 tertiary = new androidx.lifecycle.b1_2();

    public final androidx.lifecycle.b1_2 tertiaryAlias = tertiary;
}
