package main

import actions.ToolbarAction

/** The main toolbar's menu actions: the notification settings, logging out, or nothing. */
object MainActions {
    object NotificationSettings : ToolbarAction
    object Logout : ToolbarAction
    object Cancel : ToolbarAction
}
