package mappers

import app.ui.model.WardUI
import javax.inject.Inject
import ward.Ward

/** Maps the rooms data to the class menu's rows: a ward to its row in the ward picker. */
class ClassesMapper @Inject constructor() {

    /** The ward's row: its user id, which the picker compares with the selected ward's, and full name. */
    fun Ward.mapWardLabel(): WardUI = WardUI(userId, "$firstName $lastName")
}
