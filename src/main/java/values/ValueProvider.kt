package values

/** A module instance the view-model component is built with; nothing is provided from it by name. */
class ValueProvider
