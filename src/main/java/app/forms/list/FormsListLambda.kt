/*
 * Callback for the forms list fragment whose behaviour depends on index. Index 0 hands a paged
 * list, or null, to the fragment's adapter. Any other index treats the value as a name, shows a
 * snackbar whose text is formatted with that name, and then hides the keyboard.
 */
package app.forms.list

import app.collect.state.DiningItemList
import app.ui.AppUtils
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import com.branelor.sanardo.R
import forms2.FormsListBinding
import androidx.paging.PagedList

class FormsListLambda(private val fragment: FormsV2ListFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (index) {
            0 -> fragment.adapter.submitList(p as PagedList<Any>?)
            else -> {
                // For any index but 0 the value must be a non-null String, or this cast throws.
                val name = p as String
                AppUtils.showSnackbar(
                    (fragment.binding as FormsListBinding).root,
                    String.format(
                        fragment.getString(R.string.successfully_sent_notification),
                        name
                    ),
                    false,
                    14
                )
                AppUtils.hideKeyboard((fragment.binding as FormsListBinding).root, null)
            }
        }
    }
}
