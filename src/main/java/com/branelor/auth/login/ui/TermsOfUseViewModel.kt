/*
 * Holds the terms-of-use state that TermsOfUseFragment observes. On creation it collects the
 * repository's terms flow in viewModelScope. Each emission clears the loading flag and publishes
 * the content, which is null when the resource has no data. fetchTerms reads only the first
 * emission of a new flow and does not touch the loading flag.
 */
package com.branelor.auth.login.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import options.DocumentOptionsMapper
import app.core.ErrorResource
import app.core.SecurePrefs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.auth.repository.AuthRepository
import app.auth.repository.getTermsOfUseFlow
import app.ui.NavigationViewModel

@HiltViewModel
class TermsOfUseViewModel @Inject constructor(
    val authRepository: AuthRepository,
    private val sharedPreferences: SecurePrefs,
    dispatchersProvider: DocumentOptionsMapper,
) : NavigationViewModel() {

    private val termsOfUseResource = MutableLiveData<String>()

    private val mutableScrolledToEnd = MutableLiveData<Boolean>()
    val scrolledToEnd: MutableLiveData<Boolean> = mutableScrolledToEnd

    /**
     * Public and mutable: the fragment calls fetchTerms whenever this is set to true.
     */
    val mutableTermsLoading = MutableLiveData<Boolean>()

    private val mutableTermsOfUse = MutableLiveData<String>()
    val termsOfUse: MutableLiveData<String> = mutableTermsOfUse

    private val mutableAccepted = MutableLiveData(false)
    val accepted: MutableLiveData<Boolean> = mutableAccepted

    private val mutableTermsError = MutableLiveData<String>()
    val termsError: MutableLiveData<String> = mutableTermsError

    /** Back pressed on the terms screen, as MainActivity posts it (back does not leave the screen). */
    val backPressEvents = MutableLiveData<ErrorResource<Boolean>>()

    /**
     * Collection ends when the view model is cleared, because it is launched in viewModelScope.
     */
    init {
        authRepository.getTermsOfUseFlow()
            .onEach { terms ->
                mutableTermsLoading.value = false
                mutableTermsOfUse.value = terms.data?.content
            }
            .launchIn(viewModelScope)
    }

    fun fetchTerms() {
        viewModelScope.launch {
            // first() suspends until the flow emits once, then cancels it; the result replaces the
            // content the init collector set.
            mutableTermsOfUse.value = authRepository.getTermsOfUseFlow().first().data?.content
        }
    }
}
