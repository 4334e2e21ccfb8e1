/*
 * Binds one school row: the text view shows the school's name, also as its content description,
 * and is marked selected when the school's id equals the view model's schoolCount value. A click
 * on the row selects that id through schoolSelection. Setters and the schoolCount observer OR bits
 * into dirtyFlags (0x1 schoolCount, 0x2 school, 0x4 view model, 0x8 everything) and request a
 * rebind; executeBindings takes and clears them under the lock and updates only what they touch.
 */
package app.databinding3

import adapters.BindingAdapters
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.listeners.OnClickCallback as BindingListener
import com.branelor.sanardo.R
import androidx.databinding.adapters.TextViewBindingAdapter as TextViewBindings
import app.binding.callbacks.ActionClickListener
import android.os.Build
import com.branelor.app.main.menu.schools.QuateVelViewModel
import dining.DiningSubtitle

/**
 * The text view is mapBindings slot 1; the root layout in slot 0 is kept in itemLayout.
 */
class SchoolItemBinding2 private constructor(view: View, os: Array<Any?>) :
    SchoolItemBindingBase(null, view, os[1] as android.widget.TextView), BindingListener {

        constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 2, null, null))

        var dirtyFlags: Long = -1

        val itemLayout : ConstraintLayout

        val clickListener : ActionClickListener

        /**
         * menuItem must be set whenever a view model is bound; without a view model the click is
         * ignored.
         */
        override fun onClick(v: Int) {
            val school = menuItem
            val viewModel = viewModel
            if (viewModel != null) {
                val schoolId = school!!.id
                viewModel.schoolSelection.select(schoolId)
            }
        }

        init {
            this.textView.setTag(null as Any?)
            val layout = os[0] as ConstraintLayout

            this.itemLayout = layout
            this.itemLayout.setTag(null as Any?)

            view.setTag(R.id.dataBinding, this)
            clickListener =  ActionClickListener(1, 2, this)
            invalidateAll()
        }

        override fun invalidateAll() {
            synchronized(this) {

                // 0x8 forces every binding to be applied again
                dirtyFlags = 0x8L

            }

            requestRebind()

        }

        override fun hasPendingBindings(): Boolean {

            synchronized(this) {

                if (dirtyFlags != 0L) return true

            }

            return false

        }

        override fun onFieldChange(
            localFieldId: Int,
            `object`: Any?,
            fieldId: Int
        ): Boolean {
            // Only slot 0, schoolCount, is observed; fieldId 0 marks bit 0x1.
            if (localFieldId != 0) return false

            var changed = false

            if (fieldId == 0) {

                synchronized(this) {

                    dirtyFlags = dirtyFlags or 0x1L

                    changed = true

                }

            }

            return changed

        }

        override fun executeBindings() {

            var isItemSelected : Boolean = false

            var flag : Boolean = false

            var temp0 : Boolean = false

            var schoolIDGet : Long = 0L

            val school = menuItem

            var viewModelSchoolCountGetRet0 : Long? = null

            var schoolContentDescriptionGet : String ? = null

            var dirtyFlags = 0L

            // Snapshot and clear under the lock so bits set during the pass schedule another one.
            synchronized(this) {

                dirtyFlags = this.dirtyFlags

                this.dirtyFlags = 0

            }

            val viewModel = viewModel

            // Any bit recomputes selection. A null school id and a null schoolCount both count as
            // 0, so school null with count null gives temp0 true.
            if ( (dirtyFlags and  0xfL) != 0L) {

                    val viewModelSchoolCountGet =  viewModel?.schoolCount

                    updateLiveDataRegistration(0, viewModelSchoolCountGet)

                    viewModelSchoolCountGetRet0 = viewModelSchoolCountGet?.value

                    schoolIDGet =  school?.id ?: 0L

                    temp0 = schoolIDGet == (viewModelSchoolCountGetRet0 ?: 0L)

                    // Name and content-description flag are only needed when the school changed or
                    // on a full rebind (0x8|0x2).
                    if ( (dirtyFlags and 0xaL) != 0L) {


                        schoolContentDescriptionGet =  school?.name

                        flag = Build.VERSION.SDK_INT >= 4

                    }
            }

            if ( (dirtyFlags and 0xaL) != 0L) {

                if (flag) {

                    textView.setContentDescription(schoolContentDescriptionGet)

                }

                TextViewBindings.setText(textView, schoolContentDescriptionGet)

            }
            if ( (dirtyFlags and 0xfL) != 0L) {

                isItemSelected = temp0

                BindingAdapters.setItemSelected(textView, isItemSelected)

            }
            if ( (dirtyFlags and 0x8L) != 0L) {

                // Attached once per full rebind.
                itemLayout.setOnClickListener(clickListener)

            }

        }


        /**
         * Only bit 0x2 is marked, which refreshes the name and the selection state; no property
         * change is notified.
         */
        override fun setSchool(school: DiningSubtitle?) {
            menuItem = school
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            requestRebind()
        }

        override fun setViewModel(viewModel: QuateVelViewModel?) {
            this.viewModel = viewModel
            synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
            notifyPropertyChanged(47)
            requestRebind()
        }

        /**
         * Only the view model, id 47, can be set this way; the school must go through setSchool.
         */
        override fun setVariable(variableId: Int, variable: Any?): Boolean {
            if (variableId != 47) return false
            setViewModel(variable as QuateVelViewModel?)
            return true
        }

}
