/*
 * Typed navigation arguments for the submit-assessment screen, rebuilt from a Bundle by fromBundle
 * using the keys that SubmitAssessmentAction writes. Both values are required: a missing key or a
 * null string throws IllegalArgumentException rather than yielding partial arguments.
 */
package app.rooms.assessments

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubmitAssessmentFragmentArgs(
    val assessmentId: String,
    val assessmentTitle: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssessmentFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader = SubmitAssessmentFragmentArgs::class.java.classLoader
            val __assessmentId : String?
            if (bundle.containsKey("assessmentId")) {
                __assessmentId = bundle.getString("assessmentId")
                // containsKey alone is not enough, because a key stored with a null value passes
                // that check, so the value is tested again here.
                if (__assessmentId == null) {
                    throw IllegalArgumentException("Argument \"assessmentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assessmentId\" is missing and does not have an android:defaultValue")
            }
            val __assessmentTitle : String?
            if (bundle.containsKey("assessmentTitle")) {
                __assessmentTitle = bundle.getString("assessmentTitle")
                if (__assessmentTitle == null) {
                    throw IllegalArgumentException("Argument \"assessmentTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assessmentTitle\" is missing and does not have an android:defaultValue")
            }
            return SubmitAssessmentFragmentArgs(__assessmentId, __assessmentTitle)
        }
    }
}
