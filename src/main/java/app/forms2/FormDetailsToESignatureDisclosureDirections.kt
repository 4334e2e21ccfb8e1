/*
 * Navigation action from the form details screen to the e-signature disclosure screen, carrying
 * the form and a question id. The argument bundle is rebuilt on every read, and the form goes in
 * as Parcelable or as Serializable depending on FormV2's type. equals, hashCode and toString
 * compare, hash and print by both values.
 */
package app.forms2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.sanardo.R
import java.io.Serializable

class FormDetailsToESignatureDisclosureDirections(
    val form: FormV2,
    val questionId: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_formV2DetailsFragment_to_ESignatureDisclosureAgreementFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("questionId", this.questionId)
            // The type check runs on each read; a FormV2 that is neither Parcelable nor
            // Serializable makes the read throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(FormV2::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(FormV2::class.java)) {
                    throw UnsupportedOperationException("${FormV2::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("form", this.form as Serializable)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is FormDetailsToESignatureDisclosureDirections) {
            return false
        } else {
            if (this.form != other.form) {
                return false
            }
            if (this.questionId != other.questionId) {
                return false
            }

            return true
        }
    }

    override fun hashCode(): Int {
        // Computes 31 × form hash + id hash, over the same two fields that equals compares.
        var result = this.form.hashCode()
        result = 31 * result + this.questionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionFormV2DetailsFragmentToESignatureDisclosureAgreementFragment(form=${this.form}, questionId=${this.questionId})"
    }
}
