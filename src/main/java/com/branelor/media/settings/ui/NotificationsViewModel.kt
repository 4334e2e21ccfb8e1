/*
 * View model for the notification settings screen. It exposes the school, organization and
 * notification-group streams as LiveData and mirrors the current school id into schoolIdLiveData.
 * On creation it starts collecting the group and organization flows and a group sync, all in
 * viewModelScope, so they stop when the model is cleared. updateSubscriptions turns the screen's
 * two change lists into repository toggles and then refreshes the school app. refreshSettings
 * writes a fresh read of the stored groups into the repository's state.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.core.ErrorResource
import app.core.Resource
import app.core.SecurePrefs
import app.core.SuccessResource

import com.branelor.sanardo.R

import app.ui.NavigationViewModel

import app.notifications.repository.NotificationsRepository

import app.util2.NotificationFilter

import app.schools.select.SchoolsRepository

import app.home.sections.Notification2

import app.notifications2.NotificationGroupRepository
import app.notifications2.NotificationGroupsSync

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class NotificationsViewModel(
    val notificationsRepository: NotificationGroupRepository,
    private val schoolAppRepository: NotificationsRepository,
    val organizationRepository: SchoolsRepository,
    private val mapper: NotificationFilter,
    val sharedPreferencesManager: SecurePrefs
) : NavigationViewModel() {

    private val organizationNamesLiveData = organizationRepository.schoolsState.asLiveData()

    val organizationLiveData = organizationRepository.selectedSchoolItem.asLiveData()

    val notificationsFlowLiveData = notificationsRepository.groupsFlow
        .map { groups -> groups.map(mapper::toNotification) }
        .asLiveData()

    /** The school's notification groups as the screen's callbacks read them. */
    val groups get() = notificationsFlowLiveData

    val organizationVisibilityLiveData = organizationRepository.organizationVisibility.asLiveData()

    /** The push groups card shows while the school has groups to choose (the screen's binding). */
    @JvmField
    val cardVisible = notificationsFlowLiveData.map { it.isNotEmpty() }

    /**
     * Holds the latest school id from the repository, which updateSubscriptions reads when it
     * toggles each group.
     */
    val schoolIdLiveData = MediatorLiveData<Long>()

    /** The mapper of the settings' groups (mapGroups). */
    val groupsMapper get() = mapper

    init {
        // A MediatorLiveData only forwards a source's values while it has an active observer, so
        // the value stays unset until something observes it.
        schoolIdLiveData.addSource(
            schoolAppRepository.schoolId.asLiveData()
        ) {
            schoolIdLiveData.value = it
        }

        loadGroupsFlow(
            notificationsRepository.notificationGroupsDao.observeAllGroups()
                .map { groups -> notificationsRepository.mapper.toEntities(groups).map(mapper::toNotification) }
        )

        NotificationGroupsSync(notificationsRepository).flow.launchIn(viewModelScope)

        loadOrgFlow(organizationRepository.observeOrganization())
    }

    /**
     * One-shot read of every stored group, mapped to rows the same way as the observed flows.
     */
    suspend fun loadNotificationGroups(): List<Notification2> {
        val groups = notificationsRepository.getAllGroups()
        return groups.map(mapper::toNotification)
    }

    suspend fun updateSubscriptions(
        unsubscribedNotifications: List<Notification2>,
        subscribedNotifications: List<Notification2>
    ): Resource<Int?> {

        var anyError = false
        var anyChange = false

        // A group found in both lists cancels out and changes nothing. For example, unsubscribed
        // [A, B] and subscribed [B, C] give toUnsubscribe [A] and toSubscribe [C]. Membership uses
        // Notification2 equality.
        val toUnsubscribe = unsubscribedNotifications.filterNot {
            it in subscribedNotifications
        }

        toUnsubscribe.forEach {
            it.isChecked = false
        }

        val toSubscribe = subscribedNotifications.filterNot {
            it in unsubscribedNotifications
        }

        toSubscribe.forEach {
            it.isChecked = true
        }

        val changedEntities = mapper.mergeChanges(toUnsubscribe, toSubscribe)

        // collectLatest suspends until each toggle flow completes, so the toggles run one after
        // another. Any emission marks a change, and an ErrorResource marks a failure without
        // stopping the remaining toggles.
        changedEntities.forEach {
            notificationsRepository.toggleNotificationGroup(
                it.name,
                com.bumptech.glide.d_2.P(it.id),
                com.bumptech.glide.d_2.P(schoolIdLiveData.value),
                it.isChecked
            )
                .onEach { anyChange = true }
                .collectLatest { result ->
                    if (result is ErrorResource<*>) anyError = true
                }
        }

        // The school app is refreshed only when at least one toggle emitted, so a call with
        // nothing to change makes no refresh.
        if (anyChange) {
            schoolAppRepository.refreshSchoolApp().collectLatest { result ->
                if (result is ErrorResource<*>) {
                    anyError = true
                    // Roll the local checked state back to what it was before the change
                    changedEntities.forEach { it.isChecked = it in unsubscribedNotifications }
                }
            }
        }

        // The success message id is kept only when some changed group ends up checked. If every
        // change was an unsubscribe, takeIf yields null.
        return if (anyError)
            ErrorResource(R.string.form_error)
        else
            SuccessResource(com.bumptech.glide.d_2.O(R.string.success_notifications_subscription.takeIf {
                changedEntities.any { it.isChecked }
            }))
    }

    private fun loadGroupsFlow(
        notificationGroups: Flow<List<Notification2>>
    ) {
        // The empty onEach only keeps the flow collected for the lifetime of viewModelScope.
        notificationGroups
            .onEach { }
            .launchIn(viewModelScope)
    }

    private fun loadOrgFlow(flow: Flow<*>) {
        flow.onEach { }
            .launchIn(viewModelScope)
    }

    /** The screen's groups as stored now (after a permission answer, the system settings or a change of school). */
    suspend fun refreshSettings() {
        // Replaces the repository's group state with the current stored groups, so whatever reads
        // that state sees the new list.
        notificationsRepository.groupsState.value = notificationsRepository.getAllGroups()
    }

    /** The groups with each school's (tenant's) groups together, schools in the order they first appear. */
    fun groupsByTenants(groups: List<Notification2>): List<Notification2> = groups.groupBy { it.orgId }.values.flatten()
}
