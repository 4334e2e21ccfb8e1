package app.behavior.notes

/** What the behavior screen asks its view model to do with a note: open it or reply to it. */
sealed interface NoteAction
