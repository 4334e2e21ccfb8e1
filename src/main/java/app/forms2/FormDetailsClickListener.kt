/*
 * Routes clicks for a details fragment by id. Id 0 hands the click to the fragment's action
 * handler. Any other id hides the keyboard and navigates to a web view, passing the privacy policy
 * URL and title read from string resources.
 */
package app.forms2

import android.view.View
import android.view.View.OnClickListener
import androidx.navigation.NavController
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.sanardo.R
import app.ui.AppUtils
import androidx.navigation.fragment.NavHostFragment

public class FormDetailsClickListener(public val fragment: FormV2DetailsFragment, public val id: Int) : OnClickListener {
   override fun onClick(view: View) {
      when (this.id) {
         0 -> this.fragment.onActionClick()
         else -> {
            AppUtils.hideKeyboard(view, this.fragment.requireActivity().currentFocus)
            // findNavController throws IllegalStateException if the fragment is not inside a
            // navigation host.
            val navController: NavController = NavHostFragment.findNavController(this.fragment)
            val url: String = this.fragment.resources.getString(R.string.privacy_policy_url)
            val title: String = this.fragment.resources.getString(R.string.privacy_policy_title)
            navController.navigate(FormDetailsToWebViewDirections(url, title))
         }
      }
   }
}
