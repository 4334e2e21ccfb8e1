/*
 * Click listener that calls updateExpandState on its holder; positions 0, 1 and any other value
 * all do the same thing.
 */
package app.classwork

import android.view.View

class ExpandClickListener(val owner : AssignmentViewHolder ,
                          val position : Int):
    View.OnClickListener{
    override fun onClick(v: View?) {
        when (position) {
            0 -> owner.updateExpandState()

            1 -> owner.updateExpandState()
            else -> {
                owner.updateExpandState()
            }
        }
    }

}
