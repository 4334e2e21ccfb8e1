package app.databinding3

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import adapters.BindingAdapters
import app.click.ImageClickListener
import app.gallery.ImageGalleryAdapter
/* Left out with the inlined TabLayoutMediator below (material's own TabLayoutMediator.attach):
import app.observers.AdapterObserver
import app.tabs.PagerTabSelectedListener
import app.tabs.TabMediator
import app.tabs.TabPageChangeCallback
*/
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sanardo.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import feed.LiveFeedItem
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Binds a header with title, subtitle, expandable content and an image pager whose tabs show only
 * for two or more images.
 */
class MediaCarouselBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : TabbedHeaderBindingBase(
    null,
    view,
    bindings[1] as ImageView,
    bindings[0] as ConstraintLayout,
    bindings[6] as TabLayout,
    bindings[2] as TextView,
    bindings[4] as ExpandableTextView,
    bindings[3] as TextView,
    bindings[5] as ViewPager2,
) {

    /**
     * Seven views are gathered; the tab layout at slot 6 comes from the id map, the rest from
     * tags.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, viewsWithIds))

    // Bit 1: header model, bit 2: click function, bit 4: full rebind.
    @JvmField
    var dirtyFlags: Long = -1L

    private var tabMediator: TabLayoutMediator? = null

    init {
        headerIcon.tag = null
        root.tag = null
        titleText.tag = null
        description.tag = null
        countText.tag = null
        pager.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * 7 is the property id reported to observers for the click function.
     */
    override fun setClickFunction(clickFunction: ImageClickListener?) {
        this.clickFunction = clickFunction
        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
        notifyPropertyChanged(7)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var item: String?
        var item2: String?
        var item3: String?
        var imageUrl: String?

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }

        val headerModel = this.headerModel
        val clickFunction = this.clickFunction
        // Mask 7 covers any pending bit, so images are read whenever the pager part below will
        // run.
        val images = if (dirtyFlags and 0x7L != 0L && headerModel != null) headerModel.images else null

        if (dirtyFlags and 0x5L != 0L && headerModel != null) {
            imageUrl = headerModel.imageUrl
            item3 = headerModel.subtitle
            item = headerModel.title
            item2 = headerModel.content
        } else {
            imageUrl = null
            item3 = null
            item = null
            item2 = null
        }

        // The title serves as the description of both the header icon and the title text.
        if (dirtyFlags and 0x5L != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                headerIcon.contentDescription = item
                titleText.contentDescription = item
                description.contentDescription = item2
                countText.contentDescription = item3
            }
            BindingAdapters.loadAvatar(headerIcon, imageUrl, item, null, null, null)
            TextViewBindingAdapter.setText(titleText, item)
            TextViewBindingAdapter.setText(description, item2)
            TextViewBindingAdapter.setText(countText, item3)
        }

        // Any pending change rebuilds the pager; it is skipped while the images or click function
        // are still null.
        if (dirtyFlags and 0x7L != 0L && images != null && clickFunction != null) {
            val pager = this.pager
            val layout = tabs
            val imageList = images!!
            val listener = clickFunction!!
            // Example: no images hides the pager and tabs, one image shows the pager only, three
            // show both.
            pager.visibility = if (imageList.isEmpty()) View.GONE else View.VISIBLE
            layout.visibility = if (imageList.size > 1) View.VISIBLE else View.GONE
            val context = pager.context
            // A new adapter is made on every pass, so the pager resets to the new list.
            pager.adapter = ImageGalleryAdapter(context, imageList, listener)

            /* Left out: TabLayoutMediator.attach() inlined from material (it reads the library's private
               members under minified names); the real mediator is attached after it. Its tab strategy,
               androidx.fragment.app.f0_2 case 1, is declared nowhere, so the tabs get none.
            // Attaches the tabs to the pager.
            val strategy = androidx.fragment.app.f0_2(1, pager)
            // A fresh mediator each pass means the attached check can never fire on this object.
            val mediator = TabMediator(layout, pager, strategy)
            if (mediator.attached) {
                throw IllegalStateException("TabLayoutMediator is already attached")
            }
            // The adapter must be set before the tab wiring, which needs it to build tabs and
            // observe changes.
            mediator.adapter = pager.adapter
            if (mediator.adapter == null) {
                throw IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter")
            }
            mediator.attached = true
            val pageChangeCallback = TabPageChangeCallback(layout)
            (pager.F.b as MutableList<Any>).add(pageChangeCallback)
            // Selecting a tab moves the pager to that page.
            layout.a(PagerTabSelectedListener(pager, true))
            // The observer rebuilds the tabs when the adapter's data changes.
            val observer = AdapterObserver(3, mediator)
            mediator.adapter!!.n(observer)
            mediator.populateTabs()
            // Syncs the tab indicator with the pager's current page after the tabs are populated.
            layout.setScrollPosition(pager.currentItem, 0.0f, true)
            */
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(layout, pager) { _, _ -> }.also { it.attach() }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != 7) return false
        setClickFunction(variable as ImageClickListener?)
        return true
    }

    override fun setTabViewModel(tabViewModel: LiveFeedItem?) {
        this.tabViewModel = tabViewModel
    }

    /**
     * Only the tab layout lacks a tag and must be found by id.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(R.id.tabs, 6)
        }
    }
}
