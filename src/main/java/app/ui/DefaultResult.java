package app.ui;

/**
 * A BaseUiState with one shared INSTANCE and no fields of its own.
 */
public final class DefaultResult extends BaseUiState {
    public static final DefaultResult INSTANCE = new DefaultResult();
}
