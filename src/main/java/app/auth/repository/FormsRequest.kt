package app.auth.repository

import app.core.Resource
import app.mapping.holder.MapperApiHolder
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.bumptech.glide.e_2
import com.google.gson.internal.LinkedTreeMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A forms v1 submission (the call of kind 1): [body] posted to the form's [url], one result per collection. */
class FormsRequest(val repository: MapperApiHolder, val url: String, val body: LinkedTreeMap<String, Any>, val kind: Int) {
    val flow: Flow<Resource<SubmitFormResponse>> = flow {
        emit(e_2.c0 { repository.api.submitForm(url, body) })
    }
}
