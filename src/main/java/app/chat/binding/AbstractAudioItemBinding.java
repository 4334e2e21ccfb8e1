/*
 * Declares the views of an audio attachment row and the attachment shown in it. A concrete
 * subclass supplies setAudioItem, which stores the item and schedules a rebind. The constructor
 * only keeps the views the subclass hands it. inflate builds the row from the audio attachment
 * layout and returns the binding the data-binding library made for it.
 */
package app.chat.binding;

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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.branelor.sanardo.R;

public abstract class AbstractAudioItemBinding extends ViewDataBinding {
    /**
     * Null until setAudioItem runs; the shown subclass then binds null text into the timestamp.
     */
    public AttachmentUI audioItem;
    public final ToggleButton playButton;
    public final SeekBar seekBar;
    public final MaterialButton optionsButton;
    public final CardView card;
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final ImageView flagIcon;
    public final TimeAgo timestamp;

    public AbstractAudioItemBinding(Object obj, View view, ToggleButton toggleButton, SeekBar seekBar2, MaterialButton materialButton, CardView cardView, ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, TimeAgo timeAgo) {
        // Zero local observers: this row watches no LiveData, so changes reach it only through
        // setAudioItem.
        super(obj, view, 0);
        this.playButton = toggleButton;
        this.seekBar = seekBar2;
        this.optionsButton = materialButton;
        this.card = cardView;
        this.root = constraintLayout;
        this.container = linearLayout;
        this.flagIcon = imageView;
        this.timestamp = timeAgo;
    }

    public abstract void setAudioItem(AttachmentUI audioItem);

    /** An audio file attached to a message (message_audio_attachment_list_item). */
    public static AbstractAudioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null binding component means the default one is used; the cast holds only while the
        // layout maps to a subclass of this type.
        return (AbstractAudioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_audio_attachment_list_item, root, attachToRoot, null);
    }
}
