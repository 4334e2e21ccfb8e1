package app.executor2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EventsListBindingBase
import app.binding2.ButtonBinding
import app.core.Resource2
import app.core.SuccessResource
import app.news2.NewsListBinding
import app.athletics.scores.AthleticScore
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment

/**
 * Runnable whose work is chosen by [type]; [target] and [argument] carry what that work needs.
 */
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) :
    Runnable {

    /**
     * Each type expects specific runtime classes in target and argument. A mismatched pair fails
     * with ClassCastException when the branch runs.
     */
    override fun run() {
        when (this.type) {
            15 -> {
                val dialog = this.target as FiltersBottomSheetDialog
                val binding = this.argument as ButtonBinding
                val chipGroup = dialog.binding.cgFilters
                val layoutParams = chipGroup.layoutParams as ViewGroup.MarginLayoutParams
                // binding.root must already be laid out, otherwise its height is 0 and no margin
                // is added.
                layoutParams.bottomMargin = binding.root.height
                chipGroup.layoutParams = layoutParams
            }
            16 -> {
                val view = this.target as TextView
                val athleticScore = this.argument as AthleticScore
                // Splits the teams across three lines only when the current text already wraps
                // past one line.
                if (view.lineCount > 1) {
                    val homeTeam = athleticScore.homeTeam
                    val awayTeam = athleticScore.awayTeam
                    view.text = String.format("%s\nvs\n%s", homeTeam, awayTeam)
                }
            }
            17 -> {
                val fragment = this.target as EventsFragment
                val position = this.argument as Int
                val layoutManager =
                    (fragment.binding as EventsListBindingBase).recyclerView.layoutManager as LinearLayoutManager
                // The app bar collapses once position is at or beyond the last visible item.
                if (position >= layoutManager.findLastVisibleItemPosition()) {
                    (fragment.binding as EventsListBindingBase).appBar.setExpanded(false)
                }
            }
            18 -> {
                val resource2 = this.target as Resource2
                val formsFragment = this.argument as FormsFragment
                // On success the screen is left. On any other result the overlay is hidden and
                // submit is shown again.
                if (resource2 is SuccessResource) {
                    formsFragment.requireActivity().onBackPressed()
                } else {
                    formsFragment.animateOverlay(false)
                    formsFragment.bSubmit.visibility = View.VISIBLE
                }
            }
            19 -> {
                val fragment = this.target as NewsFragment
                val position = this.argument as Int
                val layoutManager =
                    (fragment.binding as NewsListBinding).recyclerView.layoutManager as LinearLayoutManager
                if (position >= layoutManager.findLastVisibleItemPosition()) {
                    (fragment.binding as NewsListBinding).appBarLayout.setExpanded(false)
                }
            }
            // Types 0 to 14 and 20 and up were libraries' runnables merged in by R8 (executors,
            // transitions, fonts, strict mode, the profile installer, Room, window, WorkManager,
            // Firebase components, a logging SDK, Material, the transport runtime); those
            // libraries keep their own.
            else -> throw IllegalArgumentException("type " + type)
        }
    }
}
