/*
 * Navigation action that opens the form details screen, carrying the form in its Bundle under the
 * key "form".
 */
package app.news

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionFormsV2ListToFormV2DetailsFragment(
    val form: FormV2
) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment
    /**
     * A new Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a FormV2 that implements both interfaces is stored as
            // Parcelable. A type that implements neither throws when arguments is read, not when
            // the action is built.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
