package com.branelor.media.staff.ui

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

/**
 * The staff screen's actions, in the navigation compiler's form. The broadcast dialog is not in
 * the first commit, so no graph declares this action: the base logs it as not found.
 */
class StaffFragmentDirections private constructor() {
    companion object {
        fun actionStaffFragmentToStaffCreateBroadcastDialogFragment(message: String): NavDirections = object : NavDirections {
            override val actionId: Int get() = R.id.action_staffFragment_to_staffCreateBroadcastDialogFragment
            override val arguments get() = bundleOf("message" to message)
        }
    }
}
