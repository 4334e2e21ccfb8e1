/*
 * Declares an abstract data binding that holds the views of a layout with a floating action
 * button, a blur layout, a card, a toggle button, a list, an image button, a title, a separator
 * and a message, plus a QuateVelViewModel variable. The constructor only stores the views it is
 * given; subclasses map the views and carry out the binding.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.main.menu.schools.QuateVelViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.alterac.blurkit.BlurLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuateVelBindingBase extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final BlurLayout blurLayout;
    public final CardView cardView;
    public final MaterialButton menuToggleButton;
    public final RecyclerView recyclerView;
    public final AppCompatImageButton imageButton;
    public final TextView titleView;
    /** The separator above the list (id listSeparator) and the customize card's message (id message). */
    public final View listSeparator;
    public final TextView messageView;
    public QuateVelViewModel viewModel;

    public QuateVelBindingBase(Object view, View rootView, FloatingActionButton fab, BlurLayout blurLayout, CardView cardView, MaterialButton button, RecyclerView recyclerView, AppCompatImageButton imageButton, TextView textView, View listSeparator, TextView messageView) {
        // The 5 is the number of observable slots a subclass may register, ids 0 to 4; the root
        // view goes to ViewDataBinding.
        super(view, rootView, 5);
        this.fab = fab;
        this.blurLayout = blurLayout;
        this.cardView = cardView;
        this.menuToggleButton = button;
        this.recyclerView = recyclerView;
        this.imageButton = imageButton;
        this.titleView = textView;
        this.listSeparator = listSeparator;
        this.messageView = messageView;
    }
}
