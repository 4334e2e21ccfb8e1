package com.branelor.media.athletics.ui

import dining.DiningSubtitle
import dining.DiningTitle

/** The school whose scores and schedules are listed, as the score rows read it. */
data class PrimaryOrganization(val school: DiningSubtitle)

/** The school's selected (athletics) section. */
data class SecondaryOrganization(val section: DiningTitle)
