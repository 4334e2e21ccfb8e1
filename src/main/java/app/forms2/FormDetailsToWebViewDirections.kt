/*
 * Navigation action from the form details screen to the web view activity, passing a url and an
 * optional title in its bundle; two instances are equal when both strings match.
 */
package app.forms2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

class FormDetailsToWebViewDirections(
    val url: String,
    val title: String?
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_formsV2DetailsFragment_to_webViewActivity

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("url", this.url)
            // A null title is stored as a null value under its key rather than left out.
            result.putString("title", this.title)
            return result
        }

    override fun toString(): String {
        return "ActionFormsV2DetailsFragmentToWebViewActivity(url=" + this.url + ", title=" + this.title + ')'
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is FormDetailsToWebViewDirections) {
            return false
        } else {
            if (this.url != other.url) {
                return false
            }
            if (this.title != other.title) {
                return false
            }
            return true
        }
    }

    override fun hashCode(): Int {
        var result = this.url.hashCode()
        // A null title adds 0, so instances with the same url and no title hash alike.
        result = 31 * result + (this.title?.hashCode() ?: 0)
        return result
    }
}
