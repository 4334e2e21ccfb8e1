/*
 * Declares the views of the form details screen and the FormV2DetailsViewModel that a subclass
 * binds into them, with a constructor that stores the fifteen views it is given. It is abstract
 * and has no executeBindings of its own, so how the view model reaches the views is left to the
 * subclass.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.media.forms_v2.details.FormV2DetailsViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class FormV2DetailsBindingBase extends ViewDataBinding {
   public final AppCompatImageButton backButton;
   public final MaterialButton actionButton;
   public final LinearLayout attachmentsLayout;
   public final TextView dateView;
   public final TextView emptyView;
   public final ExpandableTextView descriptionView;
   public final View dividerView;
   public final ImageView iconView;
   public final RecyclerView recyclerView;
   public final AppCompatTextView headerView;
   public final ConstraintLayout emailLayout;
   public final ConstraintLayout detailsLayout;
   public final TextView titleView;
   public final TextView subtitleView;
   public final WaitProgress progressView;
   /**
    * Public and assignable directly; nothing in this class requests a rebind when it is set.
    */
   public FormV2DetailsViewModel viewModel;

   public FormV2DetailsBindingBase(Object _bindingComponent, View _root, AppCompatImageButton backButton, ImageView iconView, TextView titleView, ConstraintLayout detailsLayout, LinearLayout attachmentsLayout, TextView dateView, ConstraintLayout emailLayout, View dividerView, ExpandableTextView descriptionView, TextView subtitleView, AppCompatTextView headerView, WaitProgress progressView, RecyclerView recyclerView, MaterialButton actionButton, TextView emptyView) {
      // Tells ViewDataBinding to track four observable local fields, indices 0 to 3, whose changes
      // are reported to the subclass's onFieldChange.
      super(_bindingComponent, _root, 4);
      this.backButton = backButton;
      this.iconView = iconView;
      this.titleView = titleView;
      this.detailsLayout = detailsLayout;
      this.attachmentsLayout = attachmentsLayout;
      this.dateView = dateView;
      this.emailLayout = emailLayout;
      this.dividerView = dividerView;
      this.descriptionView = descriptionView;
      this.subtitleView = subtitleView;
      this.headerView = headerView;
      this.progressView = progressView;
      this.recyclerView = recyclerView;
      this.actionButton = actionButton;
      this.emptyView = emptyView;
   }
}
