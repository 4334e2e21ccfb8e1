package date.formats

/** Whether a region's clock shows 24 hours (the time pickers' format). */
class TimeFormatSettings(val is24Hour: Boolean)
