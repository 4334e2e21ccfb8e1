/*
 * Describes a navigation action from the forms list to the form details screen, carrying a form
 * and a flag. The navigation component reads actionId for the route and gets the destination's
 * arguments from the arguments getter, which builds a new Bundle on each read. equals and hashCode
 * compare both values, so two actions with the same form and flag count as the same.
 */
package app.forms.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import java.io.Serializable

class ActionFormsV2ListToFormV2Details(
    val form: FormV2,
    val sourceNewForm: Boolean
) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The check is made on the FormV2 class, not on the instance. The form is stored under
            // "form" as a Parcelable when the class implements it, and otherwise as a
            // Serializable.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                bundle.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putBoolean("sourceNewForm", sourceNewForm)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionFormsV2ListToFormV2Details) return false
        if (form != other.form) return false
        if (sourceNewForm != other.sourceNewForm) return false
        return true
    }

    override fun hashCode(): Int {
        var result = form.hashCode()
        // The result is 31 times the form's hash plus 1 or 0. For example, a form hash of 10 with
        // true gives 311.
        result = 31 * result + (if (sourceNewForm) 1 else 0)
        return result
    }

    override fun toString(): String =
        "ActionFormsV2ListToFormV2DetailsFragment(form=" + form + ", sourceNewForm=" + sourceNewForm + ")"
}
