/*
 * Binds an audio attachment row in which only the timestamp depends on data: its text and content
 * description come from the attachment's createdAt string. setAudioItem stores the item, sets bit
 * 1 and schedules a rebind; invalidateAll sets bit 2. executeBindings copies and clears the bits
 * under the lock, then rewrites the timestamp when either bit of mask 3 is set. The play, seek and
 * options controls are left for callers to wire up.
 */
package app.chat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.TimeAgo;
import com.google.android.material.button.MaterialButton;

import app.chat.models.AttachmentUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AudioItemBinding extends AbstractAudioItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by id fill slots 2 to 8; the root (slot 0) and the timestamp (slot 1) come
        // from binding tags.
        sparseIntArray.put(com.branelor.sanardo.R.id.card, 2);
        sViewsWithIds.put(com.branelor.sanardo.R.id.container, 3);
        sViewsWithIds.put(com.branelor.sanardo.R.id.iv_flagged_icon, 4);
        sViewsWithIds.put(com.branelor.sanardo.R.id.audio_play_button, 5);
        sViewsWithIds.put(com.branelor.sanardo.R.id.audio_seek_bar, 6);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_options, 7);
        sViewsWithIds.put(com.branelor.sanardo.R.id.b_options_sent, 8);
    }

    public AudioItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
    }

    private AudioItemBinding(View view, Object[] objArr) {
        // The slot order must match the parent constructor's parameters: play toggle 5, seek bar
        // 6, options 7, card 2, root 0, container 3, flag icon 4, timestamp 1.
        super(null, view, (ToggleButton) objArr[5], (SeekBar) objArr[6], (MaterialButton) objArr[7], (CardView) objArr[2], (ConstraintLayout) objArr[0], (LinearLayout) objArr[3], (ImageView) objArr[4], (TimeAgo) objArr[1]);
        // -1 leaves every bit dirty; invalidateAll below narrows this to bit 2 and schedules the
        // first pass.
        dirtyFlags = -1;
        root.setTag(null);
        timestamp.setTag(null);
        view.setTag(com.branelor.sanardo.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        AttachmentUI attachmentUI = audioItem;
        long j2 = j & 3;
        if (j2 != 0) {
            // A null item yields null, which clears the timestamp text on the next pass.
            str = attachmentUI != null ? attachmentUI.getCreatedAt() : null;
        } else {
            str = null;
        }
        if (j2 != 0) {
            // Content descriptions are set only on SDK 4 and up, where View.setContentDescription
            // exists.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                timestamp.setContentDescription(str);
            }
            TextViewBindingAdapter.setText(timestamp, str);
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
    protected final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The item is set through its field; none is known by id here.
        return false;
    }

    @Override
    public void setAudioItem(AttachmentUI audioItem) {
        this.audioItem = audioItem;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }
}
