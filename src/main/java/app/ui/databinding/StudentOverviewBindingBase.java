/*
 * Holds the eight overview views that callers use: the overview and no-data layouts, the rewards
 * card and list, the avatar, the name and points text, and the loading progress, each set once by
 * the subclass constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;

public abstract class StudentOverviewBindingBase extends ViewDataBinding {

    /**
     * Final and assigned in the constructor, so each field refers to the same view for the
     * binding's whole life.
     */
    public final ConstraintLayout overviewLayout;
    public final ConstraintLayout noDataLayout;
    public final CardView rewardsCard;
    public final ImageView avatarImage;
    public final RecyclerView rewardsList;
    public final AppCompatTextView studentNameText;
    public final AppCompatTextView totalPointsText;
    public final WaitListProgress loadingProgress;

    public StudentOverviewBindingBase(Object _bindingComponent, View _root, ConstraintLayout overviewLayout,
            ConstraintLayout noDataLayout, CardView rewardsCard, ImageView avatarImage,
            RecyclerView rewardsList, AppCompatTextView studentNameText, AppCompatTextView totalPointsText,
            WaitListProgress loadingProgress) {
        // Zero observed fields: this binding registers no data to watch, so it never changes these
        // views on its own.
        super(_bindingComponent, _root, 0);
        this.overviewLayout = overviewLayout;
        this.noDataLayout = noDataLayout;
        this.rewardsCard = rewardsCard;
        this.avatarImage = avatarImage;
        this.rewardsList = rewardsList;
        this.studentNameText = studentNameText;
        this.totalPointsText = totalPointsText;
        this.loadingProgress = loadingProgress;
    }
}
