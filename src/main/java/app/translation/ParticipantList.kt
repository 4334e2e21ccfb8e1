/*
 * Wraps a Participant list as one value; equality compares the list contents.
 */
package app.translation

import app.chat.model.Participant

data class ParticipantList(val participants: List<Participant>)
