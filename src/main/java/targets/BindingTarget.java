package targets;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface BindingTarget {
    void onClick(int sourceId);
}
