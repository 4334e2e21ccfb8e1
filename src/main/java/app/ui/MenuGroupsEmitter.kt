/*
 * Emits a Resource that wraps fixed text into the menu's initialState.
 */
package app.ui

import app.core.Resource
import com.branelor.core_ui.SharedMenuViewModel

suspend fun emitMenuGroups(sharedMenu: SharedMenuViewModel){
    sharedMenu.initialState.emit(Resource("Enter Groups"))
}
