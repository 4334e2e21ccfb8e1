/*
 * Navigation direction from the forms list to a form's details, carrying the chosen form as the
 * argument named "form".
 */
package app.layouts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import java.io.Serializable

data class FormV2DetailsAction(val form: FormV2) : NavDirections {
    /**
     * The action id is fixed. Equality and hashing come from the form alone, since it is the only
     * constructor property of this data class.
     */
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The branch is chosen by FormV2's class at runtime. Parcelable wins over
            // Serializable, and a type with neither throws only when arguments is read.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${FormV2::class.java.name}" +
                            " must implement Parcelable or Serializable or must be an Enum.",
                )
            }

            return result
        }

    override fun toString(): String = "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
}
