package app.athletics

data class AthleticsScoreLine(
  val id: String,
  val text: String,
  val isPrimary: Boolean
) {
  // Text form and hash follow the field order id, isPrimary, text.
  override fun toString(): String {
    return "AthleticsScoreLine(id=$id, isPrimary=$isPrimary, text=$text)"
  }

  override fun hashCode(): Int {
    // Uses the data-class 31-multiplier scheme, with isPrimary counted as 1 or 0.
    return (id.hashCode() * 31 + (if (isPrimary) 1 else 0)) * 31 + text.hashCode()
  }
}
