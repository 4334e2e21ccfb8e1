/*
 * Describes the navigation from the V2 forms list to the form details screen, carrying one FormV2
 * under the "form" key. Equality and hash follow that form.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R

class ActionFormsV2ListToFormV2Details(
    val form: FormV2,
) : NavDirections {
    override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle get() =
        Bundle().apply {
            // The check is on the class, not the instance. Parcelable wins if FormV2 is both,
            // Serializable is the fallback, and otherwise reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                putParcelable("form", form as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                putSerializable("form", form as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionFormsV2ListToFormV2Details) return false
        if (form != other.form) return false
        return true
    }

    /**
     * This stays consistent with equals, which compares only form.
     */
    override fun hashCode(): Int = form.hashCode()
    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
