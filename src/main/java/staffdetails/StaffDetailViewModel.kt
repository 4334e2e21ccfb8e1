package staffdetails

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import javax.inject.Inject

/**
 * The staff member sheet's state: the member and its list position (from the sheet's arguments),
 * the contact buttons built from the member (label string id -> link, phone number or address),
 * and the intent a tapped button asks the sheet to start.
 */
class StaffDetailViewModel @Inject constructor() : ViewModel() {
    val position = MutableLiveData<Int>()

    val staffMember = MutableLiveData<StaffMemberUI?>()

    /** The member as the sheet's binding (staff_detail_element) reads it. */
    val item: MutableLiveData<StaffMemberUI?> get() = staffMember

    val contactButtons = MutableLiveData<HashMap<Int, String>>()

    /** Set by a tapped contact button; the sheet starts it and clears it. */
    val actionIntent = MutableLiveData<Intent?>()

    @Suppress("UNCHECKED_CAST")
    val pendingIntent: MutableLiveData<Intent> get() = actionIntent as MutableLiveData<Intent>

    val pendingIntentRequest: MutableLiveData<Intent?> get() = actionIntent
}
