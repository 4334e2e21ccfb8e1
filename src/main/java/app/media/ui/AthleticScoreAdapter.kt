package app.media.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.athletics.scores.AthleticScore
import app.chat.thread.ClickActionHandler
import app.core.Resource2
import app.tallera.handlers.ClassMenuDiffCallback
import athletics.AthleticScoreBinding
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.branelor.sanardo.R
import com.branelor.media.athletics.ui.PrimaryOrganization
import scores.AthleticScoreTeamData

/**
 * The athletics scores list (AthleticsFragment): one athletic_score_item row per AthleticScore of
 * the view model's paged list, diffed as ClassMenuDiffCallback kind 23 does. A row shows the score
 * as AthleticScoreTeamData: a versus event is a team event, and one with neither score yet is
 * upcoming; its title is the description and its score lines the details.
 */
class AthleticScoreAdapter(val viewModel: AthleticsViewModel) :
    PagedListAdapter<Any, BindingViewHolder>(ClassMenuDiffCallback(23) as DiffUtil.ItemCallback<Any>) {

    /** The school the scores are of (the view model's primaryOrganization). */
    var organization: PrimaryOrganization? = null

    var recyclerView: RecyclerView? = null

    /** The list's load state, as the fragment observes it. */
    var loadState: Resource2<*>? = null
        private set

    fun setNetworkState(state: Resource2<*>?) {
        loadState = state
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(AthleticScoreBinding(LayoutInflater.from(parent.context).inflate(R.layout.athletic_score_item, parent, false)))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val score = getItem(position) as AthleticScore? ?: return
        holder.binding.athleticScore = AthleticScoreTeamData(
            homeTeam = score.homeTeam,
            homeScore = score.homeScore,
            awayTeam = score.awayTeam,
            awayScore = score.awayScore,
            sportSeasonDivision = null,
            description = score.title,
            isTeamEvent = score.isVersus,
            isUpcoming = score.homeScore.isEmpty() && score.awayScore.isEmpty(),
            scoreDetails = score.scoreLines,
            isExpanded = score.expanded,
        )
        holder.binding.game = score
        // A tap on the row shows or hides its buttons (ClickActionHandler 2).
        holder.itemView.setOnClickListener(ClickActionHandler(2, this, score, holder))
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
    }
}
