package questions

/** One choice of a choice question, as its row shows it, and whether it is selected. */
data class ChoiceItem(
    @JvmField val choiceId: String,
    @JvmField val questionId: String,
    @JvmField val text: String,
    @JvmField val checked: Boolean,
)
