/*
 * Rebuilds the navigation arguments for the e-signature disclosure screen from a Bundle. Both keys
 * must be present and non-null, otherwise fromBundle throws IllegalArgumentException with a
 * message naming the argument.
 */
package app.forms2

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import androidx.navigation.NavArgs
import java.io.Serializable

data class ESignatureDisclosureAgreementFragmentArgs(
    val questionId: String,
    val form: FormV2
) : NavArgs {

    @Suppress("unchecked_cast", "deprecation")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureDisclosureAgreementFragmentArgs {
            // The class loader is set first so the stored FormV2 value can be unmarshalled with
            // the app's classes.
            bundle.setClassLoader(ESignatureDisclosureAgreementFragmentArgs::class.java.classLoader)
            val __questionId: String?
            if (bundle.containsKey("questionId")) {
                __questionId = bundle.getString("questionId")
                requireNotNull(__questionId) { "Argument \"questionId\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val __form: FormV2?
            if (bundle.containsKey("form")) {
                // The check is made on the FormV2 type itself, not on the stored value, so a
                // FormV2 that is neither Parcelable nor Serializable fails even when the key is
                // present.
                if (Parcelable::class.java.isAssignableFrom(FormV2::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormV2::class.java)
                ) {
                    // The value is cast as nullable so that a stored null reaches the
                    // requireNotNull check below instead of failing in the cast.
                    __form = bundle.get("form") as FormV2?
                } else {
                    throw UnsupportedOperationException(
                        "${FormV2::class.java.name} must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
                }
                requireNotNull(__form) { "Argument \"form\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            return ESignatureDisclosureAgreementFragmentArgs(__questionId, __form)
        }
    }

}
