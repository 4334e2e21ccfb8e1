/*
 * When the bottom-sheet dialog is shown, inflates a floating action button and stores it on the
 * fragment. It then adds the button to the dialog's coordinator layout, routes its clicks to
 * ClickHandler 27 and shows it.
 */
package app.news

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.sanardo.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import activity.flows.ClickHandler

class NewsDetailsShowListener(private val fragment: NewsDetailsDialogFragment) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Throws if the dialog is not a BottomSheetDialog.
        val d = di as BottomSheetDialog
        val coordinator =
            d.findViewById<CoordinatorLayout>(R.id.coordinator)

        // inflate the FAB and attach it to the coordinator
        val context = fragment.requireContext()
        val inflater = LayoutInflater.from(context)
        val raw = inflater.inflate(R.layout.fab_news, coordinator, false)
        fragment.fab = raw as FloatingActionButton
        // If no coordinator is found, the button is still stored and wired but is never added to
        // the layout.
        coordinator?.addView(fragment.fab)

        fragment.fab.setOnClickListener(ClickHandler(27, fragment))

        // Posting runs show() on a later pass of the UI thread, after the button has been added.
        fragment.fab.post { fragment.fab.show() }
    }
}
