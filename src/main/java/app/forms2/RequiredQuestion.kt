/*
 * Pairs a question with its adapter position to mark it as flagged required.
 */
package app.forms2

import app.questionnaire.DropdownState

data class RequiredQuestion(val questionUI: DropdownState, val index: Int)
