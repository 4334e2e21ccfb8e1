/*
 * Binds the settings screen to a SettingsViewModel and an app version string. Three LiveData
 * sources are observed at local slots 0 to 2: sessionActive shows or hides the language,
 * organizations and notifications cards, the repository's signed-in flow (wrapped as LiveData)
 * shows or hides signOutButton, and selectedLanguage supplies the name put in termsText.
 * onFieldChange and setViewModel set dirty bits; executeBindings reads and clears them under the
 * lock and updates only the views whose masks match. Tapping privacyPolicyCard navigates to the
 * notifications screen.
 */
package app.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.media.settings.ui.SettingsViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.callbacks.ActionClickListener;
import app.home.sections.IdentifiedName;
import androidx.lifecycle.FlowLiveDataConversions;
import app.ui.NavigationViewModel;

import adapters.BindingAdapters;

import kotlinx.coroutines.flow.MutableStateFlow;

import listeners.BindingListener;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.databinding.adapters.TextViewBindingAdapter;


public final class SettingsBinding extends SettingsBindingBase implements BindingListener {
    /**
     * Bit 1 marks sessionActive, bit 2 the signed-in LiveData, bit 4 selectedLanguage, bit 16 a
     * new view model and bit 32 a full invalidation; bit 8 appears only in the version mask 40.
     * Starts at -1, replaced with 32 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;
    /**
     * Sends privacyPolicyCard clicks to onCallbackClick; created once and attached only on a full
     * invalidation pass.
     */
    public final ActionClickListener mCallback1;

