package bindinglisteners;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface BindingContract {
    void onClick(int sourceId);
}
