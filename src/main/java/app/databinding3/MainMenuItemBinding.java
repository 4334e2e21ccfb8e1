/*
 * Binds ten mapped views (a switch, a content layout, a badge container, an action button, title
 * and subtitle texts) to five LiveData fields of MainActivityViewModel, and routes title and
 * subtitle taps back to the view model. Each observed field owns one dirty bit, which
 * onFieldChange and the onChange helpers set under the object's lock. requestRebind leads to
 * executeBindings, which snapshots and clears the bits, reads only the LiveData the set bits need,
 * re-registers those observers and updates only the views those bits guard. Taps arrive through
 * two ActionClickListener objects that call onClick with ids 1 and 2.
 */
package app.databinding3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import app.binding.callbacks.ActionClickListener;
import app.core.Resource2;
import com.branelor.app.main.activity.MainActivityViewModel;
import com.branelor.core_ui.customviews.BranelorSwitch;
import com.branelor.core_ui.customviews.BadgeView;
import com.branelor.sanardo.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;

import dining.DiningSubtitle;
import app.binding.listeners.OnClickCallback;
import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;
import androidx.databinding.ViewDataBinding;

public final class MainMenuItemBinding extends MainActivityBindingBase implements OnClickCallback {
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Built with 2 as its first argument, matching the id that onClick handles for the subtitle;
     * it is attached on each pass that has bit 64 set.
     */
    public final ActionClickListener subtitleClickListener;
    /**
     * Built with 1 as its first argument, matching the id that onClick handles for the title.
     */
    public final ActionClickListener titleClickListener;
    /**
     * Bits 1, 2, 4, 8 and 0x10 track switchVisible, contentHidden, classesMode, secondaryTitle and
     * badgeText. Bits 32 and 64 appear in every view-update mask. Bits from 128 up are set only
     * inside executeBindings.
     */
    public long dirtyFlags;

    static {
        // Fills slots 7–9 of the ten-slot array mapBindings returns; the constructor reads slots
        // 0–9 by position.
        viewIndexes.put(R.id.roomsMenuBadgeView, 7);
        viewIndexes.put(R.id.iv_splash_bg, 8);
        viewIndexes.put(R.id.iv_logo_and_text, 9);
    }

    public MainMenuItemBinding(View view) {
        this(view, mapBindings(null, view, 10, null, viewIndexes));
    }