    /**
     * Slots 8 to 41 come from this map; slots 0 to 7 are the tagged views cleared in the
     * constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBarLayout, 8);
        viewIdMap.put(R.id.toolbar, 9);
        viewIdMap.put(R.id.switchList, 10);
        viewIdMap.put(R.id.tv_language, 11);
        viewIdMap.put(R.id.tv_default_language_name, 12);
        viewIdMap.put(R.id.iv_language_dropdown, 13);
        viewIdMap.put(R.id.viewSeparator, 14);
        viewIdMap.put(R.id.iv_my_organizations_icon, 15);
        viewIdMap.put(R.id.tv_my_organizations_title, 16);
        viewIdMap.put(R.id.tv_my_organizations_count, 17);
        viewIdMap.put(R.id.iv_my_organizations_dropdown, 18);
        viewIdMap.put(R.id.drop_element_school_icon, 19);
        viewIdMap.put(R.id.tv_default_school_title, 20);
        viewIdMap.put(R.id.iv_default_organization_dropdown, 21);
        viewIdMap.put(R.id.iv_notifications, 22);
        viewIdMap.put(R.id.tv_notifications_title, 23);
        viewIdMap.put(R.id.tv_notifications_desc, 24);
        viewIdMap.put(R.id.iv_notifications_dropdown, 25);
        viewIdMap.put(R.id.tv_legal_label, 26);
        viewIdMap.put(R.id.privacy_policy_container, 27);
        viewIdMap.put(R.id.iv_privacy_policy_icon, 28);
        viewIdMap.put(R.id.tv_privacy_policy_title, 29);
        viewIdMap.put(R.id.iv_privacy_policy_btn, 30);
        viewIdMap.put(R.id.cv_terms_of_use, 31);
        viewIdMap.put(R.id.iv_terms_of_use_icon, 32);
        viewIdMap.put(R.id.tv_terms_of_use_title, 33);
        viewIdMap.put(R.id.iv_terms_of_use_btn, 34);
        viewIdMap.put(R.id.tv_change, 35);
        viewIdMap.put(R.id.button_academics, 36);
        viewIdMap.put(R.id.button_scheduled_messages, 37);
        viewIdMap.put(R.id.button_events, 38);
        viewIdMap.put(R.id.button_messages, 39);
        viewIdMap.put(R.id.button_whatever, 40);
        viewIdMap.put(R.id.tv_default_school_value, 41);
    }

    public SettingsBinding(View view) {
        // 42 must exceed the highest slot in viewIdMap, which is 41.
        this(view, ViewDataBinding.mapBindings(null, view, 42, null, viewIdMap));
    }

    private SettingsBinding(View view, Object[] bindings) {
        // Arguments go to the base by position, and several share the type MaterialCardView, so a
        // swapped slot would compile and bind the wrong view: slot 2 is languageCard, 4
        // organizationsCard, 3 notificationsCard, 6 privacyPolicyCard, 31 termsOfUseCard, 1
        // signOutButton and 27 legalCard.
        super(null, view, (MaterialCardView) bindings[2], (MaterialCardView) bindings[4], (MaterialCardView) bindings[3], (MaterialCardView) bindings[6], (MaterialCardView) bindings[31], (MaterialButton) bindings[1], (MaterialCardView) bindings[27], (MaterialToolbar) bindings[9], (MaterialTextView) bindings[12], (MaterialTextView) bindings[5], (MaterialTextView) bindings[17], (TextView) bindings[7], (MaterialTextView) bindings[35], (MaterialButton) bindings[36], (MaterialButton) bindings[37], (MaterialButton) bindings[38], (MaterialButton) bindings[39], (MaterialButton) bindings[40], (MaterialTextView) bindings[41]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[8];
        ImageView schoolIcon = (ImageView) bindings[19];
        ImageView defaultOrganizationDropdown = (ImageView) bindings[21];
        ImageView languageDropdown = (ImageView) bindings[13];
        ImageView myOrganizationsDropdown = (ImageView) bindings[18];
        ImageView myOrganizationsIcon = (ImageView) bindings[15];
        ImageView notificationsIcon = (ImageView) bindings[22];
        ImageView notificationsDropdown = (ImageView) bindings[25];
        ImageView privacyPolicyButton = (ImageView) bindings[30];
        ImageView privacyPolicyIcon = (ImageView) bindings[28];
        ImageView termsOfUseButton = (ImageView) bindings[34];
        ImageView termsOfUseIcon = (ImageView) bindings[32];
        NestedScrollView switchList = (NestedScrollView) bindings[10];
        MaterialTextView defaultSchoolTitle = (MaterialTextView) bindings[20];
        MaterialTextView languageLabel = (MaterialTextView) bindings[11];
        TextView legalLabel = (TextView) bindings[26];
        MaterialTextView myOrganizationsTitle = (MaterialTextView) bindings[16];
        MaterialTextView notificationsDescription = (MaterialTextView) bindings[24];
        MaterialTextView notificationsTitle = (MaterialTextView) bindings[23];
        MaterialTextView privacyPolicyTitle = (MaterialTextView) bindings[29];
        MaterialTextView termsOfUseTitle = (MaterialTextView) bindings[33];
        View viewSeparator = (View) bindings[14];
        this.languageCard.setTag((Object) null);
        this.organizationsCard.setTag((Object) null);
        this.notificationsCard.setTag((Object) null);
        this.privacyPolicyCard.setTag((Object) null);
        this.signOutButton.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.termsText.setTag((Object) null);
        this.appVersionText.setTag((Object) null);
        // Tags the root with this binding so the data binding library can find it from the view.
        view.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ActionClickListener(1, 17, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is sessionActive (bit 1), slot 1 the signed-in LiveData (bit 2) and slot 2
        // selectedLanguage (bit 4); each counts only when fieldId is 0.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                LiveData languageLiveData = (LiveData) object;
                return onLanguageFlowChanged(fieldId);
            }
            LiveData signOutLiveData = (LiveData) object;
            return onLegalFlowChanged(fieldId);
        }
        LiveData sessionLiveData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in masks 49, 50 and 52, so a new view model re-registers all three
            // LiveData slots and refreshes the views that depend on them.
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(47);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }

    /**
     * Marks slot 2, selectedLanguage, dirty with bit 4 when fieldId is 0.
     */
    public final boolean onLanguageFlowChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
            return true;
        }
    }

    /**
     * Marks slot 1, the signed-in LiveData, dirty with bit 2 when fieldId is 0.
     */
    public final boolean onLegalFlowChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
            return true;
        }
    }

    @Override
    public final void onCallbackClick(int sourceId) {
        // Assigning SettingsViewModel here requires it to be a NavigationViewModel; with none set,
        // the tap is ignored.
        NavigationViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigate(new ActionOnlyNavDirections(R.id.action_settingsFragment_to_notificationsFragment));
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so a LiveData change reported mid-pass stays set
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String appVersion = this.appVersion;
        SettingsViewModel viewModel = this.viewModel;
        // 40 is 8|32, so the version text is formatted only on a full invalidation or bit 8;
        // otherwise versionText stays null and the view is not touched.
        long versionDirty = 40 & dirtyFlags;
        String languageName = null;
        Boolean sessionActive = null;
        String versionText = versionDirty != 0 ? this.appVersionText.getResources().getString(R.string.app_version_name, appVersion) : null;
        Boolean signOutVisible;
        // 55 is 1|2|4|16|32, the union of the three LiveData masks, so the view model is consulted
        // only when one of them is dirty.
        if ((55 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData sessionLiveData = viewModel != null ? viewModel.sessionActive : null;
                updateLiveDataRegistration(0, sessionLiveData);
                if (sessionLiveData != null) {
                    sessionActive = (Boolean) sessionLiveData.getValue();
                } else {
                    sessionActive = null;
                }
            } else {
                sessionActive = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData signOutLiveData;
                if (viewModel != null) {
                    MutableStateFlow stateFlow = viewModel.repository.getSignedIn();
                    // Each pass that enters here wraps the signed-in flow in a new LiveData and
                    // registers it at slot 1 in place of the previous one.
                    signOutLiveData = FlowLiveDataConversions.asLiveData(stateFlow);
                } else {
                    signOutLiveData = null;
                }
                updateLiveDataRegistration(1, signOutLiveData);
                if (signOutLiveData != null) {
                    signOutVisible = (Boolean) signOutLiveData.getValue();
                } else {
                    signOutVisible = null;
                }
            } else {
                signOutVisible = null;
            }
            // For example, a selectedLanguage change sets only bit 4: 52 matches, so termsText
            // updates, while 49 and 50 do not, leaving card and button visibility alone.
            if ((dirtyFlags & 52) != 0) {
                LiveData languageLiveData = viewModel != null ? viewModel.selectedLanguage : null;
                updateLiveDataRegistration(2, languageLiveData);
                // A null LiveData, null value or null name leaves languageName null when it is
                // passed to termsText.
                IdentifiedName language = languageLiveData != null ? (IdentifiedName) languageLiveData.getValue() : null;
                if (language != null) {
                    languageName = language.getName();
                }
            }
        } else {
            languageName = null;
            signOutVisible = null;
        }
        if ((dirtyFlags & 49) != 0) {
            // The three cards share the sessionActive value, so a null value, with no view model
            // or no data yet, reaches setVisible for all three.
            BindingAdapters.setVisible(this.languageCard, sessionActive);
            BindingAdapters.setVisible(this.organizationsCard, sessionActive);
            BindingAdapters.setVisible(this.notificationsCard, sessionActive);
        }
        // Only a full invalidation attaches the click listener, not bit 16, so it is set on the
        // first pass and kept.
        if ((32 & dirtyFlags) != 0) {
            this.privacyPolicyCard.setOnClickListener(this.mCallback1);
        }
        if ((50 & dirtyFlags) != 0) {
            BindingAdapters.setVisible(this.signOutButton, signOutVisible);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.termsText, languageName);
        }
        if (versionDirty != 0) {
            TextViewBindingAdapter.setText(this.appVersionText, versionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 32, which every mask in executeBindings includes, so the
            // next pass rebinds all views.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The view model and version are set through their setters; no variable is known by id here.
        return false;
    }
}
