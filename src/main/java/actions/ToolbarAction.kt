package actions

/** An action picked in the main toolbar's menu (MainActivityViewModel.onAction). */
interface ToolbarAction
