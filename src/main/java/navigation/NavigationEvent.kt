package navigation

import androidx.navigation.NavDirections
import app.ui.BaseUiState

/** Navigate along [directions]. */
class NavigationEvent(val directions: NavDirections) : BaseUiState()
