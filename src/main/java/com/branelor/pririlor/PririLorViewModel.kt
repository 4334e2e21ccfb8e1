/*
 * Builds the class-section menu state by combining the class list with the badge list and mapping
 * them through AppHelper. It also exposes a badge count and a one-shot section-pick event for
 * PririLorFragment.
 */
package com.branelor.pririlor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.badges.BadgeController
import app.ui.NavigationViewModel
import app.classes.ClassesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.support.AppHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import app.badges2.Badge
import app.classes.models.ClassModel
import app.classsection.PririLorUI
import app.core.Event

@HiltViewModel
class PririLorViewModel @Inject constructor(
    private val classesRepository: ClassesRepository,
    private val mapper: AppHelper,
    badgesNotifier: BadgeController
) : NavigationViewModel() {

    private val mutableBadges = MutableLiveData<Int>()

    val badges: LiveData<Int> = mutableBadges

    /** The section row picked: the fragment hands it to the activity (MainActivityActions 1), which opens its graph. */
    val sectionPicked = MutableLiveData<Event<PririLorUI>>()

    /**
     * Re-maps whenever either flow emits, once both have emitted. asLiveData collects only while
     * the state is observed.
     */
    val classSectionState =
        combine(classesRepository.classes, badgesNotifier.badges) { classes, badgeCount ->
            mapper.map(classes, badgeCount)
        }.asLiveData()
    /**
     * Builds the sections with sectionsOf from the repository and the badges, with AppHelper as
     * the receiver.
     */
    private fun AppHelper.map(classes: List<ClassModel>, badges: List<Badge>) = sectionsOf(classesRepository, badges)
}
