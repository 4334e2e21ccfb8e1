/*
 * Abstract data-binding holder for an event detail layout: it keeps final references to the detail
 * views handed to its constructor, plus two settable fields, the EventsViewModel returned by
 * getViewModel and an EventItem; subclasses supply setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.media.events.ui.EventsViewModel;
import com.google.android.material.button.MaterialButton;

import eventmodels.EventItem;

public abstract class EventDetailBindingBase extends ViewDataBinding {
    public static final int defaultDirtyFlags = 0;

    public final LinearLayout actionsLayout;
    public final TextView authorView;
    public final ImageView avatarImage;
    public final ImageView attachmentIcon;
    public final ExpandableTextView descriptionView;
    public final TextView titleView;
    /**
     * Not final; getViewModel returns it as is, so it stays null until something assigns it.
     */
    public EventsViewModel event;
    public final ConstraintLayout container;
    public final MaterialButton primaryBtn;
    public final TextView timeView;
    public final TextView dateView;
    public final MaterialButton secondaryBtn;
    public final MaterialButton tertiaryBtn;
    public final TextView locationView;
    public EventItem listener;

    public EventDetailBindingBase(Object bindingComponent, View view, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButton tertiaryButton, ConstraintLayout constraintLayout, LinearLayout linearLayout, ImageView imageView, ImageView iconView, TextView titleTextView, ExpandableTextView expandableTextView, TextView dateTextView, TextView timeTextView, TextView locationTextView, TextView authorTextView) {
        // The 0 given to ViewDataBinding is the count of observable local fields, so this binding
        // reserves no LiveData or observable slots of its own.
        super(bindingComponent, view, 0);
        this.primaryBtn = primaryButton;
        this.secondaryBtn = secondaryButton;
        this.tertiaryBtn = tertiaryButton;
        this.container = constraintLayout;
        this.actionsLayout = linearLayout;
        // Arguments are positional: the imageView parameter becomes avatarImage and iconView
        // becomes attachmentIcon, so swapping them at a call site swaps the fields.
        this.avatarImage = imageView;
        this.attachmentIcon = iconView;
        this.titleView = titleTextView;
        this.descriptionView = expandableTextView;
        this.dateView = dateTextView;
        this.timeView = timeTextView;
        this.locationView = locationTextView;
        this.authorView = authorTextView;
    }

    /**
     * getViewModel returns the event field, so an implementation must assign that field for the
     * getter to see the model.
     */
    public abstract void setViewModel(EventsViewModel viewModel);

    /** The view model set through setViewModel (the events adapter sets it as a property). */
    public EventsViewModel getViewModel() {
        return event;
    }
}
