/*
 * Holds the views of one athletics score row and the two variables bound to it, athleticScore and
 * game. Every view field is final and set once by the constructor from its matching parameter, so
 * the parameter list and the fields must stay in the same order. Both variables are plain public
 * fields with no setter or notification here.
 */
package athletics;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import scores.AthleticScoreTeamData;
import app.athletics.scores.AthleticScore;

/** Base binding of one athletics score row (its Impl: AthleticScoreBinding). */
public abstract class AthleticScoreItemBinding extends ViewDataBinding {
    public final MaterialButton copyAndShare;
    public final MaterialButton email;
    public final MaterialButton phone;
    public final ConstraintLayout scoreContainer;
    public final LinearLayout scoreContainerPlaceholder;
    public final ImageView scoreIcon;
    public final LinearLayout scoreInfoContainer;
    public final TextView sportSeasonDivision;
    public final TextView txtAwayScore;
    public final TextView txtAwayTeamName;
    public final TextView tvDate;
    public final TextView txtHomeScore;
    public final TextView txtHomeTeamName;
    public final TextView tvTime;
    public final TextView txtTitle;

    /**
     * The row's team data, null until assigned, like game below.
     */
    public AthleticScoreTeamData athleticScore;

    /** The game the row shows, which its buttons act on. */
    public AthleticScore game;

    protected AthleticScoreItemBinding(Object bindingComponent, View root, MaterialButton copyAndShare, MaterialButton email, MaterialButton phone, ConstraintLayout scoreContainer, LinearLayout scoreContainerPlaceholder, ImageView scoreIcon, LinearLayout scoreInfoContainer, TextView sportSeasonDivision, TextView txtAwayScore, TextView txtAwayTeamName, TextView tvDate, TextView txtHomeScore, TextView txtHomeTeamName, TextView tvTime, TextView txtTitle) {
        // The 0 is ViewDataBinding's count of observed local fields, so neither variable here is
        // watched for changes.
        super(bindingComponent, root, 0);
        // Each argument is stored as given, and no view is looked up here, so the caller must pass
        // the views already taken from the inflated layout.
        this.copyAndShare = copyAndShare;
        this.email = email;
        this.phone = phone;
        this.scoreContainer = scoreContainer;
        this.scoreContainerPlaceholder = scoreContainerPlaceholder;
        this.scoreIcon = scoreIcon;
        this.scoreInfoContainer = scoreInfoContainer;
        this.sportSeasonDivision = sportSeasonDivision;
        this.txtAwayScore = txtAwayScore;
        this.txtAwayTeamName = txtAwayTeamName;
        this.tvDate = tvDate;
        this.txtHomeScore = txtHomeScore;
        this.txtHomeTeamName = txtHomeTeamName;
        this.tvTime = tvTime;
        this.txtTitle = txtTitle;
    }
}
