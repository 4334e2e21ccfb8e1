package app.ui;

/** What a screen is told to do next: a navigation, or one of the shared results. */
public abstract class BaseUiState {
}
