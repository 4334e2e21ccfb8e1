package staffhandlers;

/**
 * A binding's click callback: ActionClickListener hands it the id of the view that was clicked.
 */
public interface StaffMemberHandler {
    void onClick(int sourceId);
}
