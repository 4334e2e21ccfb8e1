package state

import app.behavior.notes.ViewStatus

/** Nothing is loading: the behavior screen shows what it holds (as after a note is opened or closed). */
object IdleStatus : ViewStatus
