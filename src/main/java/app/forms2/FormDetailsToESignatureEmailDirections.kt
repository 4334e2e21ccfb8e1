/*
 * Navigation action from the form details screen to the e-signature email check screen; its only
 * argument is the form's unique id, and equality and hashing go by that id alone.
 */
package app.forms2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

class FormDetailsToESignatureEmailDirections(val formUniqueId: String) : NavDirections {
    override val actionId: Int
        get() = R.id.action_formV2DetailsFragment_to_ESignatureEmailValidationFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The receiving screen must read the id under this same key.
            result.putString("formUniqueId", this.formUniqueId)
            return result
        }

    override fun toString(): String {
        return "ActionFormV2DetailsFragmentToESignatureEmailValidationFragment(formUniqueId=" + this.formUniqueId + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is FormDetailsToESignatureEmailDirections) {
            return false
        } else {
            if (this.formUniqueId != other.formUniqueId) {
                return false
            }

            return true
        }
    }

    override fun hashCode(): Int {
        return this.formUniqueId.hashCode()
    }
}
