package androidx.activity.result

import android.os.Parcelable
import com.branelor.chat.provider.domain.models.Reporter

/** The reporter's parcel creator: the merged creator's case 27, as FlagDetails (case 26) reads its reporter. */
@Suppress("UNCHECKED_CAST")
val Reporter.Companion.CREATOR: Parcelable.Creator<Reporter>
    get() = a_2(27) as Parcelable.Creator<Reporter>
