/*
 * Binds one athletic score row to its views: it holds the mapped views, a bitmask of dirty flags
 * and three click listeners. executeBindings turns the row's AthleticScoreTeamData into texts,
 * visibilities, one line per score detail and the expand icon's rotation. invalidateAll sets the
 * flags and requests a rebind, and executeBindings reads and clears them under the same lock.
 * Button clicks come back through the listeners to onClick, which runs a fragment action on the
 * row's game.
 */
package athletics

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.media.ui.FragmentActionLambda
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.callbacks.ActionClickListener as OnClickListener
import com.branelor.sanardo.R
import com.google.android.material.button.MaterialButton
import handlers.AthleticScoreHandler
import app.executor2.DispatchRunnable as ViewTask
import scores.AthleticScoreTeamData
import app.ui.AppUtils as DimensionUtils
import android.os.Build

/**
 * Each slot of the mapped bindings array is cast to the view type the base constructor expects, so
 * slot order must match the layout; slots 13 and 14 come from sViewsWithIds.
 */
class AthleticScoreBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : AthleticScoreItemBinding(
    null, root,
    bindings[11] as MaterialButton,
    bindings[12] as MaterialButton,
    bindings[10] as MaterialButton,
    bindings[0] as ConstraintLayout,
    bindings[9] as LinearLayout,
    bindings[2] as ImageView,
    bindings[1] as LinearLayout,
    bindings[8] as TextView,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[14] as TextView,
    bindings[6] as TextView,
    bindings[7] as TextView,
    bindings[13] as TextView,
    bindings[3] as TextView
), AthleticScoreHandler {

    constructor(root: View) : this(root, mapBindings(null, root, 16, null, sViewsWithIds))

    /**
     * Starts with all bits set until init calls invalidateAll. Bits 0x1 and 0x4 run the data pass
     * (tested together as 0x5), 0x4 also attaches the click listeners, and higher bits are added
     * during a pass to note which branch each boolean took.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val copyAndShareClickListener: OnClickListener

    @JvmField
    val emailClickListener: OnClickListener

    @JvmField
    val phoneClickListener: OnClickListener

    init {
        copyAndShare.setTag(null)
        email.setTag(null)
        phone.setTag(null)
        scoreContainer.setTag(null)
        scoreContainerPlaceholder.setTag(null)
        scoreIcon.setTag(null)
        scoreInfoContainer.setTag(null)
        sportSeasonDivision.setTag(null)
        txtAwayTeamName.setTag(null)
        txtAwayScore.setTag(null)
        txtHomeTeamName.setTag(null)
        txtHomeScore.setTag(null)
        txtTitle.setTag(null)
        // Keeps this binding on the root view under R.id.dataBinding so it can be found from the
        // view.
        root.setTag(R.id.dataBinding, this)
        // Each listener reports its own sourceId to onClick: phone 1, copyAndShare 2, email 3.
        copyAndShareClickListener = OnClickListener(2, 12, this)
        emailClickListener = OnClickListener(3, 12, this)
        phoneClickListener = OnClickListener(1, 12, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Snapshot and reset happen under the lock invalidateAll also takes, so bits set during a
        // pass stay for the next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val score: AthleticScoreTeamData? = athleticScore
        var awayTeam: String? = null
        var homeTeam: String? = null
        var homeScore: String? = null
        var sportSeasonDivisionText: String? = null
        var awayScore: String? = null
        var isTeamEvent = false
        var expandIconRotation = 0
        var detailsVisibility = 0
        var divisionVisibility = 0
        // With no score the defaults stand: collapsed, not a team event, rotation 0 and details
        // GONE. A null division counts as not empty, so the division stays VISIBLE with no text.
        if ((dirtyFlags and 0x5L) != 0L) {
            var isExpanded = false
            if (score != null) {
                awayTeam = score.awayTeam
                isExpanded = score.isExpanded
                homeTeam = score.homeTeam
                homeScore = score.homeScore
                sportSeasonDivisionText = score.sportSeasonDivision
                awayScore = score.awayScore
                isTeamEvent = score.isTeamEvent
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (isExpanded) 0x10L else 0x8L
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (isExpanded) 0x1000L else 0x800L
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (isTeamEvent) 0x100L else 0x80L
            }
            expandIconRotation = if (isExpanded) 180 else 0
            detailsVisibility = if (isExpanded) View.VISIBLE else View.GONE
            val divisionEmpty = sportSeasonDivisionText?.isEmpty() ?: false
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (divisionEmpty) 0x400L else 0x200L
            }
            divisionVisibility = if (divisionEmpty) View.GONE else View.VISIBLE
        }
        var showScores = false
        if ((dirtyFlags and 0x100L) != 0L) {
            showScores = !(score?.isUpcoming ?: false)
        }
        var scoresVisibility = 0
        // Scores show only for a team event that is not upcoming: a finished team event gives
        // VISIBLE, while an upcoming team event or any non-team event gives GONE for both names
        // and scores.
        if ((dirtyFlags and 0x5L) != 0L) {
            if (!isTeamEvent) {
                showScores = false
            }
            if ((dirtyFlags and 0x5L) != 0L) {
                dirtyFlags = dirtyFlags or if (showScores) 0x40L else 0x20L
            }
            scoresVisibility = if (showScores) View.VISIBLE else View.GONE
        }
        // Listeners are attached on a full invalidate (bit 0x4), not when only the data bit is
        // set.
        if ((dirtyFlags and 0x4L) != 0L) {
            copyAndShare.setOnClickListener(copyAndShareClickListener)
            email.setOnClickListener(emailClickListener)
            phone.setOnClickListener(phoneClickListener)
        }
        if ((dirtyFlags and 0x5L) != 0L) {
            email.visibility = divisionVisibility
            scoreContainerPlaceholder.visibility = detailsVisibility
            // The rest needs a score: with bit 0x5 set and no athleticScore, the !! throws
            // NullPointerException.
            val currentScore = score!!

            // one single-line row per score detail
            val linesContainer: LinearLayout = scoreInfoContainer
            // Clearing first keeps a rebound or recycled row from stacking lines left from an
            // earlier score.
            linesContainer.removeAllViews()
            val scoreDetails = currentScore.scoreDetails
            if (scoreDetails.isNotEmpty()) {
                linesContainer.visibility = View.VISIBLE
                for (detail in scoreDetails) {
                    val lineView = TextView(linesContainer.context)
                    lineView.text = detail.text
                    lineView.maxLines = 1
                    lineView.setTextAppearance(R.style.TextAppearance_Branelor_Body1)
                    val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // A new TextView has no layout params yet, so the top margin falls back to 0;
                    // start and end come from the fresh params, giving margins of 0, 0, 0 and 8dp
                    // converted to pixels.
                    params.setMargins(
                        params.marginStart,
                        (lineView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
                        params.marginEnd,
                        DimensionUtils.dpToPx(8)
                    )
                    lineView.layoutParams = params
                    lineView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    linesContainer.addView(lineView)
                }
            } else {
                linesContainer.visibility = View.GONE
            }

            TextViewBindingAdapter.setText(sportSeasonDivision, sportSeasonDivisionText)
            sportSeasonDivision.visibility = divisionVisibility
            TextViewBindingAdapter.setText(txtAwayTeamName, awayTeam)
            txtAwayTeamName.visibility = scoresVisibility
            TextViewBindingAdapter.setText(txtAwayScore, awayScore)
            txtAwayScore.visibility = scoresVisibility
            TextViewBindingAdapter.setText(txtHomeTeamName, homeTeam)
            txtHomeTeamName.visibility = scoresVisibility
            TextViewBindingAdapter.setText(txtHomeScore, homeScore)
            txtHomeScore.visibility = scoresVisibility

            // upcoming team events show "home vs away", other events their description
            val title: TextView = txtTitle
            val teamEvent = currentScore.isTeamEvent
            // Both names must be non-empty: Hawks and Owls give "Hawks  vs  Owls" centered, and a
            // missing name hides the title. The ViewTask is posted with the title and score to run
            // later on the view's thread.
            if (teamEvent && currentScore.isUpcoming) {
                val homeName = currentScore.homeTeam
                if (!homeName.isNullOrEmpty()) {
                    val awayName = currentScore.awayTeam
                    if (!awayName.isNullOrEmpty()) {
                        title.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        title.text = String.format("%s  vs  %s", homeName, awayName)
                        title.post(ViewTask(16, title, currentScore))
                        title.visibility = View.VISIBLE
                    } else {
                        title.visibility = View.GONE
                    }
                } else {
                    title.visibility = View.GONE
                }
            } else {
                // Here the title shows, left-aligned, only for a non-team event with a
                // description; a team event that is not upcoming, or an empty description, leaves
                // it GONE.
                val description = currentScore.description
                if (!teamEvent && !description.isNullOrEmpty()) {
                    title.text = description
                    title.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    title.visibility = View.VISIBLE
                } else {
                    title.visibility = View.GONE
                }
                if (!currentScore.isTeamEvent && !description.isNullOrEmpty() && !description.isNullOrEmpty()) {
                    title.text = description
                    title.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    title.visibility = View.VISIBLE
                } else {
                    title.visibility = View.GONE
                }
            }

            if (Build.VERSION.SDK_INT >= 11) {
                // 180 degrees flips the icon for an expanded row; collapsed rows use 0.
                scoreIcon.rotation = expandIconRotation.toFloat()
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any bit still set, including ones added after the last snapshot, means a rebind is
            // due.
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x4, so the next pass rebinds the data and reattaches the
            // listeners.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        // Returning false means no observed field change marks this binding dirty.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // The row's score is set through its field; none is known by id here.
        return false
    }

    /**
     * sourceId 1 (phone) runs action 7, 2 (copyAndShare) action 4 and 3 (email) action 5, each on
     * game; an id outside 1 to 3 throws IndexOutOfBoundsException, and a root outside any fragment
     * makes findFragment throw IllegalStateException.
     */
    override fun onClick(sourceId: Int) {
        // The row's buttons in their order (1 add to calendar, 2 share, 3 directions) run the
        // screen's FragmentActionLambda 7, 4 and 5 on the row's game.
        FragmentActionLambda(FragmentManager.findFragment(root), listOf(7, 4, 5)[sourceId - 1])(game)
    }

    companion object {
        /**
         * Maps ids looked up directly to array slots: tv_time 13, tv_date 14, view 15; the first
         * two reach the base class as TextViews from those slots.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_time, 13)
            sViewsWithIds.put(R.id.tv_date, 14)
            sViewsWithIds.put(R.id.view, 15)
        }
    }
}
