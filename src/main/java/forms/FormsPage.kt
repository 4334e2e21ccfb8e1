package forms

import com.branelor.media.forms_v2.provider.domain.models.FormV2

/** One page of the forms v2 list with the page count and item total. */
data class FormsPage(
    val totalPages: Int,
    val totalCount: Int,
    val forms: List<FormV2>,
)
