/*
 * Holds the school, forms flag and optional form list the adapter renders.
 */
package app.navigation

import com.branelor.media.forms_v2.provider.domain.models.FormV2
import dining.DiningSubtitle

class SectionsUiState(
    val currentSchool: DiningSubtitle,
    val hasFormsData: Boolean,
    val forms: List<FormV2>?
)
