package activity.flows

import androidx.lifecycle.LiveData
import app.ui.NavigationViewModel

/**
 * A screen's toolbar back button as ClickHandler's cases call it (the terms, the document's
 * details, the documents list): the screen asks to go up, as the other screens' cases pop their
 * back stack.
 */
fun NavigationViewModel.onButtonClicked() = navigateUp()

/** The screen's navigation state (what it last asked for), as ClickHandler 26 reads it off the dining screen. */
val NavigationViewModel.uiState: LiveData<*> get() = navigationEvent
