/*
 * Navigation directions that carry one FormV2 from the forms list to its details screen, giving
 * the action id and an argument bundle that is built anew on each read.
 */
package notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import java.io.Serializable

data class FormV2DetailsNavAction(val form: FormV2) : NavDirections {
    override val actionId get() = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments get() = Bundle().apply {
        // The check is on the class, not the instance, so the same branch runs for every form,
        // always storing it under the key "form"; a FormV2 that is neither Parcelable nor
        // Serializable throws as soon as arguments is read.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            putParcelable("form", form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
            putSerializable("form", form as Serializable)
        } else {
            throw UnsupportedOperationException("${FormV2::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString() = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
