/*
 * Parcelable request wrapping an IntentSender, an optional fill-in Intent and two flag ints.
 * CREATOR is the a_2 creator with selector 1, which reads the fields back in the order they were
 * written.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match a_2's read order: sender, intent, flagsMask, flagsValues.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {

        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            a_2(1) as Parcelable.Creator<IntentSenderRequest>
    }
}
