package app.binding.listeners;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface OnClickCallback {
    void onClick(int sourceId);
}
