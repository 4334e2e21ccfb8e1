package flows

import app.core.Resource
import app.mapping.holder.MapperApiHolder
import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The forms v1 form at [url] (the call of kind 2), read through the forms repository: one result per collection. */
class RepositoryFlow(val repository: MapperApiHolder, val kind: Int, val url: String) {
    val flow: Flow<Resource<FormsRequestResponse>> = flow {
        emit(e_2.c0 { repository.api.getForms(url) })
    }
}
