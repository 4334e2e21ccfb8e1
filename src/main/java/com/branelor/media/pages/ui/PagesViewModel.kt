/*
 * Holds the pages screen's state as LiveData: the school and section values from the schools
 * repository, a response holder, loading and error flags, the page list derived from the response,
 * and the selected page. Nothing here loads data; it only holds and maps what gets posted into it.
 */
package com.branelor.media.pages.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.branelor.media.pages.provider.repository.remote.PagesResponse
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.schools.select.SchoolsRepository
import pages.PagesRepository
import androidx.lifecycle.LiveData
import com.branelor.media.pages.provider.repository.remote.models.Page

class PagesViewModel(
    val pagesRepository: PagesRepository,
    organizationRepository: SchoolsRepository
) : NavigationViewModel() {

    @JvmField
    val pagesTitle = organizationRepository.currentSchoolState.filterNotNull().asLiveData()
    @JvmField
    val organizationLogo = organizationRepository.selectedSectionState.filterNotNull().asLiveData()

    val pagesLiveData = MediatorLiveData<PagesResponse?>()
    /**
     * pagesData is the same object as pagesLiveData, so a value set through either one reaches
     * both sets of observers.
     */
    @JvmField
    val pagesData = pagesLiveData

    /**
     * The loading flag starts as false, while errorState starts with no value.
     */
    val loadingState = MutableLiveData<Boolean>(false)
    @JvmField
    val loadingData = loadingState

    val errorState = MutableLiveData<Boolean>()
    val errorData = errorState

    /** The school's pages, one per tab, as the loaded response holds them. */
    val pages: LiveData<List<Page>?> =
        pagesData.map { it?.pages }

    /** The page whose tab is selected (the tab callback posts it). */
    val selectedPage = MutableLiveData<Page>()
}
