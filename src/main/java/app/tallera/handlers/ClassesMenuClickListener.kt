/*
 * Handles clicks in the classes menu by the action code fixed at construction. Code 0 opens the
 * settings navigation graph. Any other code opens a ward selector bottom sheet filled from the
 * view model's rooms info, and the sheet reports the picked ward through a
 * ClassesMenuFragmentCallback with action 1.
 */
package app.tallera.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.app.tallera.ClassesMenuFragment
import com.branelor.app.tallera.ward_selector.WardSelectorBottomSheetDialog
import com.branelor.sanardo.R

class ClassesMenuClickListener(
    val fragment: ClassesMenuFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.findNavController()
                    .navigate(R.id.settings_nav_graph, null, null, null)
            }
            else -> {
                getWardsAndShowSelectorBottomSheet()
            }
        }
    }

    private fun getWardsAndShowSelectorBottomSheet() {
        // Nothing is shown while the rooms state or its userId is null. That userId is the ward
        // preselected in the sheet.
        fragment.viewModel.roomsState.value?.let {
            it.userId?.let { wardId ->
                val manager = fragment.parentFragmentManager
                val wards = fragment.viewModel.roomsInfoState.value
                val bottomSheetDialog = WardSelectorBottomSheetDialog().apply {
                    this.wards = wards
                    selectedWardId = wardId
                    this.wardCallback = ClassesMenuFragmentCallback(fragment, 1)
                }
                bottomSheetDialog.show(manager, "javaClass")
            }
        }
    }
}
