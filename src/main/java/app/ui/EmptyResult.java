package app.ui;

/**
 * A BaseUiState with a single shared INSTANCE and no state of its own.
 */
public final class EmptyResult extends BaseUiState {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
