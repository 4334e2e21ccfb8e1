/*
 * Binds the documents list screen to DocumentsListViewModel. Seven observables, six LiveData and
 * one StateFlow, are registered under local field ids 0 to 6. When one changes, onFieldChange
 * raises its dirty bit (0x1 to 0x40), and invalidateAll raises 0x100. executeBindings copies and
 * clears the bits and re-reads only the sources whose masks hit. It adds derived bits for null or
 * non-null and empty or non-empty choices, then updates the action button, list padding,
 * breadcrumb, loading indicator, list and empty-text visibility, and toolbar title and subtitle.
 * Each registration is refreshed whenever its source is re-read.
 */
package app.documents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core_ui.ViewState;
import com.branelor.core_ui.customviews.WaitProgress;
import com.branelor.core_ui.customviews.breadcrumb.BreadCrumbView;
import com.branelor.materials.documents.ui.DocumentsListViewModel;
import com.branelor.sanardo.R;
import androidx.databinding.ViewDataBindingKtx;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import adapters.BindingAdapters;
import app.core.Resource2;
import dining.DiningSubtitle;
import dining.DiningTitle;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class DocumentsListBindingImpl extends DocumentsListBinding {

    /**
     * Slots 7 to 12 are located by view id; slots 0 to 6 come from layout tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.appBarLayout, 7);
        viewIdMap.put(R.id.swrDocuments, 8);
        viewIdMap.put(R.id.cl_staff_container, 9);
        viewIdMap.put(R.id.progress_bar, 10);
        viewIdMap.put(R.id.empty_list_text, 11);
        viewIdMap.put(R.id.empty_icon, 12);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 0x100.
     */
    public long dirtyFlags = -1L;

    public DocumentsListBindingImpl(View view) {
        this(view, mapBindings(null, view, 13, null, viewIdMap));
    }

    private DocumentsListBindingImpl(View view, Object[] bindings) {
        // Slot order: 0 root CoordinatorLayout, 1 toolbar, 2 emptyText, 3 list, 4 breadcrumb, 5
        // action button, 6 loading indicator, 8 refresh layout, 10 to 12 progress bar, empty-list
        // text and icon.
        super(null, view, (MaterialButton) bindings[5], (WaitProgress) bindings[6], (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[8], (BreadCrumbView) bindings[4], (MaterialToolbar) bindings[1],
                (MaterialTextView) bindings[2], (ProgressBar) bindings[10], (MaterialTextView) bindings[11], (ImageView) bindings[12]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[7];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[9];

        this.actionButton.setTag(null);

        ((CoordinatorLayout) bindings[0]).setTag(null);

        this.loadingProgress.setTag(null);

        this.documentsList.setTag(null);

        this.breadCrumb.setTag(null);

        this.toolbar.setTag(null);

        this.emptyText.setTag(null);
        // Lets the binding be retrieved from its root view.
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        boolean changed = false;
        // Field id to bit: 0 selected folder id 0x1, 1 search text 0x2, 2 search query 0x4, 3 view
        // state 0x8, 4 refreshing flow 0x10, 5 organization names 0x20, 6 organization ids 0x40.
        switch (localFieldId) {
            case 0:
                {
                    LiveData liveData = (LiveData) object;
                    // Only property id 0 marks the binding dirty; any other id returns false, so
                    // no rebind is requested.
                    if (index == 0) {
                        synchronized (this) {
                            dirtyFlags |= 0x1L;
                            changed = true;
                        }
                    }
                    return changed;
                }
            case 1:
                {
                    LiveData liveData = (LiveData) object;
                    return onBottomBarChanged(index);
                }
            case 2:
                {
                    LiveData liveData = (LiveData) object;
                    return onSearchTextChanged(index);
                }
            case 3:
                {
                    LiveData liveData = (LiveData) object;
                    return onViewStateChanged(index);
                }
            case 4:
                {
                    Flow flow = (Flow) object;
                    return onLoadingFlowChanged(index);
                }
            case 5:
                {
                    LiveData liveData = (LiveData) object;
                    return onSubtitleChanged(index);
                }
            case 6:
                {
                    LiveData liveData = (LiveData) object;
                    return onTitleChanged(index);
                }
            default:
                return false;
        }
    }

    public final boolean onSubtitleChanged(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onTitleChanged(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 4 is a StateFlow, registered through updateStateFlowRegistration rather than as a
     * LiveData.
     */
    public final boolean onLoadingFlowChanged(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onBottomBarChanged(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onSearchTextChanged(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onViewStateChanged(int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock: a change arriving mid-pass raises a fresh bit and gets
        // its own rebind.
        synchronized (this) {
//            Reset dirty flags.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DocumentsListViewModel viewModel =
            this.viewModel;
        Boolean selectedFolderIdNotNull;
        float actionButtonMarginBottom;
        boolean searchQueryIsEmpty;
        int loadingProgressTextRes;
        boolean isLoading;
        Boolean isRefreshing;
        boolean documentsListVisible;

        // 0x1ff covers the seven field bits, 0x80 and the invalidation bit 0x100; if none is set,
        // no source is read and every view update below is skipped.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            // 0x181 is the selected-folder bit plus 0x80 and 0x100.
            long dirtyFlagsForSelectedFolderIdLive = dirtyFlags & 0x181L;
            if (dirtyFlagsForSelectedFolderIdLive != 0L) {
                LiveData selectedFolderIdLive;
                if (viewModel != null) {
                    selectedFolderIdLive = viewModel.selectedFolderIdState;
                } else {
                    selectedFolderIdLive = null;
                }
                // Re-registering on each read keeps the binding observing whichever LiveData the
                // view model holds now; a null unregisters field 0.
                updateLiveDataRegistration(0, selectedFolderIdLive);

                if (selectedFolderIdLive != null) {
                    // True when the LiveData holds any id; null only when the LiveData itself is
                    // missing.
                    selectedFolderIdNotNull = selectedFolderIdLive.getValue() != null;
                } else {
                    selectedFolderIdNotNull = null;
                }
                // safeUnbox turns a null Boolean into false.
                boolean selectedFolderIdNotNullValue =
                    ViewDataBinding.safeUnbox(selectedFolderIdNotNull);
                if (dirtyFlagsForSelectedFolderIdLive != 0L) {
                    dirtyFlags |= selectedFolderIdNotNullValue ? 0x1000L : 0x800L;
                }
                // Picks bottom_menu_height_minus_32 when a folder is selected, otherwise
                // bottom_menu_height; the value becomes the list's bottom padding below.
                actionButtonMarginBottom = documentsList.getResources()
                        .getDimension(selectedFolderIdNotNullValue ? R.dimen.bottom_menu_height_minus_32
                        : R.dimen.bottom_menu_height);
            } else {
                actionButtonMarginBottom = 0.0F;
                selectedFolderIdNotNull = null;
            }

            // 0x1e6 re-reads the search query when the query, search text, organization names or
            // organization ids change, since the title and subtitle choices depend on whether the
            // query is empty.
            if ((dirtyFlags & 0x1e6L) != 0L) {
                LiveData searchQueryLive;
                if (viewModel != null) {
                    searchQueryLive = viewModel.searchQueryLive;
                } else {
                    searchQueryLive = null;
                }
                updateLiveDataRegistration(2, searchQueryLive);

                String searchQuery;
                if (searchQueryLive != null) {
                    searchQuery = (String) searchQueryLive.getValue();
                } else {
                    searchQuery = null;
                }

                if (searchQuery != null) {
                    searchQueryIsEmpty = searchQuery.isEmpty();
                } else {
                    // A null query counts as non-empty, so the organization-based title and
                    // subtitle are used.
                    searchQueryIsEmpty = false;
                }

                // Title choice: 0x400 for an empty query (fixed string), 0x200 otherwise
                // (organization title).
                if ((dirtyFlags & 0x1c4L) != 0L) {
                    if (searchQueryIsEmpty) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // Subtitle choice: 0x4000 for an empty query (search text), 0x2000 otherwise
                // (organization name).
                if ((dirtyFlags & 0x1a6L) != 0L) {
                    if (searchQueryIsEmpty) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                searchQueryIsEmpty = false;
            }

            if ((dirtyFlags & 0x188L) != 0L) {
                LiveData viewStateLive;
                if (viewModel != null) {
                    viewStateLive = viewModel.viewStateLive;
                } else {
                    viewStateLive = null;
                }
                updateLiveDataRegistration(3, viewStateLive);

                Resource2 viewStateResource;
                if (viewStateLive != null) {
                    viewStateResource = (Resource2) viewStateLive.getValue();
                } else {
                    viewStateResource = null;
                }

                ViewState viewState;
                if (viewStateResource != null) {
                    // The view state sits inside a Resource2 wrapper; if either level is null,
                    // loading is false and the label is 0.
                    viewState = (ViewState) viewStateResource.getData();
                } else {
                    viewState = null;
                }

                if (viewState != null) {
                    loadingProgressTextRes = viewState.getLabel();
                    isLoading = viewState.isLoading();
                } else {
                    isLoading = false;
                    loadingProgressTextRes = 0;
                }
            } else {
                isLoading = false;
                loadingProgressTextRes = 0;
            }

            if ((dirtyFlags & 0x190L) != 0L) {
                StateFlow isRefreshingFlow;
                if (viewModel != null) {
                    isRefreshingFlow = viewModel.isRefreshingFlow;
                } else {
                    isRefreshingFlow = null;
                }
                // Registered as a StateFlow on field 4, so its emissions reach
                // onLoadingFlowChanged.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, isRefreshingFlow);

                if (isRefreshingFlow != null) {
                    isRefreshing = (Boolean) isRefreshingFlow.getValue();
                } else {
                    isRefreshing = null;
                }
                // The list hides while refreshing; a missing flow or a null value leaves it
                // visible.
                documentsListVisible = !ViewDataBinding.safeUnbox(isRefreshing);
            } else {
                isRefreshing = null;
                documentsListVisible = false;
            }
        } else {
            actionButtonMarginBottom = 0.0F;
            selectedFolderIdNotNull = null;
            isRefreshing = null;
            searchQueryIsEmpty = false;
            isLoading = false;
            loadingProgressTextRes = 0;
            documentsListVisible = false;
        }

        String subtitle;
        // Read only for an empty query; its registration on field 1 is updated only on this path.
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData searchTextLive;
            if (viewModel != null) {
                searchTextLive = viewModel.searchTextLive;
            } else {
                searchTextLive = null;
            }
            updateLiveDataRegistration(1, searchTextLive);
            if (searchTextLive != null) {
                subtitle = (String) searchTextLive.getValue();
            } else {
                subtitle = null;
            }
        } else {
            subtitle = null;
        }

        String organizationName;
        // Read only for a non-empty query.
        if ((dirtyFlags & 0x2000L) != 0L) {
            LiveData organizationNamesLive;
            if (viewModel != null) {
                organizationNamesLive = viewModel.organizationNames;
            } else {
                organizationNamesLive = null;
            }
            updateLiveDataRegistration(5, organizationNamesLive);

            DiningSubtitle diningSubtitle;
            if (organizationNamesLive != null) {
                diningSubtitle = (DiningSubtitle) organizationNamesLive.getValue();
            } else {
                diningSubtitle = null;
            }
            if (diningSubtitle != null) {
                organizationName = diningSubtitle.getName();
            } else {
                organizationName = null;
            }
        } else {
            organizationName = null;
        }

        String title;
        // Read only for a non-empty query; the title comes from the DiningTitle name.
        if ((dirtyFlags & 0x200L) != 0L) {
            LiveData organizationIds;
            if (viewModel != null) {
                organizationIds = viewModel.organizationIds;
            } else {
                organizationIds = null;
            }
            updateLiveDataRegistration(6, organizationIds);

            DiningTitle diningTitle;
            if (organizationIds != null) {
                diningTitle = (DiningTitle) organizationIds.getValue();
            } else {
                diningTitle = null;
            }
            if (diningTitle != null) {
                title = diningTitle.getName();
            } else {
                title = null;
            }
        } else {
            title = null;
        }

//        Empty search query: title falls back to "Materials".
        long dirtyFlagsForTitle = dirtyFlags & 0x1c4L;
        // With a non-empty or null query the title stays the one read under 0x200, so a query of
        // "ab" shows the DiningTitle name.
        if (dirtyFlagsForTitle != 0L) {
            if (searchQueryIsEmpty) {
                title = toolbar.getResources().getString(R.string.materials);
            }
        } else {
            // When none of the title's sources changed, the toolbar title is not written either.
            title = null;
        }

        long dirtyFlagsForSubtitle = dirtyFlags & 0x1a6L;
        if (dirtyFlagsForSubtitle != 0L) {
            // Non-empty query: the subtitle becomes the organization name, since the search text
            // was not read on this path.
            if (!searchQueryIsEmpty) {
                subtitle = organizationName;
            }
        } else {
            subtitle = null;
        }

        if ((dirtyFlags & 0x181L) != 0L) {
            // Action button and breadcrumb visibility follow the selected folder id, passed as a
            // nullable Boolean.
            BindingAdapters.setVisibleNullable(this.actionButton, selectedFolderIdNotNull);
            View view = this.documentsList;
//            Round the bottom padding to the nearest pixel, keeping non-zero values non-zero.
            int rounded = (int) (0.5F + actionButtonMarginBottom);
            // Example: 47.6 rounds to 48; 0.3 rounds to 0 and is bumped to 1; -0.7 gives 0 and
            // becomes -1; exactly 0 stays 0.
            int paddingBottom = rounded != 0 ? rounded : actionButtonMarginBottom == 0.0F ? 0
                    : actionButtonMarginBottom > 0.0F ? 1 : -1;
            // Only the bottom padding changes; left, top and right are kept from the view.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
            BindingAdapters.setVisibleNullable(this.breadCrumb, selectedFolderIdNotNull);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            BindingAdapters.setVisible(this.loadingProgress, isLoading);
            // The label is a string resource id, 0 when no view state is available.
            this.loadingProgress.setText(loadingProgressTextRes);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            BindingAdapters.setVisibleNullable(this.documentsList, documentsListVisible);
            // The empty text follows the refreshing value itself, the inverse of the list's
            // visibility.
            BindingAdapters.setVisibleNullable(this.emptyText, isRefreshing);
        }
        if (dirtyFlagsForSubtitle != 0L) {
            // Subtitle and title are written only when their masks hit, so a change to the view
            // state alone leaves the toolbar text as it was.
            this.toolbar.setSubtitle(subtitle);
        }
        if (dirtyFlagsForTitle != 0L) {
            this.toolbar.setTitle(title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x100; every mask in executeBindings includes it, so
            // all sources are re-read and all views updated.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The view model is set through its field; none is known by id here.
        return false;
    }
}
