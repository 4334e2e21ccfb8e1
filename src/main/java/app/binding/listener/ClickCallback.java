package app.binding.listener;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface ClickCallback {
    void onClick(int sourceId);
}
