package helpers

/** The rooms helper the singleton component provides (binding 38); no caller uses a member of it. */
class RoomsHelper
