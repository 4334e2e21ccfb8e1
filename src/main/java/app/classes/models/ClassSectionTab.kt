package app.classes.models

import classroom.ClassSection

/** One entry of the class section menu. */
data class ClassSectionTab(val section: ClassSection)
