/*
 * Carries a StaffMemberUI and its list position to the staff detail destination, packing both into
 * a fresh Bundle under "staffMember" and "position" each time arguments is read.
 */
package staff.ui.support

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.branelor.sanardo.R
import java.io.Serializable

data class ActionStaffFragmentToStaffDetailFragment(
    val staffMember: StaffMemberUI,
    val position: Int
) : NavDirections {
    override val actionId: Int get() = R.id.action_staffFragment_to_staffDetailFragment

    override val arguments: Bundle get() = Bundle().also {
        it.putInt("position", this.position)
        // The member goes in as Parcelable when its class implements it, else as Serializable; if
        // it implements neither, reading arguments throws, with position already stored by then.
        if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
            it.putParcelable("staffMember", this.staffMember as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                throw UnsupportedOperationException("${StaffMemberUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            it.putSerializable("staffMember", this.staffMember as Serializable)
        }
    }
}
