/*
 * Binds a news feed entry to a clickable row. The entry's HTML content becomes the text view's
 * text, and tapping the row builds a NewsUI from the entry and asks the view model to navigate to
 * the news details screen. Setters record which input changed in dirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those flags, so several setter
 * calls before a pass collapse into one. The click listener is attached only on a full rebind,
 * while onClick reads itemState and viewModel when the tap happens.
 */
package app.databinding3

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.callbacks.ActionClickListener
import app.binding.listeners.OnClickCallback
import app.home.feed.ActionHomeFragmentToNewsDetailsFragment
import app.school.feed.ValsaLin
import com.branelor.app.home.ui.HomeViewModel
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.sanardo.R
import androidx.core.text.HtmlCompat

class NewsItemBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : HomeLiveFeedBinding(
    null,
    view,
    bindings[0] as ConstraintLayout,
    bindings[1] as ImageView,
    bindings[2] as TextView,
), OnClickCallback {

    /**
     * Maps the three views of the layout into an array with no ids table; the primary constructor
     * casts slots 0 to 2 to the root layout, the icon and the text view.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 3, null, null))

    // Bit 1: feed, bit 2: view model, bit 4: full rebind including the click listener.
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * One listener instance, handed this binding as its callback target; it is reused on every
     * full rebind instead of being recreated.
     */
    @JvmField
    val callback = ActionClickListener(1, 2, this)

    init {
        root.tag = null
        iconView.tag = null
        textView.tag = null
        view.setTag(R.id.dataBinding, this)
        // invalidateAll replaces the initial -1 with bit 4 alone, so the first pass both sets the
        // text and attaches the listener before any setter runs.
        invalidateAll()
    }

    override fun setViewModel(viewModel: HomeViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(47)
        requestRebind()
    }

    override fun setItemState(itemState: ValsaLin?) {
        this.itemState = itemState
        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Does nothing while no view model is set; the entry used is whatever itemState holds at tap
     * time.
     */
    override fun onClick(sourceId: Int) {
        val feed = itemState
        val viewModel = viewModel
        if (viewModel != null) {
            // orEmpty turns a missing gallery into an empty list, so NewsUI always receives a
            // list.
            val images = feed!!.gallery_images.orEmpty()

            val news = with(feed) {
                NewsUI(
                    id,
                    title,
                    content,
                    content_text,
                    time_ago,
                    author,
                    author_avatar,
                    cover_image,
                    link,
                    images
                )
            }

            viewModel.navigate(ActionHomeFragmentToNewsDetailsFragment(news))
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        val feed2: ValsaLin?
        var item: String?
        var item2: String?

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        feed2 = itemState
        // Mask 5 is bit 1 (feed) plus bit 4 (full rebind). A view-model-only change leaves flags
        // at 2, and 2 and 5 is 0, so the text is left as it was.
        if (dirtyFlags and 5L != 0L) {
            if (feed2 == null) {
                item2 = null
                item = null
            } else {
                item = feed2.author
                item2 = feed2.content
            }
        } else {
            item2 = null
            item = null
        }

        // Only a full rebind attaches the listener; later feed changes keep the one already set.
        if (dirtyFlags and 4L != 0L) {
            root.setOnClickListener(callback)
        }

        // Content (HTML) is the text view's text; the author goes to the icon and content to the text view as content descriptions.
        if (dirtyFlags and 5L != 0L) textView.text = HtmlCompat.fromHtml(item2 ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // A null content gives an empty HTML string as the text above, but a null content
        // description here.
        if (dirtyFlags and 5L != 0L && Build.VERSION.SDK_INT >= 4) {
            iconView.contentDescription = item
            textView.contentDescription = item2
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs, so pending bits 1 and 2 are dropped; that is harmless because mask
     * 5 already includes bit 4.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * Only variable id 47 is accepted and routed to setViewModel; any other id returns false and
     * changes nothing, so the entry must arrive through setItemState.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 47) return false
        setViewModel(variable as HomeViewModel?)
        return true
    }
}
