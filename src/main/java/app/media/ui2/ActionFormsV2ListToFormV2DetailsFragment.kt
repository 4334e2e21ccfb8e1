/*
 * Builds the navigation action from the forms list to the form details screen, carrying one
 * `FormV2`. `arguments` packs that form into a new `Bundle` under the key "form" each time it is
 * read. Equality and hashing depend on the form alone, so two actions carrying equal forms are
 * interchangeable.
 */
package app.media.ui2

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import androidx.navigation.NavDirections as g0_2
import java.io.Serializable

class ActionFormsV2ListToFormV2DetailsFragment(val form: FormV2) :
    g0_2 {
    override val actionId: Int get() = R.id.action_formsV2List_to_formV2DetailsFragment
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check runs on each read and prefers `Parcelable` over `Serializable`. If `FormV2`
        // implements neither, reading `arguments` throws `UnsupportedOperationException`.
        if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putParcelable("form", this.form as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
            result.putSerializable("form", this.form as Serializable)
        } else {
            throw UnsupportedOperationException(FormV2::class.java.name +
                    " must implement Parcelable or Serializable or must" +
                    " be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionFormsV2ListToFormV2DetailsFragment

        if (form != other.form) return false

        return true
    }

    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        return "ActionFormsV2ListToFormV2DetailsFragment(form=$form)"
    }
}
