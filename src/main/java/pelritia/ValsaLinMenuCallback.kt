/*
 * Handles both the toolbar filter menu and activity results for the fragment, and the constructor
 * type chooses how a result is read. The filter item opens a bottom-sheet picker built from
 * viewModel3's feed list and current selection, and the picker writes its choice back through
 * selectFeed. A type 0 result is a Boolean, and any other type receives an ActivityResult. In both
 * cases a passing check hides the permission banner and refreshes the shared menu view model.
 */
package pelritia

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import com.branelor.app.home.combined.ui.ValsaLinFragment
import com.branelor.sanardo.R
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.home.sections.IdentifiedName
import app.ui.AppUtils

class ValsaLinMenuCallback(

    private val fragment: ValsaLinFragment,

    private val type: Int

) : ActivityResultCallback<Any>,

    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        if (item.itemId == R.id.live_feed_filter) {

            SelectionBottomSheetDialog.show(

                fragment.parentFragmentManager,

                "Select Filter",

                items = fragment.viewModel3.feeds.value?.toTypedArray() ?: emptyList<IdentifiedName>().toTypedArray(),

                selectedId = fragment.viewModel3.selectedFeed.value?.id ?: -1L,

                onSelected = {

                    fragment.viewModel3.selectFeed(it)

                },

                onClearSelection = {

                    fragment.viewModel3.selectFeed(null)

                }

            )

        }

        // True is returned for every menu item, so any click is reported as handled, not only the
        // filter.
        return true

    }



    override fun onActivityResult(result: Any) {

        when (type) {

            0 -> {

                // Type 0 expects a Boolean, so a result of any other class throws
                // ClassCastException here.
                val result_boolean = result as Boolean



                if (result_boolean) {

                    fragment.binding.permissionView.visibility = View.GONE

                    fragment.sharedMenuViewModel.value.refresh()

                }

            }

            else -> {

                // The ActivityResult contents are never read; the outcome is judged only by
                // checking channel state again after returning from settings.
                val activityResult = result as ActivityResult



                if (AppUtils.areAllChannelsBlocked(NotificationManagerCompat.from(fragment.requireActivity().applicationContext))) {

                    fragment.binding.permissionView.visibility = View.GONE

                    fragment.sharedMenuViewModel.value.refresh()

                }

            }

        }

    }

}
