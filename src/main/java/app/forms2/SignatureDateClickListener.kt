/*
 * Sets the fragment's signature date on click and then has the fragment refresh it. Type 0 clears
 * the date to an empty string, and any other type stores the current time formatted with
 * DateFormats.current().
 */
package app.forms2

import android.view.View
import app.dates.DateFormats
import com.branelor.media.forms_v2.details.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class SignatureDateClickListener(
    val f: ESignatureDisclosureAgreementFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                f.signatureDate = ""
                f.updateSignatureDate()
            }
            else -> {
                val c = Calendar.getInstance()
                c.timeZone = TimeZone.getDefault()
                // The formatter is built on each click from the current pattern, so a changed date
                // format applies from the next click on.
                val dateForm =
                    SimpleDateFormat(
                        DateFormats.current().pattern.toString()
                    )
                f.signatureDate =
                    dateForm.format(c.time)
                f.updateSignatureDate()
            }
        }
    }
}
