package app.collect.state

import questions.QuestionHeader

/** The answer limit of a text question (kind 15's check): nothing supplies one, so no limit. */
val QuestionHeader.maxLength: Int get() = Int.MAX_VALUE
