/*
 * Navigation directions for the action from the forms list to the form details screen, carrying
 * one form as its argument; equality and hash depend on the form alone, so two directions with
 * equal forms compare equal.
 */
package events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import java.io.Serializable

class FormV2DetailsDirections(
    val form: FormV2
) : NavDirections {
    override val actionId: Int = R.id.action_formsV2List_to_formV2DetailsFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FormV2DetailsDirections
        if (form != that.form) return false
        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }

    /**
     * A new Bundle is built on each read; the form goes under the key form as Parcelable if FormV2
     * implements it, else as Serializable, and otherwise the read throws.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putSerializable("form", form as Serializable)
            } else {
                throw UnsupportedOperationException(
                    FormV2::class.java.name +
                            " must implement Parcelable or Serializable or must " +
                            "be an Enum."
                )
            }
            return result
        }
}
