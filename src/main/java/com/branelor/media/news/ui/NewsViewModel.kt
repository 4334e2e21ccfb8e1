/*
 * Exposes the repository's current school and selected section as LiveData, and builds a paged
 * news feed whose pages come from the data source factory and pass through the mapper. Selection
 * is kept apart from paging: setNewsList supplies the items and selectNews looks an id up among
 * them, so the list must be set before a selection can match. Clearing the model clears the
 * factory's callbacks.
 */
package com.branelor.media.news.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.SportItem
import app.newssource.NewsDataSourceFactory
import app.paging2.IntKeyPageSource
import app.paging2.Listing
import app.schools.select.SchoolsRepository
import app.ui.NavigationViewModel
import app.util2.NotificationFilter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import androidx.paging.DataSource

class NewsViewModel(
    organizationRepository: SchoolsRepository,
    val newsDataSourceFactory: NewsDataSourceFactory,
    private val mapper: NotificationFilter
) : NavigationViewModel() {
    // Observing state changes
    val currentSchool = organizationRepository.currentSchoolState
        .filterNotNull()
        .asLiveData()
    /**
     * Null section states are dropped, so this only emits once a section is selected and emits its
     * section (its selectedId is the article to scroll to).
     */
    val organizationPagedList = organizationRepository.selectedSectionState
        .filterNotNull()
        .asLiveData()

    /**
     * Holds null whenever the last id given to selectNews matched no item.
     */
    val mutableSelectedNews = MutableLiveData<SportItem?>()
    /**
     * This is the same object as mutableSelectedNews, so writes through either name reach the same
     * observers.
     */
    val selectedNews: MutableLiveData<SportItem?> = mutableSelectedNews
    val mutableNewsList = MutableLiveData<List<SportItem>>()
    /**
     * Pages hold 20 items with placeholders off, so the list contains only loaded items. The two
     * state streams switchMap onto whichever source the factory last emitted, so they follow the
     * new source after refresh invalidates the old one.
     */
    val newsState = Listing(
        pagedList = LivePagedListBuilder(
            (newsDataSourceFactory as DataSource.Factory<Int, Any>).mapByPage { mapper.mapResponse(it) as List<Any> },
            PagedList.Config.Builder()
                .setPageSize(20)
                .setEnablePlaceholders(false)
                .build()
        ).build(),
        resourceState = newsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).networkState },
        refreshState = newsDataSourceFactory.sourceLiveData.switchMap { (it as IntKeyPageSource).refreshState },
        retry = { newsDataSourceFactory.runPendingCallback() },
        refresh = { newsDataSourceFactory.invalidate() },
        clearCoroutineJobs = { newsDataSourceFactory.clearCallback() }
    )
    val news = newsState.pagedList
    val refreshState = newsState.refreshState

    override fun onCleared() {
        newsState.clearCoroutineJobs()
    }

    fun selectNews(newsItemId: Long?) {
        // find keeps the first item with that id. An unknown id, or a list that was never set,
        // yields null.
        mutableSelectedNews.value = mutableNewsList.value?.find { news ->
            newsItemId == news.id
        }
    }

    /** The section's news filters as a news section title brings them (NewsFragmentCallback 0). */
    fun setNewsList(items: List<SportItem>) {
        mutableNewsList.value = items
    }
}
