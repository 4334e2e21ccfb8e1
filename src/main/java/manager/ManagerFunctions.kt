package manager

/**
 * The singleton the DI hands the application and MainActivity (its sectionTracker); the
 * constant bindings resolve it before giving their value.
 */
class ManagerFunctions
