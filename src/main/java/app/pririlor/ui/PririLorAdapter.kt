package app.pririlor.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.tallera.handlers.ClassMenuDiffCallback
import app.classsection.PririLorUI
import app.pririlor.binding.SectionItemBinding
import app.lifecycle.adapter.BaseLifecycleAdapter
import com.branelor.pririlor.PririLorViewModel

class PririLorAdapter(val viewModel: PririLorViewModel) :
    BaseLifecycleAdapter<PririLorUI, PririLorViewHolder>(DIFF_CALLBACK) {

    /**
     * Rows with a null item are left unbound, keeping whatever the recycled holder last showed.
     */
    override fun onBindViewHolder(holder: PririLorViewHolder, position: Int) {
        getItem(position)?.also { pririLor ->
            (holder as PririLorViewHolder).binding.setDataListener(pririLor)
        }
    }

    /**
     * The view model is set once per inflated row, not per bind, since it is the same for every
     * item.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): PririLorViewHolder =
        PririLorViewHolder(
            SectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                this.viewModel = this@PririLorAdapter.viewModel
            }
        )

    companion object {
        // One diff callback instance is shared by every adapter of this class.
        private val DIFF_CALLBACK = ClassMenuDiffCallback(20)
    }

    /** The section rows to show (the menu's state). */
    fun submit(sections: List<PririLorUI>) = submitList(sections)

    /** The latest badge count pushed by the screen; 0 until one arrives. */
    var badgeCount: Int = 0
        private set

    /** Takes a new badge count and rebinds the rows in place, without submitting a new list. */
    fun badges(count: Any?) {
        badgeCount = count as? Int ?: 0
        notifyItemRangeChanged(0, itemCount)
    }
}
