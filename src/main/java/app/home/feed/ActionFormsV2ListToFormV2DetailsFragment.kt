/*
 * Describes the navigation action from the forms list to a form's details screen, carrying a
 * FormV2 and a sourceNewForm flag that defaults to true. Each read of arguments builds a new
 * Bundle that holds the form under "form" and the flag under "sourceNewForm".
 */
package app.home.feed

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(
    val form: FormV2,
    val sourceNewForm: Boolean = true
) : NavDirections {
    override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable is tested first, so a form type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            putParcelable("form", form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
            putSerializable("form", form as Serializable)
        } else {
            throw UnsupportedOperationException(FormV2::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        putBoolean("sourceNewForm", sourceNewForm)
    }
}
