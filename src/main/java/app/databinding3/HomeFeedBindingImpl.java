/*
 * Connects the home feed layout to HomeViewModel: it locates the views, observes five LiveData
 * sources of the view model, and pushes their values into visibilities, texts and the toolbar
 * subtitle. Each source owns one bit of mDirtyFlags; onFieldChange sets that bit when its LiveData
 * fires, and invalidateAll sets bit 128 to force everything. executeBindings snapshots and clears
 * the flags under the lock, recomputes only the value groups whose masks meet the snapshot, then
 * applies them to views under the same masks. Every mask includes bits 64 and 128, so a full
 * invalidation refreshes every group.
 */
package app.databinding3;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.app.home.ui.HomeViewModel;
import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import dining.DiningSubtitle;
import app.assessment.network.Menu;

import java.util.List;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class HomeFeedBindingImpl extends HomeFeedBindingBase {

    /**
     * Maps layout ids of views with no binding tag to their slots 14 to 28 in the array built by
     * mapBindings; slots 0 to 13 hold the tagged views.
     */
    public static final SparseIntArray sViewsWithIdsHomeFeed;

    /**
     * Bit set of pending work: bits 1, 2, 4, 8 and 16 stand for the notifications, event trigger,
     * school, organization and feed LiveData in slots 0 to 4, and bit 128 for a full refresh. It
     * starts at -1, all bits set, until the constructor's invalidateAll replaces it with 128.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIdsHomeFeed = sparseIntArray;
        sparseIntArray.put(R.id.appBarLayout, 14);
        sViewsWithIdsHomeFeed.put(R.id.organization_logo, 15);
        sViewsWithIdsHomeFeed.put(R.id.srl_home_feed_fragment, 16);
        sViewsWithIdsHomeFeed.put(R.id.nsv_home_feed, 17);
        sViewsWithIdsHomeFeed.put(R.id.permission_holder_top, 18);
        sViewsWithIdsHomeFeed.put(R.id.tv_combined_feed_feed_title, 19);
        sViewsWithIdsHomeFeed.put(R.id.permission_holder_bellow, 20);
        sViewsWithIdsHomeFeed.put(R.id.tv_combined_feed_events_title, 21);
        sViewsWithIdsHomeFeed.put(R.id.cl_menu, 22);
        sViewsWithIdsHomeFeed.put(R.id.tv_combined_feed_menu_title, 23);
        sViewsWithIdsHomeFeed.put(R.id.tv_combined_feed_breakfast_label, 24);
        sViewsWithIdsHomeFeed.put(R.id.view_breakfast, 25);
        sViewsWithIdsHomeFeed.put(R.id.tv_dining_fragment_lunch_label, 26);
        sViewsWithIdsHomeFeed.put(R.id.view_dinner, 27);
        sViewsWithIdsHomeFeed.put(R.id.tv_dining_fragment_dinner_label, 28);
    }

    public HomeFeedBindingImpl(View view) {
        // The 29 is the size of the view array: the highest slot used, 28, plus one.
        this(view, mapBindings(null, view, 29, null, sViewsWithIdsHomeFeed));
    }

    /**
     * Array slots decide which view reaches which base field, so the argument order must match the
     * base constructor's parameter order; a slot holding a different view type fails at its cast
     * with ClassCastException.
     */
    private HomeFeedBindingImpl(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[22],
                (ImageView) bindings[15], (PermissionEmbedded) bindings[20], (PermissionEmbedded) bindings[18],
                (RecyclerView) bindings[2], (RecyclerView) bindings[7], (SwipeRefreshLayout) bindings[16],
                (TabLayout) bindings[5], (MaterialToolbar) bindings[1], (MaterialTextView) bindings[9],
                (MaterialTextView) bindings[13], (MaterialTextView) bindings[6], (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[11]);
        // Views without a field of their own; they are only cast to check their types.
        AppBarLayout appBarLayout = (AppBarLayout) bindings[14];
        NestedScrollView nsvHomeFeed = (NestedScrollView) bindings[17];
        MaterialTextView breakfastLabel = (MaterialTextView) bindings[24];
        MaterialTextView eventsTitle = (MaterialTextView) bindings[21];
        MaterialTextView feedTitle = (MaterialTextView) bindings[19];
        MaterialTextView menuTitle = (MaterialTextView) bindings[23];
        TextView dinnerLabel = (TextView) bindings[28];
        TextView lunchLabel = (TextView) bindings[26];
        View breakfastDivider = (View) bindings[25];
        View dinnerDivider = (View) bindings[27];
        // Clears the layout tags on the tagged views, slots 0 to 13, now that their slots are
        // known.
        this.clFeed.setTag(null);
        this.clNextEvents.setTag(null);
        this.clMenu.setTag(null);
        this.clDining.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.rvValsaLinFeedList.setTag(null);
        this.rvValsaLinEventList.setTag(null);
        this.tlNextEventsTabs.setTag(null);
        this.toolbar.setTag(null);
        this.tvValsaLinFeedTitle.setTag(null);
        this.tvValsaLinEventsTitle.setTag(null);
        this.tvValsaLinMenuTitle.setTag(null);
        this.tvValsaLinBreakfastLabel.setTag(null);
        this.tvValsaLinLunchLabel.setTag(null);
        // Stores this binding on the root view so the binding can be found again from the view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than adding to them; bit 128 is in every mask
            // executeBindings tests, so the next pass recomputes and applies every group.
            this.mDirtyFlags = 128L;
        }
        // Asks the base class to schedule executeBindings instead of running it here.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them in one locked step, so a LiveData change that
        // lands during this pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HomeViewModel viewModel = this.viewModel;
        boolean notificationsEmpty;
        boolean schoolsEmpty;
        String diningTitle;
        String feedTitle;
        int eventsVisibility;
        String eventsTitle;
        boolean hasSchools;
        int feedVisibility;
        String subtitle;
        int diningVisibility;
        boolean hasNotifications;
        LiveData eventTrigger;
        Boolean eventTriggerValue;
        // The feed branch leaves this block early with break. Every other path falls through to
        // the resets at its end, which null the menu texts and zero the visibilities; those values
        // are only applied when the feed bits are dirty.
        bindings:
        {
            if ((223L & dirtyFlags) != 0L) {
                // 195 covers both the notifications bit and the event trigger bit, so a change to
                // either one recomputes the notification count.
                long notificationsDirty = dirtyFlags & 195L;
                if (notificationsDirty != 0L) {
                    LiveData notificationsState;
                    if (viewModel != null) {
                        notificationsState = viewModel.getNotificationsState();
                    } else {
                        notificationsState = null;
                    }
                    // Slot 0 follows whatever LiveData the view model returns now; passing null
                    // drops the earlier observation.
                    this.updateLiveDataRegistration(0, notificationsState);
                    List notifications;
                    if (notificationsState != null) {
                        notifications = (List) notificationsState.getValue();
                    } else {
                        notifications = null;
                    }
                    int notificationCount;
                    // A missing list counts as 0 items, so with no view model hasNotifications is
                    // false and notificationsEmpty can be true.
                    if (notifications != null) {
                        notificationCount = notifications.size();
                    } else {
                        notificationCount = 0;
                    }
                    hasNotifications = notificationCount > 0;
                    // Extra bits 2048/1024 record which branch the menu title visibility takes below.
                    if (notificationsDirty != 0L) {
                        if (hasNotifications) {
                            dirtyFlags |= 2048L;
                        } else {
                            dirtyFlags |= 1024L;
                        }
                    }
                    // This needs a bit of 193, the mask that applies the value at the end; on a
                    // change to the event trigger alone it stays false and is not applied.
                    notificationsEmpty = (dirtyFlags & 193L) != 0L && notificationCount == 0;
                } else {
                    notificationsEmpty = false;
                    hasNotifications = false;
                }

                if ((dirtyFlags & 194L) != 0L) {
                    if (viewModel != null) {
                        eventTrigger = viewModel.getEventTrigger();
                    } else {
                        eventTrigger = null;
                    }
                    // Slot 1; its Boolean drives clMenu through bindVisibility and, when there are
                    // no notifications, the menu title.
                    this.updateLiveDataRegistration(1, eventTrigger);
                    if (eventTrigger != null) {
                        eventTriggerValue = (Boolean) eventTrigger.getValue();
                    } else {
                        eventTriggerValue = null;
                    }
                } else {
                    eventTrigger = null;
                    eventTriggerValue = null;
                }

                if ((dirtyFlags & 196L) != 0L) {
                    LiveData schoolState;
                    if (viewModel != null) {
                        schoolState = viewModel.getSchoolState();
                    } else {
                        schoolState = null;
                    }
                    this.updateLiveDataRegistration(2, schoolState);
                    List schools;
                    if (schoolState != null) {
                        schools = (List) schoolState.getValue();
                    } else {
                        schools = null;
                    }
                    int schoolCount;
                    if (schools != null) {
                        schoolCount = schools.size();
                    } else {
                        schoolCount = 0;
                    }
                    // Two flags come from one count: with 0 schools schoolsEmpty is true and
                    // hasSchools false, and with 3 schools it is the reverse.
                    hasSchools = schoolCount > 0;
                    schoolsEmpty = schoolCount == 0;
                } else {
                    schoolsEmpty = false;
                    hasSchools = false;
                }

                if ((dirtyFlags & 200L) != 0L) {
                    LiveData organizationState;
                    if (viewModel != null) {
                        organizationState = viewModel.getOrganizationState();
                    } else {
                        organizationState = null;
                    }
                    this.updateLiveDataRegistration(3, organizationState);
                    DiningSubtitle organization;
                    if (organizationState != null) {
                        organization = (DiningSubtitle) organizationState.getValue();
                    } else {
                        organization = null;
                    }
                    // The toolbar subtitle is the organization's name, or null when the view
                    // model, the source or its value is missing.
                    if (organization != null) {
                        subtitle = organization.getName();
                    } else {
                        subtitle = null;
                    }
                } else {
                    subtitle = null;
                }

                long feedDirty = dirtyFlags & 208L;
                if (feedDirty != 0L) {
                    LiveData feedState;
                    if (viewModel != null) {
                        feedState = viewModel.getFeedState();
                    } else {
                        feedState = null;
                    }
                    this.updateLiveDataRegistration(4, feedState);
                    Menu menu;
                    if (feedState != null) {
                        menu = (Menu) feedState.getValue();
                    } else {
                        menu = null;
                    }
                    // Lunch feeds the lunch label and clDining, dinner feeds the events title and
                    // clNextEvents, and breakfast feeds the feed title and clFeed.
                    if (menu != null) {
                        diningTitle = menu.getLunch();
                        eventsTitle = menu.getDinner();
                        feedTitle = menu.getBreakfast();
                    } else {
                        diningTitle = null;
                        feedTitle = null;
                        eventsTitle = null;
                    }
                    boolean diningTitleEmpty = TextUtils.isEmpty(diningTitle);
                    boolean eventsTitleEmpty = TextUtils.isEmpty(eventsTitle);
                    boolean feedTitleEmpty = TextUtils.isEmpty(feedTitle);
                    if (feedDirty != 0L) {
                        dirtyFlags |= diningTitleEmpty ? 512L : 256L;
                    }
                    if ((dirtyFlags & 208L) != 0L) {
                        dirtyFlags |= eventsTitleEmpty ? 8192L : 4096L;
                    }
                    if ((dirtyFlags & 208L) != 0L) {
                        dirtyFlags |= feedTitleEmpty ? 32768L : 16384L;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE, so an empty or null text hides its
                    // section: a menu with lunch "" and dinner "Soup" hides clDining and shows
                    // clNextEvents.
                    eventsVisibility = eventsTitleEmpty ? 8 : 0;
                    feedVisibility = feedTitleEmpty ? 8 : 0;
                    diningVisibility = diningTitleEmpty ? 8 : 0;
                    // Skips the resets below so the values just computed survive.
                    break bindings;
                }
            } else {
                notificationsEmpty = false;
                schoolsEmpty = false;
                eventTrigger = null;
                hasNotifications = false;
                subtitle = null;
                hasSchools = false;
                eventTriggerValue = null;
            }
            feedTitle = null;
            eventsTitle = null;
            diningTitle = null;
            eventsVisibility = 0;
            diningVisibility = 0;
            feedVisibility = 0;
        }

        boolean menuTitleGone;
        // Bit 1024 is set only when the notification count was just recomputed as 0, and only then
        // does the event trigger decide the menu title. The trigger is read again here because the
        // earlier read is skipped when only the notifications bit was dirty.
        if ((dirtyFlags & 1024L) != 0L) {
            if (viewModel != null) {
                eventTrigger = viewModel.getEventTrigger();
            }
            this.updateLiveDataRegistration(1, eventTrigger);
            if (eventTrigger != null) {
                eventTriggerValue = (Boolean) eventTrigger.getValue();
            }
            // safeUnbox turns a null Boolean into false, so a trigger of true gives false here,
            // and a trigger of false or null gives true.
            menuTitleGone = !ViewDataBinding.safeUnbox(eventTriggerValue);
        } else {
            menuTitleGone = false;
        }

        // With notifications present the title is hidden whatever the trigger says; the value is
        // only applied when these bits are dirty.
        long notificationsDirtyFlags = dirtyFlags & 195L;
        if (notificationsDirtyFlags != 0L) {
            if (hasNotifications) {
                menuTitleGone = true;
            }
        } else {
            menuTitleGone = false;
        }

        // Each apply step uses the same mask as the group that computed its values, so a view is
        // only touched when its inputs were refreshed.
        if ((208L & dirtyFlags) != 0L) {
            this.clFeed.setVisibility(feedVisibility);
            this.clNextEvents.setVisibility(eventsVisibility);
            this.clDining.setVisibility(diningVisibility);
            TextViewBindingAdapter.setText(this.tvValsaLinFeedTitle, feedTitle);
            TextViewBindingAdapter.setText(this.tvValsaLinEventsTitle, eventsTitle);
            TextViewBindingAdapter.setText(this.tvValsaLinLunchLabel, diningTitle);
        }

        if ((194L & dirtyFlags) != 0L) {
            BindingAdapters.bindVisibility(this.clMenu, eventTriggerValue);
        }

        if ((196L & dirtyFlags) != 0L) {
            // The two calls get opposite flags from one count, so for any school count one call
            // receives true and the other false.
            BindingAdapters.setGone(this.rvValsaLinFeedList, schoolsEmpty);
            BindingAdapters.setGone(this.tvValsaLinBreakfastLabel, hasSchools);
        }

        if ((193L & dirtyFlags) != 0L) {
            BindingAdapters.setGone(this.rvValsaLinEventList, notificationsEmpty);
            BindingAdapters.setGone(this.tlNextEventsTabs, notificationsEmpty);
        }

        if ((200L & dirtyFlags) != 0L) {
            this.toolbar.setSubtitle(subtitle);
        }

        if (notificationsDirtyFlags != 0L) {
            BindingAdapters.setGone(this.tvValsaLinMenuTitle, menuTitleGone);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting for executeBindings.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        LiveData liveData;
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 notifications, 1 event
        // trigger, 2 schools, 3 organization, 4 feed, and any other slot is ignored. A fieldId of
        // 0 means the whole value changed, the only case that marks a bit, and returning true
        // tells the base class a rebind is needed.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        } else {
                            liveData = (LiveData) observable;
                            return this.onFeedStateChange(fieldId);
                        }
                    } else {
                        liveData = (LiveData) observable;
                        return this.onOrganizationStateChange(fieldId);
                    }
                } else {
                    liveData = (LiveData) observable;
                    return this.onSchoolStateChange(fieldId);
                }
            } else {
                liveData = (LiveData) observable;
                return this.onEventTriggerChange(fieldId);
            }
        } else {
            liveData = (LiveData) observable;
            boolean changed = false;
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                    changed = true;
                }
            }
            return changed;
        }
    }

    /**
     * Slot 2 change: sets bit 4 for a whole-value change and otherwise reports no change.
     */
    public final boolean onSchoolStateChange(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 3 change: sets bit 8, the bit of the organization subtitle group.
     */
    public final boolean onOrganizationStateChange(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 1 change: sets bit 2, which reaches the notifications, menu and menu title groups.
     */
    public final boolean onEventTriggerChange(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Slot 4 change: sets bit 16, the bit of the feed menu texts and section visibilities.
     */
    public final boolean onFeedStateChange(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables are set through the typed setters; none is known by id here.
        return false;
    }
}
