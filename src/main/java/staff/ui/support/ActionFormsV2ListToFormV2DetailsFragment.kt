/*
 * Carries a FormV2 to the form details destination as a NavDirections object, whose arguments
 * Bundle holds the form under the key "form".
 */
package staff.ui.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2) : NavDirections {
    override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment

    override val arguments: Bundle get() = Bundle().also {
        // The Bundle is rebuilt on each read of arguments: Parcelable wins, Serializable is the
        // fallback, and a class with neither throws here, on reading arguments, not when the
        // directions are created.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            it.putParcelable("form", this.form as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                throw UnsupportedOperationException("${FormV2::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            it.putSerializable("form", this.form as Serializable)
        }
    }
}
