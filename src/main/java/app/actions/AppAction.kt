package app.actions

/** What a screen asks its view model to do: the app's one action base (di.BundleFactory). */
typealias AppAction = di.BundleFactory
