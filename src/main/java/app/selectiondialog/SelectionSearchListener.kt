/*
 * Filters the dialog's full list by a case-insensitive name match on every query change or submit,
 * and hands the result to the adapter.
 */
package app.selectiondialog

import androidx.appcompat.widget.SearchView
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

class SelectionSearchListener(private val dialog: SelectionBottomSheetDialog<*>) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query becomes empty, which matches every name; returning false leaves
        // SearchView's default handling in place.
        dialog.adapter.submitList(dialog.list.filter { it.name.contains(newText.orEmpty(), ignoreCase = true) })
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        dialog.adapter.submitList(dialog.list.filter { it.name.contains(query.orEmpty(), ignoreCase = true) })
        return false
    }

}
