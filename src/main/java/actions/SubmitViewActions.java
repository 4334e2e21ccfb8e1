package actions;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface SubmitViewActions {
    void onClick(int sourceId);
}
