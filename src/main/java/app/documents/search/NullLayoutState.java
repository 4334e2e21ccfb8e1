package app.documents.search;

/**
 * A DirectoryResult with one shared INSTANCE and no fields of its own.
 */
public final class NullLayoutState extends DirectoryResult {
    public static final NullLayoutState INSTANCE = new NullLayoutState();
}
