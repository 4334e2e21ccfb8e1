/*
 * Wraps a named form view and reports its value. Text views report their text only when it differs
 * from the text captured at construction, radio groups report the checked button's label, and
 * anything else reports an empty string.
 */
package form

import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText

class FormField(
    val fieldName: String,
    field: View
) {
    val field: Any = field
    var originalText: String? = null

    init {
        if (field is TextView) {
            originalText = field.text.toString()
        }
    }

    fun getChangedValue() : String {
        return when(field) {
            is TextView -> {
                // Example: original "Ann" unchanged gives an empty string, while an edit to "Anna"
                // gives "Anna".
                if (field.text.toString() != originalText) field.text.toString() else ""
            }
            is TextInputEditText -> {
                field.text.toString()
            }
            is RadioGroup -> {
                val selectedRadioButton = field.findViewById<MaterialRadioButton>(field.checkedRadioButtonId)
                selectedRadioButton?.text?.toString() ?: ""
            }
            else -> {
                ""
            }
        }
    }
}
