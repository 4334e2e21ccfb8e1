/*
 * Holds the settings screen's views, view model and app version for SettingsBinding, which passes
 * the views in from its mapped slots and implements setViewModel to mark the view model dirty.
 */
package app.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.SettingsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public final MaterialCardView languageCard;
    public final MaterialCardView organizationsCard;
    public final MaterialCardView notificationsCard;
    public final MaterialCardView privacyPolicyCard;
    public final MaterialCardView termsOfUseCard;
    public final MaterialButton signOutButton;
    /**
     * In SettingsBinding this comes from the privacy_policy_container slot (27), while
     * privacyPolicyCard is a separate slot (6).
     */
    public final MaterialCardView legalCard;
    public final MaterialToolbar toolbar;
    public final MaterialTextView defaultLanguageText;
    /**
     * SettingsBinding writes the selected language's name into this view.
     */
    public final MaterialTextView termsText;
    public final MaterialTextView organizationsCountText;
    public final TextView appVersionText;
    /** The switch-organization link under the default organization card. */
    public final MaterialTextView tvChange;
    public final MaterialButton buttonAcademics;
    public final MaterialButton buttonScheduledMessages;
    public final MaterialButton buttonEvents;
    public final MaterialButton buttonMessages;
    public final MaterialButton buttonWhatever;
    /** The default school's name, beside the default organization title. */
    public final MaterialTextView defaultSchoolValue;
    /**
     * Set it through setViewModel, which marks bit 16 and schedules a rebind; writing the field
     * directly changes no view until some other dirty bit triggers a pass.
     */
    public SettingsViewModel viewModel;
    /**
     * Formatted into R.string.app_version_name on a pass with bit 8 or 32; assigning it directly
     * sets neither bit.
     */
    public String appVersion;

    /**
     * Views are stored in parameter order, and many parameters share a type, so callers must keep
     * this order for each view to land in the right field.
     */
    public SettingsBindingBase(Object obj, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, MaterialCardView materialCardView4, MaterialCardView materialCardView5, MaterialButton materialButton, MaterialCardView materialCardView6, MaterialToolbar materialToolbar, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, TextView textView, MaterialTextView tvChange, MaterialButton buttonAcademics, MaterialButton buttonScheduledMessages, MaterialButton buttonEvents, MaterialButton buttonMessages, MaterialButton buttonWhatever, MaterialTextView defaultSchoolValue) {
        // The 3 is the count of local observable slots, matching slots 0 to 2 for sessionActive,
        // the signed-in LiveData and selectedLanguage.
        super(obj, view, 3);
        this.languageCard = materialCardView;
        this.organizationsCard = materialCardView2;
        this.notificationsCard = materialCardView3;
        this.privacyPolicyCard = materialCardView4;
        this.termsOfUseCard = materialCardView5;
        this.signOutButton = materialButton;
        this.legalCard = materialCardView6;
        this.toolbar = materialToolbar;
        this.defaultLanguageText = materialTextView;
        this.termsText = materialTextView2;
        this.organizationsCountText = materialTextView3;
        this.appVersionText = textView;
        this.tvChange = tvChange;
        this.buttonAcademics = buttonAcademics;
        this.buttonScheduledMessages = buttonScheduledMessages;
        this.buttonEvents = buttonEvents;
        this.buttonMessages = buttonMessages;
        this.buttonWhatever = buttonWhatever;
        this.defaultSchoolValue = defaultSchoolValue;
    }

    /**
     * SettingsBinding's version stores the view model, sets bit 16, notifies property 47 and
     * requests a rebind.
     */
    public abstract void setViewModel(SettingsViewModel viewModel);
}
