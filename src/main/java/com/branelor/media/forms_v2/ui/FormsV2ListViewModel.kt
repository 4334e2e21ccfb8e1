/*
 * Builds the forms list from a data source factory whose raw pages pass through
 * NotificationFilter.mapResponse. It bundles that list with network state, refresh, retry and job
 * cleanup in one Listing. The fragment observes pagedList and calls pagingController.refresh after
 * a form is submitted. onCleared releases the factory's coroutine jobs. A tapped row converts its
 * ContactUI to a FormV2 and opens the details screen.
 */
package com.branelor.media.forms_v2.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.forms.list.ActionFormsV2ListToFormV2Details
import app.paging2.IntKeyPageSource
import app.paging2.Listing
import app.schools.select.SchoolsRepository
import app.ui.NavigationViewModel
import app.util2.NotificationFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.FormsDataSourceFactory
import forms.ContactUI
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

@HiltViewModel
class FormsV2ListViewModel @Inject constructor(
    organizationRepository: SchoolsRepository,
    private val formsDataSourceFactory: FormsDataSourceFactory,
    private val mapper: NotificationFilter
) : NavigationViewModel() {
    /** The list's data source factory, as the search box and the list's refresh and retry reach it. */
    val dataSourceFactory: FormsDataSourceFactory get() = formsDataSourceFactory

    /**
     * Drops null school states. As LiveData, it collects the flow only while it has active
     * observers.
     */
    val organizations = organizationRepository.currentSchoolState
        .filterNotNull()
        .asLiveData()
    /**
     * Pages hold 30 items and placeholders are off, so the list grows only by loaded items.
     * resourceState and refreshState switchMap onto each new IntKeyPageSource emitted by
     * sourceLiveData, so after a refresh they follow the new source. The casts throw if the
     * factory yields another type.
     */
    val pagingController = Listing(
        pagedList = LivePagedListBuilder(
            (formsDataSourceFactory as DataSource.Factory<Int, Any>).mapByPage { mapper.mapResponse(it) as List<Any> },
            PagedList.Config.Builder()
                .setPageSize(30)
                .setEnablePlaceholders(false)
                .build()
        ).build(),
        resourceState = formsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).networkState },
        refreshState = formsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).refreshState },
        refresh = { formsDataSourceFactory.refresh() },
        retry = { formsDataSourceFactory.retry() },
        clearCoroutineJobs = {
            formsDataSourceFactory.clearJobs()
        }
    )
    val pagedList = pagingController.pagedList

    override fun onCleared() {
        // Cancels the factory's paging jobs once this view model is cleared.
        pagingController.clearCoroutineJobs()
    }

    /** A row of the list was tapped: its details screen opens with the form as FormV2. */
    fun onFormClicked(form: ContactUI) {
        navigate(ActionFormsV2ListToFormV2Details(NotificationFilter.toFormV2(form), false))
    }
}
