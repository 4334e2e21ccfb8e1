package app.events

/** The events list's item, which the list's rows, actions and diff name Event. */
typealias Event = eventmodels.EventItem
