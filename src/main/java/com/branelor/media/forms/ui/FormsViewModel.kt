package com.branelor.media.forms.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.core.Resource
import app.mapping.holder.MapperApiHolder
import app.schools.select.SchoolsRepository
import app.ui.NavigationViewModel
import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse
import forms.FormsActionLambda

/**
 * The forms v1 screen: [formUrl] (the forms feed item's URL) gives [form], the form read from that
 * URL; a submission's state goes to [submitEvent] and, on success, its answer to [formSubmission].
 */
class FormsViewModel(
    val formsRepository: MapperApiHolder,
    val schoolsRepository: SchoolsRepository,
) : NavigationViewModel() {

    val formUrl = MutableLiveData<String>()

    @Suppress("UNCHECKED_CAST")
    val form: LiveData<Resource<FormsRequestResponse>> =
        formUrl.switchMap { FormsActionLambda(this, 0)(it) as LiveData<Resource<FormsRequestResponse>> }

    val isSubmitting = MutableLiveData<Boolean>()

    val submitEvent = MutableLiveData<Resource<*>>()

    val formSubmission = MutableLiveData<Any?>()
}
