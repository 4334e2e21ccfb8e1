/*
 * Holds typed references to one list, one image and six text views of an inflated layout, plus a
 * listener field that callers assign directly. The concrete subclass supplies the views through
 * the constructor. The static inflate call returns that subclass as this type, so callers never
 * name it.
 */
package app.binding.staff;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import staffdetails.StaffDetailViewModel;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.branelor.sanardo.R;

public abstract class ItemListBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final TextView actionText;
    public final TextView detailText;
    public final TextView footerText;
    public StaffDetailViewModel listener;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Passing 1 tells the base to reserve one observed local field for change tracking; the view
     * arguments are stored as given.
     */
    public ItemListBinding(Object bindingComponent, View view, RecyclerView recyclerView, ImageView imageView, TextView titleText, TextView subtitleText, TextView detailText, TextView footerText, TextView statusText, TextView actionText) {
        super(bindingComponent, view, 1);
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    /** Inflates staff_detail_element, bound through the staff package's mapper. */
    public static ItemListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root detached, with no layout params
        // from a parent, so the caller must add it to a hierarchy.
        return DataBindingUtil.inflate(inflater, R.layout.staff_detail_element, null, false);
    }
}
