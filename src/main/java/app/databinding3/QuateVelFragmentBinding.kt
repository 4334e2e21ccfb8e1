/*
 * Binds a QuateVelViewModel to the schools menu fragment's views. The toggle button's text, the
 * separator's visibility and the title's text and weight all follow the view model's
 * selectedSchools value. Changes arrive through onFieldChange or setVariable, which OR a bit into
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and refreshes only the views whose masks they hit. Reading selectedSchools adds
 * one of three pairs of derived bits, which decide which text state is read and registered for the
 * toggle and for the title.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.listeners.OnClickCallback as BindingListener
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import androidx.databinding.ViewDataBindingKtx
import com.transitionseverywhere.ChangeText as TextChangeTransition
import app.binding.callbacks.ActionClickListener
import androidx.transition.TransitionManager as TransitionUtil
import androidx.transition.Fade as VisibilityTransition
import android.graphics.Typeface
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.main.menu.schools.QuateVelViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.alterac.blurkit.BlurLayout

/**
 * The base receives views picked from the mapBindings result by slot index; for example os[10] is
 * the view whose id viewsWithIds maps to 10 (b_close), cast to FloatingActionButton.
 */
class QuateVelFragmentBinding private constructor(view: View, os: Array<Any?>) :
    QuateVelBindingBase(null, view, os[10] as FloatingActionButton, os[0] as BlurLayout, os[5] as CardView, os[3] as MaterialButton, os[9] as RecyclerView, os[2] as AppCompatImageButton, os[1] as TextView, os[8] as View, os[7] as TextView), BindingListener {

        /**
         * mapBindings fills an 11-slot array from the views under the root, using viewsWithIds for
         * the slot of each id-bearing view.
         */
        constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewsWithIds))

        /**
         * Pending-update bits: 0x1, 0x4, 0x8 and 0x10 for local field ids 0, 2, 3 and 4, 0x2 for
         * selectedSchools, 0x20 for the view model and 0x40 for everything; bits from 0x80 up
         * exist only inside executeBindings. Every write is under synchronized(this).
         */
        var dirtyFlags: Long = -1

        /**
         * Built in init with this binding as its listener and attached to menuToggleButton on a
         * full rebind.
         */
        val clickListener : ActionClickListener

        /**
         * Sets showAllSchools to the negation of the current selectedSchools value; nothing
         * happens without a view model or selectedSchools, and the value itself must be non-null.
         */
        override fun onClick(v: Int) {
            val viewModel = viewModel
            if (viewModel != null) {
                val selectedSchools = viewModel.selectedSchools
                if (selectedSchools != null) {
                    val newValue = !selectedSchools.value!!
                    viewModel.showAllSchools.setValue(newValue)
                }
            }
        }

        /**
         * Clears the tags on the bound views, stores this binding on the root under
         * R.id.dataBinding, then schedules a first full bind.
         */
        init {
            this.messageView.setTag(null as Any?)
            this.menuToggleButton.setTag(null as Any?)
            this.listSeparator.setTag(null as Any?)
            this.titleView.setTag(null as Any?)

            view.setTag(R.id.dataBinding, this)
            clickListener =  ActionClickListener(1, 2, this)
            invalidateAll()
        }

        override fun invalidateAll() {
            synchronized(this) {

                // 0x40 forces every binding to be applied again
                dirtyFlags = 0x40L

            }

            // requestRebind schedules executeBindings instead of running it here.
            requestRebind()

        }

        override fun hasPendingBindings(): Boolean {

            synchronized(this) {

                // Any set bit, including 0x40 after invalidateAll, means a bind is still owed.
                if (dirtyFlags != 0L) return true

            }

            return false

        }

        override fun onFieldChange(
            localFieldId: Int,
            `object`: Any?,
            fieldId: Int
        ): Boolean {
            // localFieldId is the slot an observable was registered in during executeBindings;
            // only fieldId 0 marks the slot dirty, while other field ids are reported as no
            // change.
            return when (localFieldId) {
                0 -> {
                    var changed = false
                    if (fieldId == 0) {
                        synchronized(this) {
                            dirtyFlags = dirtyFlags or 0x1L
                            changed = true
                        }
                    }
                    changed
                }
                1 -> onChangeViewModelSelectedMenu(fieldId)
                2 -> onChangeViewModelSelectedSubTitleText(fieldId)
                3 -> onChangeViewModelSelectedTitleText(fieldId)
                4 -> onChangeViewModelSelectedViewMoreText(fieldId)
                else -> false
            }

        }

        /**
         * Slot 1 holds selectedSchools; its bit 0x2 is in all three derived masks.
         */
        fun onChangeViewModelSelectedMenu(fieldId: Int): Boolean {

            if (fieldId != 0) return false

            synchronized(this) {

                dirtyFlags = dirtyFlags or 0x2L

            }

            return true

        }

        /**
         * Slot 2 is registered to seeAllSchoolsText; bit 0x4 is only in mask 0x6e, so it refreshes
         * just the toggle text.
         */
        fun onChangeViewModelSelectedSubTitleText(fieldId: Int): Boolean {

            if (fieldId != 0) return false

            synchronized(this) {

                dirtyFlags = dirtyFlags or 0x4L

            }

            return true

        }

        /**
         * Slot 3 is registered to seeMySchoolsText; bit 0x8 also reaches only the toggle text mask
         * 0x6e.
         */
        fun onChangeViewModelSelectedTitleText(fieldId: Int): Boolean {

            if (fieldId != 0) return false

            synchronized(this) {

                dirtyFlags = dirtyFlags or 0x8L

            }

            return true

        }

        /**
         * Slot 4 is registered to titleTextState; bit 0x10 is only in mask 0x73, so it refreshes
         * just the title text.
         */
        fun onChangeViewModelSelectedViewMoreText(fieldId: Int): Boolean {

            if (fieldId != 0) return false

            synchronized(this) {

                dirtyFlags = dirtyFlags or 0x10L

            }

            return true

        }

        override fun executeBindings() {

            var dirtyFlags = 0L

            // Taking and clearing the bits under the lock means changes that land during this pass
            // set fresh bits for another pass.
            synchronized(this) {

                dirtyFlags = this.dirtyFlags

                this.dirtyFlags = 0

            }

            var viewModelSelectedMenu : Boolean ? = null

            val viewModel = viewModel

            var viewModelSelectedViewMoreTextGet : String ? = null

            var viewModelSelectedSubTitleTextGet : String ? = null

            var temp0 : Boolean = false

            var isTitleBold : Boolean = false

            var viewModelSelectedTitleTextGet : String ? = null

            var viewModelSelectedFiltersTextGet : String ? = null

            // 0x7f covers every input bit, so selectedSchools is re-read and re-registered in slot
            // 1 on any change; a null view model or value unboxes to false.
            if ( (dirtyFlags and  0x7fL) != 0L) {

                    val viewModelSelectedSchools = viewModel?.selectedSchools

                    updateLiveDataRegistration(1, viewModelSelectedSchools)

                    viewModelSelectedMenu = viewModelSelectedSchools?.value

                    temp0 = ViewDataBinding.safeUnbox(viewModelSelectedMenu)

                    // Each pair records the branch a consumer takes: mask 0x62 (separator, bold)
                    // gets 0x100 for true or 0x80 for false, 0x6e (toggle) 0x400 or 0x200, 0x73
                    // (title) 0x1000 or 0x800. Example: only 0x2 set with value true gives
                    // 0x2|0x100|0x400|0x1000, so seeAllSchoolsText and titleTextState are read and
                    // the other two states are not.
                    if ( (dirtyFlags and 0x62L) != 0L) {

                        dirtyFlags = if (temp0) {

                            dirtyFlags or 0x100L

                        } else {

                            dirtyFlags or 0x80L

                        }
                    }
                    if ( (dirtyFlags and 0x6eL) != 0L) {

                        dirtyFlags = if (temp0) {

                            dirtyFlags or 0x400L

                        } else {

                            dirtyFlags or 0x200L

                        }
                    }
                    if ( (dirtyFlags and 0x73L) != 0L) {

                        dirtyFlags = if (temp0) {

                            dirtyFlags or 0x1000L

                        } else {

                            dirtyFlags or 0x800L

                        }
                    }
                    if ( (dirtyFlags and 0x62L) != 0L) {

                        isTitleBold = temp0

                    }
            }

            // Only the text state on the chosen branch is read and registered; 0x800 means
            // selectedSchools was false, so the title will show subtitleTextState.
            if ( (dirtyFlags and 0x800L) != 0L) {

                val viewModelSelectedFiltersText =  viewModel?.subtitleTextState

                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSelectedFiltersText)

                viewModelSelectedFiltersTextGet = viewModelSelectedFiltersText?.value

            }
            // 0x400: toggle branch true, the toggle shows seeAllSchoolsText.
            if ( (dirtyFlags and 0x400L) != 0L) {

                val viewModelSelectedViewMoreText =  viewModel?.seeAllSchoolsText

                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelSelectedViewMoreText)

                viewModelSelectedViewMoreTextGet = viewModelSelectedViewMoreText?.value

            }
            // 0x200: toggle branch false, the toggle shows seeMySchoolsText.
            if ( (dirtyFlags and 0x200L) != 0L) {

                val viewModelSelectedSubTitleText =  viewModel?.seeMySchoolsText

                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelSelectedSubTitleText)

                viewModelSelectedSubTitleTextGet = viewModelSelectedSubTitleText?.value

            }
            // 0x1000: title branch true, the title shows titleTextState.
            if ( (dirtyFlags and 0x1000L) != 0L) {

                val viewModelSelectedTitleText =  viewModel?.titleTextState

                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelSelectedTitleText)

                viewModelSelectedTitleTextGet = viewModelSelectedTitleText?.value

            }

            // The null fallback is never applied, because the toggle update below is guarded by
            // the same mask.
            val toggleText : String ? = if ( (dirtyFlags and 0x6eL) != 0L) {

                if (temp0) viewModelSelectedViewMoreTextGet else viewModelSelectedSubTitleTextGet

            } else {

                null

            }

            val titleText : String ? = if ( (dirtyFlags and 0x73L) != 0L) {

                if (temp0) viewModelSelectedTitleTextGet else viewModelSelectedFiltersTextGet

            } else {

                null

            }

            // The click listener only needs attaching on a full rebind.
            if ( (dirtyFlags and 0x40L) != 0L) {

                menuToggleButton.setOnClickListener(clickListener)

            }
            // A delayed text-change transition is started on the root before the text is set, so
            // the new text is animated in.
            if ( (dirtyFlags and 0x6eL) != 0L) {

                val menuToggleButton = menuToggleButton

                if (menuToggleButton != null) {

                    val group = menuToggleButton.rootView as ViewGroup

                    val transition = TextChangeTransition()

                    transition.changeBehavior = 2

                    TransitionUtil.beginDelayedTransition(group, transition)

                    menuToggleButton.text = toggleText

                }

            }
            if ( (dirtyFlags and 0x62L) != 0L) {

                val listSeparator = listSeparator

                // The fade mode and the visibility come from the same d_2.R test on the
                // selectedSchools value: mode 1 goes with VISIBLE, mode 2 with GONE.
                val visibilityTransition = if (d_2.R(viewModelSelectedMenu)) VisibilityTransition(1) else VisibilityTransition(2)

                if (listSeparator != null) {

                    TransitionUtil.beginDelayedTransition(listSeparator.rootView as ViewGroup, visibilityTransition)

                    val item = View.VISIBLE.takeIf { d_2.R(viewModelSelectedMenu) } ?: View.GONE

                    listSeparator.visibility = item

                }

                val titleView = titleView

                if (titleView != null) {

                    // isTitleBold holds the unboxed selectedSchools value, so the title weight
                    // switches together with the separator.
                    val item = Typeface.BOLD.takeIf { d_2.R(isTitleBold) } ?: Typeface.NORMAL

                    titleView.setTypeface(null, item)

                }
            }
            // Same animated text change as the toggle, fed by titleText.
            if ( (dirtyFlags and 0x73L) != 0L) {

                val titleView = titleView

                if (titleView != null) {

                    val group = titleView.rootView as ViewGroup

                    val transition = TextChangeTransition()

                    transition.changeBehavior = 2

                    TransitionUtil.beginDelayedTransition(group, transition)

                    titleView.text = titleText

                }

            }

        }

        companion object {

            /**
             * Layout id to slot index for mapBindings; each slot must match the cast in the
             * primary constructor, e.g. rv_schools_menu_fragment is slot 9 and cast to
             * RecyclerView.
             */
            @JvmField
            val viewsWithIds = SparseIntArray()

            init {
                viewsWithIds.put(R.id.cl_schools_menu_fragment, 4)
                viewsWithIds.put(R.id.customize_dialog, 5)
                viewsWithIds.put(R.id.title, 6)
                viewsWithIds.put(R.id.message, 7)
                viewsWithIds.put(R.id.listSeparator, 8)
                viewsWithIds.put(R.id.rv_schools_menu_fragment, 9)
                viewsWithIds.put(R.id.b_close, 10)
            }
        }


        /** Variable 47 (viewModel) is the only one this layout declares; 0x20 is its dirty bit. */
        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            if (variableId != 47) return false
            viewModel = variable as QuateVelViewModel?
            synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
            notifyPropertyChanged(47)
            requestRebind()
            return true
        }

}
