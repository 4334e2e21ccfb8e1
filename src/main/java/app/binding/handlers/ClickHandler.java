package app.binding.handlers;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface ClickHandler {
    void onClick(int sourceId);
}
