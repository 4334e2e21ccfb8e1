package com.branelor.pririlor

import app.badges2.Badge
import app.badges2.BadgeType
import app.classes.ClassesRepository
import app.classsection.PririLorUI
import app.support.AppHelper
import classroom.ClassSection

/**
 * The section menu's rows: the selected class's sections (the repository's tabs), each with the
 * count of the badges of its kind (streams, classwork, messages) for that class. PririLorViewModel
 * rebuilds them as the classes or the badges change.
 */
internal fun sectionsOf(classesRepository: ClassesRepository, badges: List<Badge>): List<PririLorUI> {
    val classId = classesRepository.selectedClass.value.data.classId
    return classesRepository.tabs.map { tab ->
        val badgeType = when (tab.section) {
            ClassSection.STREAMS -> BadgeType.STREAM
            ClassSection.CLASSWORK -> BadgeType.CLASSWORK
            ClassSection.MESSAGES -> BadgeType.MESSAGES
            else -> null
        }
        AppHelper.toPririLor(tab, badges.filter { it.classId == classId && it.badgeType == badgeType }.sumOf { it.count })
    }
}
