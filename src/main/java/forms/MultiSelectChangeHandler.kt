package forms

import android.widget.TextView
import com.branelor.media.forms.provider.repository.api.models.FormRequestField

/**
 * The state a check-box field's boxes share: the checked options' titles, the builder, the summary
 * label that lists them and the field (whose hint shows when none is checked).
 */
class MultiSelectChangeHandler(
    val selectedValues: ArrayList<String>,
    val owner: FormsBuilder,
    val summaryView: TextView,
    val field: FormRequestField,
)
