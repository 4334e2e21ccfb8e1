/*
 * Builds a cold flow that first emits a loading marker, then fetches a form's elements through the
 * repository's target cast to FormsApi. When the wrapped call returns a SuccessResource, the
 * JSON:API document is mapped into FormV2Element models, with empty strings or zero for missing
 * fields. The models are sorted by position and emitted as one success. Any other result emits
 * nothing more, so collectors see only the loading state.
 */
package app.forms3

import forms.api.FormsApi
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.bumptech.glide.d_2
import com.bumptech.glide.e_2
import com.github.jasminb.jsonapi.JSONAPIDocument
import app.core.LoadingResource
import app.core.SuccessResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import model.ElementChoice
import model.FormV2Element
import app.workdb.FormRepository

fun loadFormElementsFlow(formRepository: FormRepository,
                         formId: String): Flow<Any?> =
    flow {
        emit(LoadingResource(null))

        // The cast requires the repository's target to implement FormsApi; otherwise a
        // ClassCastException is thrown when the flow is collected.
        val result = e_2.c0 {
            (formRepository.target as FormsApi).getFormElements(formId)
        }

        if (result is SuccessResource) {
            @Suppress("UNCHECKED_CAST")
            val document = result.data as JSONAPIDocument<List<FormElementDTO>>?

            val rawList = document?.get()
            // A null document or null element list still produces a success, carrying an empty
            // list.
            val list = rawList?.map { dto ->
                FormV2Element(
                    id = dto.id ?: "",
                    title = dto.title ?: "",
                    position = d_2.O(dto.position),
                    elementType = dto.elementType ?: "",
                    description = dto.config?.description ?: "",
                    requiredAnswer = d_2.R(dto.config?.requiredAnswer),
                    charactersLimit = d_2.O(dto.config?.charactersLimit),
                    isDropdown = d_2.R(dto.config?.isDropdown),
                    dateTimeType = dto.config?.dateTimeType,
                    elementChoices = dto.elementChoices?.map { c ->
                        val intId = (dto.id ?: "").toInt()
                        ElementChoice(
                            formElementId = intId,
                            id = c.id ?: "",
                            title = c.title ?: ""
                        )
                    } ?: emptyList(),
                    leftLabel = dto.config?.leftLabel ?: "",
                    rightLabel = dto.config?.rightLabel ?: "",
                    upperBound = dto.config?.upperBound ?: 0
                )
            }?.sortedBy(FormV2Element::position) ?: emptyList()

            emit(SuccessResource(list))
        }
    }