    private MainMenuItemBinding(View view, Object[] indexArray) {
        super(null,view,(BranelorSwitch)indexArray[5],(ConstraintLayout)indexArray[2],(FrameLayout)indexArray[6],(ImageView)indexArray[9],(ImageView)indexArray[8],(MaterialButton)indexArray[1],(BadgeView)indexArray[7],(AppCompatTextView)indexArray[3],(AppCompatTextView)indexArray[4]);
        // -1 marks every bit dirty until invalidateAll replaces it with 64.
        this.dirtyFlags = -1;
        // The mapped views, the root layout included, get their tags cleared; then the root view
        // is tagged with this binding under R.id.dataBinding.
        modeSwitch.setTag(null);
        contentLayout.setTag(null);
        badgeContainer.setTag(null);
        ((ConstraintLayout)indexArray[0]).setTag(null);
        actionButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        view.setTag(R.id.dataBinding,this);
        subtitleClickListener = new ActionClickListener(2,2,this);
        titleClickListener = new ActionClickListener(1,2,this);
        // Both listeners are created before this call because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is assigned, not ORed. Bit 64 sits in every view-update mask, so this bit
            // alone makes the next pass re-read every value it needs and reapply every view.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    // Sets the dirty bit of the observable registered at the given index
    @Override
    protected boolean onFieldChange(int fieldId, Object obj, int set) {
        LiveData observable;
        // Field ids match the slots passed to updateLiveDataRegistration: 0 switchVisible sets bit
        // 1 here, 1 contentHidden sets bit 2, 2 classesMode sets bit 4, 3 secondaryTitle sets bit
        // 8 and 4 badgeText sets bit 0x10. A change counts only when set is 0. Returning true
        // makes the library schedule a rebind; an unknown id or another set value returns false.
        switch(fieldId) {
            case 0:
                observable = (LiveData)obj;
                if(set == 0) {
                    synchronized(this) {
                        dirtyFlags|= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                observable = (LiveData)obj;
                return onChangeSubmitState(set);
            case 2:
                observable = (LiveData)obj;
                return onChangeTitle(set);
            case 3:
                observable = (LiveData)obj;
                return onChangeMenuVisible(set);
            case 4:
                observable = (LiveData)obj;
                return onChangeSubtitle(set);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        MainActivityViewModel viewModel = this.viewModel;
        boolean flagActionButtonReviewOrSubmit;
        Boolean isSchool;
        float modeSwitchAlpha;
        boolean flagInviteHereSchools;
        boolean isClassesTitle;
        String titleText;
        Drawable subTitleStartDrawable;
        Drawable titleTopDrawable;
        boolean badgeVisible;
        // 127 covers bits 1 through 64; when none of them is set, the else branch leaves every
        // computed value at its default.
        if((flags & 127L) != 0) {
            // The same 96 mask guards the apply step, so whenever it is applied this value is
            // true.
            flagActionButtonReviewOrSubmit = (flags & 96L) != 0;
            long switchFlags = flags & 97L;
            if(switchFlags != 0) {
                LiveData schoolsFlag = null;
                if(viewModel != null) {
                    schoolsFlag = viewModel.switchVisible;
                }
                // Registers the observer in slot 0, replacing any earlier one; a null LiveData, as
                // when viewModel is null, leaves the slot unobserved.
                updateLiveDataRegistration(0, schoolsFlag);
                isSchool = null;
                if(schoolsFlag != null) {
                    isSchool = (Boolean)schoolsFlag.getValue();
                }
                // safeUnbox turns null into false, so an unset switchVisible counts as false.
                boolean flagInviteHere = ViewDataBinding.safeUnbox(isSchool);
                if(switchFlags != 0) {
                    flags |= (flagInviteHere) ? 256L : 128L;
                }
                // The weight is 1.0 when ViewDataBinding.I returns true for the switchVisible value, otherwise
                // 0.0.
                modeSwitchAlpha = flagInviteHere ? 1.0F : 0.0F;
            }
            else {
                isSchool = null;
                modeSwitchAlpha = 0.0F;
            }
            // 98 = 2|32|64. The content layout gets the negation of ViewDataBinding.I applied to
            // contentHidden.
            if((flags & 98L) != 0) {
                LiveData flagsVisible = null;
                if(viewModel != null) {
                    flagsVisible = viewModel.contentHidden;
                }
                updateLiveDataRegistration(1, flagsVisible);
                flagInviteHereSchools = ViewDataBinding.safeUnbox(flagsVisible != null ? (Boolean)flagsVisible.getValue() : null);
                // Example: a null or false contentHidden gives true, so contentLayout is bound
                // visible; only true hides it.
                flagInviteHereSchools = !flagInviteHereSchools;
            }
            else {
                flagInviteHereSchools = false;
            }
            if((flags & 108L) != 0) {
                LiveData isClasses = null;
                if(viewModel != null) {
                    isClasses = viewModel.classesMode;
                }
                // This also runs for bit 8, because the subtitle source chosen below depends on
                // classesMode.
                updateLiveDataRegistration(2, isClasses);
                isClassesTitle = ViewDataBinding.safeUnbox(isClasses != null ? (Boolean)isClasses.getValue() : null);
                if((flags & 100L) != 0) {
                    flags |= (isClassesTitle) ? 0x400L | 0x1000L | 0x4000L : 0x200L | 0x800L | 0x2000L;
                }
                if((flags & 0x6cL) != 0) {
                    // 0x10000 marks classes mode; 0x8000 marks that secondaryTitle must be read
                    // for the subtitle.
                    flags |= (isClassesTitle) ? 0x10000L : 0x8000L;
                }
                if((flags & 0x64L) != 0) {
                    // The title text and its top drawable both follow classesMode:
                    // R.string.classes with ic_classes, or R.string.menu with ic_menu.
                    titleText = (isClassesTitle) ? this.titleText.getResources().getString(R.string.classes) : this.titleText.getResources().getString(R.string.menu);
                    Context titleContext = this.titleText.getContext();
                    int titleDrawableId = isClassesTitle ? R.drawable.ic_classes : R.drawable.ic_menu;
                    titleTopDrawable = AppCompatResources.getDrawable(titleContext,titleDrawableId);
                    Context subTitleContext = subtitleText.getContext();
                    // The subtitle's start drawable swaps the other way: ic_school outside classes
                    // mode, ic_menu inside it.
                    int menuTitleId = !isClassesTitle ? R.drawable.ic_school : R.drawable.ic_menu;
                    subTitleStartDrawable = AppCompatResources.getDrawable(subTitleContext,menuTitleId);
                }
                else {
                    titleText = null;
                    subTitleStartDrawable = null;
                    titleTopDrawable = null;
                }
            }
            else {
                isClassesTitle = false;
                titleText = null;
                subTitleStartDrawable = null;
                titleTopDrawable = null;
            }
            if((flags & 112L) != 0) {
                LiveData subtitle = null;
                if(viewModel != null) {
                    subtitle = viewModel.badgeText;
                }
                updateLiveDataRegistration(4, subtitle);
                // Any non-null string shows the badge, the empty string included; a null value or
                // a missing badgeText hides it.
                badgeVisible = (subtitle != null ? (String)subtitle.getValue() : null) != null;
            }
            else {
                badgeVisible = false;
            }
        }
        else {
            flagActionButtonReviewOrSubmit = false;
            isClassesTitle = false;
            flagInviteHereSchools = false;
            isSchool = null;
            titleText = null;
            subTitleStartDrawable = null;
            titleTopDrawable = null;
            modeSwitchAlpha = 0.0F;
            badgeVisible = false;
        }
        String subTitleText = null;
        // Outside classes mode, secondaryTitle goes to updateLiveDataRegistration(3, ...) and its value becomes the
        // subtitle. In classes mode this block is skipped and the subtitle is the menu string
        // instead.
        if((flags & 32768L) != 0) {
            LiveData subTitleObservable = null;
            if(viewModel != null) {
                subTitleObservable = viewModel.secondaryTitle;
            }
            updateLiveDataRegistration(3, subTitleObservable);
            if(subTitleObservable != null) {
                subTitleText = (String)subTitleObservable.getValue();
            }
        }
        // 0x6c = 4|8|32|64. Example: a secondaryTitle change sets only bit 8. classesMode is then
        // re-read, 0x8000 is set when it is false, the new string is read above, and at the end
        // only the subtitle text and content description are reapplied.
        long subtitleFlags = flags & 0x6cL;
        if(subtitleFlags != 0) {
            if(isClassesTitle) {
                subTitleText = subtitleText.getResources().getString(R.string.menu);
            }
        }
        else {
            subTitleText = null;
        }

        if((flags & 97L) != 0) {
            // The switch gets the raw Boolean, null included, while the subtitle weight below uses
            // the unboxed value.
            BindingAdapters.bindVisibility(modeSwitch,isSchool);
            View subtitleView = subtitleText;
            Float modeSwitchAlphaFloat = Float.valueOf(modeSwitchAlpha);
            // The cast needs the subtitle's layout params to be ConstraintLayout.LayoutParams, so
            // the subtitle must sit in a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)(subtitleView != null ? subtitleView.getLayoutParams() : null);
            if(layoutParams != null) {
                layoutParams.horizontalWeight = modeSwitchAlphaFloat;
            }
        }
        if((flags & 98L) != 0) {
            BindingAdapters.bindVisibility(contentLayout,Boolean.valueOf(flagInviteHereSchools));
        }
        if((flags & 112L) != 0) {
            BindingAdapters.bindVisibility(badgeContainer,Boolean.valueOf(badgeVisible));
        }
        if((flags & 96L) != 0) {
            BindingAdapters.bindVisibility(actionButton,Boolean.valueOf(flagActionButtonReviewOrSubmit));
        }
        if((flags & 100L) != 0) {
            // The content description is set only on API level 4 or higher and repeats the title
            // string.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.titleText.setContentDescription(titleText);
            }
            AppCompatTextView titleTextView = this.titleText;
            if(titleTextView != null) {
                // Relative variant: the drawable goes on top, with nothing at start, end or
                // bottom.
                titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, titleTopDrawable, null, null);
            }
            TextViewBindingAdapter.setText(this.titleText,titleText);
            AppCompatTextView subtitleTextView = subtitleText;
            if(subtitleTextView != null) {
                subtitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(subTitleStartDrawable, null, null, null);
            }
        }
        // 0x40 is only set by a full invalidation
        if((flags & 64L) != 0) {
            this.titleText.setOnClickListener(titleClickListener);
            subtitleText.setOnClickListener(subtitleClickListener);
        }
        // In classes mode this applies the menu string; otherwise it applies the secondaryTitle
        // value, or null when viewModel or that LiveData is null.
        if(subtitleFlags != 0) {
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                subtitleText.setContentDescription(subTitleText);
            }
            TextViewBindingAdapter.setText(subtitleText,subTitleText);
        }
    }

    @Override
    public final void onClick(int id) {
        // True only for a non-null viewModel; a tap with no viewModel does nothing.
        boolean viewModelStateBoolean = false;
        if(id == 1) {
            MainActivityViewModel viewModel = this.viewModel;
            if(viewModel != null) {
                viewModelStateBoolean = true;
            }
            if(viewModelStateBoolean) {
                // Title tap: when d_2.R accepts isRoomsMode's value, menuSelection is fired only
                // if d_2.R also accepts the Boolean data of consentEvent's Resource2; otherwise
                // menuHeader is fired. Each event is a new Object, so observers get a distinct
                // value on every tap.
                Boolean viewModelSubmitState = viewModel.isRoomsMode().getValue();
                if(d_2.R(viewModelSubmitState)) {
                    Resource2 viewModelSubtitle = (Resource2)viewModel.getConsentEvent().getValue();
                    if(d_2.R(viewModelSubtitle != null ? (Boolean)viewModelSubtitle.getData() : null)) {
                        viewModel.getMenuSelection().setValue(new Object());
                    }
                }
                else {
                    viewModel.getMenuHeader().setValue(new Object());
                }
            }
        }
        else if(id == 2) {
            MainActivityViewModel viewModel2 = this.viewModel;
            if(viewModel2 != null) {
                viewModelStateBoolean = true;
            }
            if(viewModelStateBoolean) {
                Boolean viewModelSubmitState2 = viewModel2.isRoomsMode().getValue();
                // Subtitle tap: in rooms mode menuSchools is fired; otherwise the current
                // menuItems list is turned into a DiningSubtitle array and set on themeColor.
                if(d_2.R(viewModelSubmitState2)) {
                    viewModel2.getMenuSchools().setValue(new Object());
                }
                else {
                    List<DiningSubtitle> subtitles = viewModel2.getMenuItems().getValue();
                    List safeSubtitles = subtitles;
                    DiningSubtitle[] safeSubtitlesArray = new DiningSubtitle[0];
                    // A zero-length array argument makes toArray allocate an array of the list's
                    // exact size.
                    Object[] arrayOfSafeSubtitles = safeSubtitles.toArray(safeSubtitlesArray);
                    viewModel2.getThemeColor().setValue((DiningSubtitle[])arrayOfSafeSubtitles);
                }
            }
        }
    }

    /**
     * Bit 2 belongs to contentHidden (field 1); only contentLayout's visibility is reapplied.
     */
    public final boolean onChangeSubmitState(int id) {
        if(id == 0) {
            synchronized(this) {
                dirtyFlags|= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 belongs to classesMode (field 2); the title text, both drawables and the subtitle are
     * recomputed.
     */
    public final boolean onChangeTitle(int index) {
        if(index == 0) {
            synchronized(this) {
                dirtyFlags|= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 belongs to badgeText (field 4); only the badge container's visibility is reapplied.
     */
    public final boolean onChangeSubtitle(int index) {
        if(index == 0) {
            synchronized(this) {
                dirtyFlags|= 0x10;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8 belongs to secondaryTitle (field 3); classesMode is re-read to pick the subtitle
     * source, then only the subtitle is reapplied.
     */
    public final boolean onChangeMenuVisible(int index) {
        if(index == 0) {
            synchronized(this) {
                dirtyFlags|= 0x8;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
