package app.translation

/**
 * Wraps the participant list in a single data value.
 */
data class ParticipantList(val participants: List<Participants>)
