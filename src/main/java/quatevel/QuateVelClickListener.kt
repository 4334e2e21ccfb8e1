/*
 * Click handler for the schools fragment: action 0 records the hint-tapped flag, hides the hint
 * and opens the school selection dialog, and any other action goes back.
 */
package quatevel

import android.view.View
import com.branelor.app.main.menu.schools.QuateVelFragment
import com.branelor.app.main.menu.schools.SelectSchoolsDialogFragment

class QuateVelClickListener(
    private val fragment: QuateVelFragment,
    private val clickAction: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickAction) {
            0 -> {
                // apply() writes to disk in the background, but the in-memory value changes at
                // once, so QuateVelCallback stops showing the hint right away.
                with(fragment.viewModel.sharedPreferencesManager.sharedPreferences.edit()) {
                    putBoolean("subscribe_to_schools_button_tapped", true)
                    apply()
                }
                fragment.hideHint()
                val dialog = SelectSchoolsDialogFragment()
                dialog.show(fragment.parentFragmentManager, SelectSchoolsDialogFragment::class.simpleName)
            }
            else -> fragment.requireActivity().onBackPressed()
        }
    }
}
