/*
 * Toggles a multi-select holder's options list between visible and gone on click. Id 0 first
 * clears the error shown on the menu layout, and any other id only toggles.
 */
package app.forms2

import android.view.View
import android.view.View.OnClickListener

public class OptionsToggleListener(public val holder: MultiSelectViewHolder, public val id: Int) : OnClickListener {
   override fun onClick(view: View) {
      when (this.id) {
         0 -> {
            this.holder.binding.menuLayout.setError(null)
            val options: View = this.holder.binding.options
            // Shows the options list when hidden, hides it when shown
            options.setVisibility(if (options.getVisibility() == 0) 8 else 0)
         }
         else -> {
            val options: View = this.holder.binding.options
            // Any state other than VISIBLE (0), including INVISIBLE, becomes VISIBLE; VISIBLE
            // becomes GONE (8).
            options.setVisibility(if (options.getVisibility() == 0) 8 else 0)
         }
      }
   }
}
