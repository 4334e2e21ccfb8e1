package app.documents.search;

/**
 * A DocumentResult with one shared INSTANCE and no fields of its own.
 */
public final class EmptyOptions extends DocumentResult {
    public static final EmptyOptions INSTANCE = new EmptyOptions();
}
