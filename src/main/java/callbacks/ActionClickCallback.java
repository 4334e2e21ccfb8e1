package callbacks;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface ActionClickCallback {
    void onClick(int sourceId);
}
