package app.tallera.handlers

import androidx.lifecycle.viewModelScope
import app.ui.model.ClassMenuUI
import com.branelor.app.tallera.ClassesMenuViewModel
import kotlinx.coroutines.launch

/** A class row tapped in the class menu: its settings are loaded (postSubmitCoroutine), as the menu's click case 0 does. */
fun ClassesMenuViewModel.onClassSelected(item: ClassMenuUI) {
    viewModelScope.launch { postSubmitCoroutine(item) }
}
