package callback;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface FolderClickHandler {
    void onClick(int sourceId);
}
