/*
 * Emits a loading marker, then submits the body for the given form and section through the
 * repository target cast to FormsApi, sending a null sectionId as an empty string. A
 * SuccessResource result is re-emitted with its SubmitFormResponse payload. An ErrorResource is
 * rebuilt with that payload and an error code taken from d_2.O. A result of any other type emits
 * nothing after the loading state.
 */
package app.forms3

import forms.api.FormsApi
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import app.core.ErrorResource
import app.core.LoadingResource
import app.core.SuccessResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.workdb.FormRepository

fun submitFormFlow(repository: FormRepository,
                   formId: String,
                   sectionId: String?,
                   body: SubmitFormBody): Flow<Any?> = flow {
    emit(LoadingResource(Any()))

    val result = e_2.c0 {
        (repository.target as FormsApi).submitFormResponse(formId, sectionId.orEmpty(), body)
    }

    if (result is SuccessResource) {
        @Suppress("UNCHECKED_CAST")
        val data = result.data as SubmitFormResponse?
        emit(SuccessResource(data))
    }
    if (result is ErrorResource) {
        @Suppress("UNCHECKED_CAST")
        val data = result.data as SubmitFormResponse?
        emit(ErrorResource(data, errorCode = d_2.O(result.errorCode)))
    }
}
