/*
 * Binds a RecipientUI into a member row. The avatar image comes from the recipient's avatar URL,
 * full name and placeholder colours, the name text from the full name, and the content
 * descriptions from the first and full names. setRecipient stores the recipient, sets bit 1,
 * notifies property 20 and schedules a rebind; invalidateAll sets bit 2. executeBindings clears
 * the bits under the lock and updates the views when either bit is set, leaving the role text
 * untouched.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.chat.ui.models.RecipientUI;

import adapters.BindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class ParticipantItemBinding extends AbstractParticipantBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the role view is found by id, into slot 3; the root, avatar and name come from
        // binding tags in slots 0, 1 and 2.
        sparseIntArray.put(com.branelor.sanardo.R.id.tv_participant_role, 3);
    }

    public ParticipantItemBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private ParticipantItemBinding(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[1], (TextView) objArr[3], (TextView) objArr[2]);
        dirtyFlags = -1;
        avatar.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        name.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        int i;
        int i2;
        String str4;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        RecipientUI recipientUI = recipient;
        long j2 = j & 3;
        if (j2 != 0) {
            if (recipientUI != null) {
                str2 = recipientUI.getAvatarUrl();
                i = recipientUI.getPlaceHolderFontColor();
                str3 = recipientUI.getFullName();
                i2 = recipientUI.getPlaceHolderBackgroundColor();
                str4 = recipientUI.getFirstName();
            } else {
                str4 = null;
                str3 = null;
                str2 = null;
                i = 0;
                i2 = 0;
            }
            str = str4;
        } else {
            str = null;
            str3 = null;
            str2 = null;
            i = 0;
            i2 = 0;
        }
        if (j2 != 0) {
            if (getBuildSdkInt() >= 4) {
                // The avatar is described by the first name, while the name view uses the full
                // name.
                avatar.setContentDescription(str);
                name.setContentDescription(str3);
            }
            // Note the argument order: the background colour goes before the font colour, and the
            // full name is passed alongside the URL.
            BindingAdapters.loadAvatar(avatar, str2, str3, null, i2, i);
            TextViewBindingAdapter.setText(name, str3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setRecipient(RecipientUI recipientUI) {
        recipient = recipientUI;
        synchronized (this) {
            // OR-ing keeps a pending full refresh (bit 2) from being lost.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed fields; none is known by id here.
        return false;
    }
}
