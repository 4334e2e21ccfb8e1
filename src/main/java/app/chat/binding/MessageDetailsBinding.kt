/*
 * Binds a participant and a flagged state onto an avatar image, a status image and a name label,
 * and tracks which inputs changed in a bit mask. The setters store their value, set one dirty bit
 * and request a rebind. executeBindings then snapshots and clears the mask under the lock and
 * updates only the views whose bits are set. invalidateAll must run before the first bind, since
 * it replaces the all-bits-set starting mask with the full-refresh bit 0x8 that every view group
 * tests.
 */
package app.chat.binding

import adapters.BindingAdapters
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.chat.model.Participant
import app.chat.thread.ChatMappers
import com.branelor.sanardo.R
import com.branelor.sanardo.R.id as ResourceIds
import androidx.appcompat.content.res.AppCompatResources

class MessageDetailsBinding : ThreadDetailsBinding {
    /**
     * Bits: 0x1 participant, 0x2 flagged, 0x8 full refresh; -1 until invalidateAll replaces it.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Maps the view tree into six slots; views without binding expressions get their slot from
     * sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds))

    private constructor(view: View, bindings: Array<Any?>) : super(null, view, bindings[1] as ImageView, bindings[2] as ImageView, bindings[3] as TextView, bindings[5] as TextView) {
        (bindings[4] as Barrier)
        ivFlaggedIcon.setTag(null)
        ivFlaggedAvatar.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        tvName.setTag(null)
        view.setTag(ResourceIds.dataBinding, this)
        invalidateAll()
    }

    override fun setFlagged(flagged: Boolean?) {
        this.flagged = flagged
        // Setters may run on a different thread than executeBindings, so the mask is only changed
        // under the same lock that executeBindings uses.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(17)
        requestRebind()
    }

    override fun setStatusIcon(statusIcon: Participant?) {
        this.statusIcon = statusIcon
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var avatarUrl: String?
        var drawableToSet: Drawable? = null
        var firstName: String?
        var getParticipantTypeStringRes = 0
        var dirtyFlags: Long
        // Snapshot and clear happen in one locked step, so a setter that runs during this bind
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val participant = statusIcon
        val isFlagged = flagged
        val viewModel = viewModel
        // Example: after invalidateAll the mask is 0x8, which hits 0xd, 0x9 and 0xa, so all three
        // views bind; after the first bind has cleared it, setFlagged alone gives 0x2, which
        // misses 0xd and 0x9, so the avatar and the name are left untouched.
        if (dirtyFlags and 0xdL != 0L) {
            if (dirtyFlags and 0x9L != 0L && participant != null) {
                avatarUrl = participant.avatarUrl
                firstName = participant.firstName
            } else {
                avatarUrl = null
                firstName = null
            }
            val participantType = participant?.participantType
            if (viewModel != null) {
                // The name label takes a string resource mapped from the participant's type, but
                // only when a view model is present; otherwise the resource id stays 0.
                getParticipantTypeStringRes = ChatMappers().stringParticipantType(participantType!!)
            }
        } else {
            avatarUrl = null
            firstName = null
        }
        val flaggedFlags = dirtyFlags and 0xaL
        if (flaggedFlags != 0L) {
            val statusAvatarString2 = ViewDataBinding.safeUnbox(isFlagged)
            if (flaggedFlags != 0L) {
                dirtyFlags = if (statusAvatarString2) {
                    dirtyFlags or 0x20L
                } else {
                    dirtyFlags or 0x10L
                }
            }
            // A null flagged value unboxes to false and gets the sent checkmark, while true gets
            // the seen checkmark; the result is set as the status image's background.
            val flaggedAvatarDrawableRes = if (statusAvatarString2) R.drawable.ic_seen_checkmark else R.drawable.ic_sent_checkmark
            drawableToSet = AppCompatResources.getDrawable(ivFlaggedAvatar.getContext(), flaggedAvatarDrawableRes)
        }
        if (dirtyFlags and 0x9L != 0L) {
            BindingAdapters.loadAvatar(ivFlaggedIcon, avatarUrl, firstName, null, null, null)
        }
        if (dirtyFlags and 0xaL != 0L) {
            ivFlaggedAvatar.background = drawableToSet
        }
        if (dirtyFlags and 0xdL != 0L) {
            tvName.setText(getParticipantTypeStringRes)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(ResourceIds.barrier, 4)
            sViewsWithIds.put(ResourceIds.tv_teacher, 5)
        }
    }
}
