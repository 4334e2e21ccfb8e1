/*
 * Returns the localized schools label from the context's string resources.
 */
package app.school

import android.content.Context
import com.branelor.sanardo.R

class SchoolLabelProvider(val context: Context) {

    fun getSchoolsLabel(): String {
        return context.getString(R.string.schools)
    }
}
