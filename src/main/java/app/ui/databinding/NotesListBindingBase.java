/*
 * Holds the translated icon, notes list, empty text and loading progress views of the notes list
 * layout, each set once in the constructor from the subclass's mapped array.
 */
package app.ui.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.google.android.material.textview.MaterialTextView;

public abstract class NotesListBindingBase extends ViewDataBinding {

    public final AppCompatImageView translatedIcon;
    public final RecyclerView notesList;
    public final MaterialTextView emptyText;
    public final WaitListProgress loadingProgress;

    public NotesListBindingBase(Object _bindingComponent, View _root, AppCompatImageView translatedIcon,
            RecyclerView notesList, MaterialTextView emptyText, WaitListProgress loadingProgress) {
        // Zero observed fields: nothing in this layout is registered for change callbacks.
        super(_bindingComponent, _root, 0);
        this.translatedIcon = translatedIcon;
        this.notesList = notesList;
        this.emptyText = emptyText;
        this.loadingProgress = loadingProgress;
    }
}
