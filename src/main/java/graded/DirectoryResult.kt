/*
 * Reads the graded screen's navigation arguments from a Bundle. Each of the five string keys must
 * be present and non-null, or fromBundle throws IllegalArgumentException naming the first bad key,
 * checked in the order assessmentId, title, points, maxPoints, questionCount. The numbers come and
 * stay as strings, unparsed.
 */
package graded

import android.os.Bundle
import androidx.navigation.NavArgs

/** The graded assessment screen's arguments: which assessment, and the header it shows. */
data class DirectoryResult(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DirectoryResult {
            // The class loader is set before any read so the bundle unparcels its contents with
            // this app's classes.
            bundle.classLoader = DirectoryResult::class.java.classLoader
            val __assessmentId : String?
            if (bundle.containsKey("assessmentId")) {
                __assessmentId = bundle.getString("assessmentId")
                if (__assessmentId == null) {
                    throw IllegalArgumentException("Argument \"assessmentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assessmentId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // points stays a string: "7" stays "7", and an empty string passes, since only null is
            // refused.
            val __points : String?
            if (bundle.containsKey("points")) {
                __points = bundle.getString("points")
                if (__points == null) {
                    throw IllegalArgumentException("Argument \"points\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"points\" is missing and does not have an android:defaultValue")
            }
            val __maxPoints : String?
            if (bundle.containsKey("maxPoints")) {
                __maxPoints = bundle.getString("maxPoints")
                if (__maxPoints == null) {
                    throw IllegalArgumentException("Argument \"maxPoints\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"maxPoints\" is missing and does not have an android:defaultValue")
            }
            val __questionCount : String?
            if (bundle.containsKey("questionCount")) {
                __questionCount = bundle.getString("questionCount")
                if (__questionCount == null) {
                    throw IllegalArgumentException("Argument \"questionCount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"questionCount\" is missing and does not have an android:defaultValue")
            }
            // The values go to the constructor in declaration order. Any other keys in the bundle
            // are neither read nor rejected.
            return DirectoryResult(__assessmentId, __title, __points, __maxPoints, __questionCount)
        }
    }
}
