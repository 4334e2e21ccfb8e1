/*
 * Navigation directions that carry one form argument to the details screen. actionId names the
 * navigation action, and arguments packs form under the key "form".
 */
package app.media.ui

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import androidx.navigation.NavDirections as g0_2
import java.io.Serializable

data class FormDetailsArgs(
    val form: FormV2
) : g0_2 {
    override val actionId: Int
        get() = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The form class is checked at runtime: Parcelable is tried first, then Serializable.
            // If it is neither, every read of arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    /**
     * Returns the action's name together with the form, not the class name.
     */
    public override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }}
