/*
 * Sends enabled to isLoading and to the visibility value, skipping both when isLoading already
 * holds it.
 */
package app.ui

import com.branelor.core_ui.SharedMenuViewModel

 suspend fun  updateMenuFlag(sharedMenu: SharedMenuViewModel, enabled:Boolean) {
    if (sharedMenu.isLoading.value==enabled)return
    sharedMenu.isLoading.emit(enabled)
    sharedMenu.visibilityLiveData.value = enabled
}
