/*
 * Shows dining menus in a paged RecyclerView, one data-bound row per Menu, with rows compared by
 * the shared DIFF_CALLBACK. Each row holder carries its own lifecycle. Attaching a view hands that
 * lifecycle to the holder's updateLifecycleState, and detaching the view lowers it to CREATED.
 * Detaching the adapter from its RecyclerView destroys every holder it has made, and
 * createdHolders is what links creation to that teardown.
 */
package app.layouts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagedListAdapter
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.sanardo.R
import dining.binding.DiningBinding
import app.tallera.handlers.ClassMenuDiffCallback
import app.assessment.network.Menu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.Resource2
import app.dining.DiningDisclaimer

class DiningAdapter(
     val viewModel: DiningViewModel
) : PagedListAdapter<Menu, DiningItemViewHolder>(DIFF_CALLBACK) {

    /**
     * Holds every holder made here, whether attached or not, so onDetachedFromRecyclerView can
     * also reach rows sitting in the recycled pool.
     */
    private val createdHolders = mutableSetOf<DiningItemViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiningItemViewHolder {
        val binding = DiningBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        // These are set once per holder rather than on each bind, since none of them depends on
        // the item.
        binding.viewModel = viewModel
        binding.activeTextStyle = R.style.TextAppearance_Branelor_H4
        binding.inactiveTextStyle = R.style.TextAppearance_Branelor_Body1

        return DiningItemViewHolder(binding).also { createdHolders.add(it) }
    }

    override fun onBindViewHolder(holder: DiningItemViewHolder, position: Int) {
        holder.binding.item = getItem(position)
        // Applies the item at once, so the row is drawn with its new data in this layout pass.
        holder.binding.executePendingBindings()
    }

    override fun onViewAttachedToWindow(holder: DiningItemViewHolder) {
        holder.updateLifecycleState()
    }

    override fun onViewDetachedFromWindow(holder: DiningItemViewHolder) {
        // A holder that is already destroyed stays destroyed and is never lowered back to CREATED.
        if (holder.lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) return
        holder.pendingResume = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        createdHolders.forEach {
            // Holders still in INITIALIZED are skipped and left as they are.
            if (it.lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                it.lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            }
        }
        // Emptied so that a later attach starts tracking from scratch and old holders are not
        // destroyed a second time.
        createdHolders.clear()
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ClassMenuDiffCallback(24) as DiffUtil.ItemCallback<Menu>
    }

    /** The menus' load state, as the dining screen passes it on. */
    var networkState: Resource2<*>? = null

    /** The dining source's state, as the dining screen passes it on. */
    var status: DiningDisclaimer? = null
}
