/*
 * Routes an observed value by kind. Kind 0 casts the value to DiningItemList and submits it to the
 * fragment's adapter as a PagedList. Any other kind reads a Badge count into countView using the
 * post_count plural. A value of the wrong type for its kind throws ClassCastException.
 */
package app.classwork

import app.badges2.Badge
import app.classwork.binding.ClassworkListBinding
import app.collect.state.DiningItemList
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.sanardo.R
import androidx.paging.PagedList
import app.assignment.AssessmentItem

class ClassworkListObserver(val fragment:ClassworkListFragment, val kind : Int) :
    (Any?) -> Unit {
        override fun invoke(p1: Any?) {
           when(kind){
               0 ->{
                   val visible =p1 as DiningItemList
                   fragment.adapter.submitList(visible as PagedList<AssessmentItem>)
               }
               else -> {
                   val binding = fragment.binding as ClassworkListBinding
                   val badge = p1 as Badge
                   val count = badge.count
                   binding.countView.text =
                       fragment.resources.getQuantityString(R.plurals.post_count, count, count)
               }
           }
    }

}
