/*
 * Declares the typed binding for the classes menu screen. It holds the menu button, blur
 * container, class list, progress indicator, fab and empty-state text, plus the view model that
 * the implementation reads on each bind. ClassesMenuBindingImpl passes the mapped views into the
 * constructor and drives all updates.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.tallera.ClassesMenuViewModel;
import com.branelor.core_ui.customviews.WaitProgress;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;

public abstract class ClassesMenuBinding extends ViewDataBinding {
    public final MaterialButton classesButton;
    public final BlurLayout blurLayout;
    public final RecyclerView classesList;
    public final WaitProgress progress;
    public final FloatingActionButton fab;
    public final TextView emptyText;
    public final MaterialButton settingsButton;
    /**
     * Read on every executeBindings pass; when it is null, each bound view falls back to its empty
     * default.
     */
    public ClassesMenuViewModel viewModel;

    public ClassesMenuBinding(Object obj, View view, MaterialButton materialButton, BlurLayout blurLayout2, FloatingActionButton floatingActionButton, MaterialButton materialButton2, WaitProgress waitProgress, RecyclerView recyclerView, TextView textView) {
        // Four observable slots, one for each view-model stream that ClassesMenuBindingImpl
        // registers (slots 0 to 3).
        super(obj, view, 4);
        this.classesButton = materialButton;
        this.blurLayout = blurLayout2;
        this.fab = floatingActionButton;
        this.settingsButton = materialButton2;
        this.progress = waitProgress;
        this.classesList = recyclerView;
        this.emptyText = textView;
    }
}
