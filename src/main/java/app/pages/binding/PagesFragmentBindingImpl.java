/*
 * Binds PagesViewModel LiveData to the pages toolbar, tab row and status view. Each of four
 * LiveData sources owns one bit in mDirtyFlags (pagesTitle 1, pages 2, organizationLogo 4,
 * loadingData 8), and the view model owns 32. Change callbacks set bits; executeBindings clears
 * them and refreshes only the views whose masks match. The constructor calls invalidateAll, which
 * marks the view model bit so the first pass covers every view.
 */
package app.pages.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.core_ui.customviews.FontTabLayout;
import com.branelor.media.pages.ui.PagesViewModel;
import com.branelor.sanardo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import adapters.BindingAdapters;

import java.util.List;

import dining.DiningSubtitle;
import dining.DiningTitle;

public final class PagesFragmentBindingImpl extends PagesFragmentBinding {

    /**
     * Views found by id rather than by binding tag, mapped to their slots in the array that
     * mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }

     /**
      * Starts with every bit set; the constructor's invalidateAll then narrows it to 32.
      */
     public long mDirtyFlags = -1L;


    public PagesFragmentBindingImpl(final View view) {
        // Six slots: root 0, toolbar 1, tab layout 2 and status view 3 found by tag, then app bar
        // 4 and web view 5 found by id.
        this ( view, ViewDataBinding.mapBindings ( null, view, 6, null, sViewsWithIds ) );
    }

    private PagesFragmentBindingImpl(final View view, final Object[] objArr) {
        super ( null, view, (FontTabLayout) objArr[2], (MaterialToolbar) objArr[1], (TextView) objArr[3], (WebView) objArr[5] );
        final AppBarLayout appBarLayout = (AppBarLayout) objArr[4];

        ( (ConstraintLayout) objArr[0] ).setTag ( null );
        tabLayout.setTag ( null );
        toolbar.setTag ( null );
        statusView.setTag ( null );
        // Lets the binding be found again from its root view.
        view.setTag ( R.id.dataBinding, this );

        invalidateAll ( );
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        boolean updateRegistration;
        switch ( localFieldId ) {
            case 0: {

                final LiveData liveData = (LiveData) observable;
                if ( fieldId == 0 ) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                    updateRegistration = true;
                }
                else {
                    updateRegistration = false;
                }
                break;
            }
            case 1: {

                final LiveData liveData2 = (LiveData) observable;
                updateRegistration = this.onChangeViewModelItems ( fieldId );
                break;
            }
            case 2: {

                final LiveData liveData3 = (LiveData) observable;
                updateRegistration = this.onChangeViewModelTitle ( fieldId );
                break;
            }
            case 3: {

                final LiveData liveData4 = (LiveData) observable;
                updateRegistration = this.onChangeViewModelFlag ( fieldId );
                break;
            }
            default:
                updateRegistration = false;
        }
        return updateRegistration;
    }

    /**
     * Called for local field 2, the organizationLogo source that feeds the toolbar title; it sets
     * bit 4.
     */
    public final boolean onChangeViewModelTitle(final int n) {
        if ( n != 0 ) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Called for local field 1, the pages list; bit 2 refreshes tab visibility.
     */
    public final boolean onChangeViewModelItems ( final int n ) {
        if ( n != 0 ) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
        }
    }

    /**
     * Called for local field 3, loadingData; bit 8 refreshes the status view.
     */
    public final boolean onChangeViewModelFlag ( final int n ) {
        if ( n != 0 ) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
            return true;
        }
    }

    @Override
    public final void executeBindings ( ) {
        long l;
        // Flags are copied and zeroed under the lock, so a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PagesViewModel viewModel = this.mViewModel;
        Boolean loading = null;
        String subtitle;
        boolean showTabs;
        String title;
        // 0x3F covers every bit, and each inner mask is one source bit plus 0x30. A view model
        // change (32) therefore re-reads all four sources, while a single source change re-reads
        // only its own.
        if ( ( l & 0x3FL ) != 0x0L ) {
            if ( ( l & 0x31L ) != 0x0L ) {
                LiveData data;
                if ( viewModel != null ) {
                    data = viewModel.pagesTitle;
                }
                else {
                    data = null;
                }
                // Re-registers field 0 on the current view model's LiveData, or drops the observer
                // when data is null, so a swapped view model no longer feeds the old source.
                this.updateLiveDataRegistration ( 0, data );
                DiningSubtitle subtitleValue;
                if ( data != null ) {
                    subtitleValue = (DiningSubtitle) data.getValue ( );
                }
                else {
                    subtitleValue = null;
                }
                if ( subtitleValue != null ) {
                    subtitle = subtitleValue.text;
                }
                else {
                    subtitle = null;
                }
            }
            else {
                subtitle = null;
            }
            if ( ( l & 0x32L ) != 0x0L ) {
                LiveData data;
                if ( viewModel != null ) {
                    data = viewModel.getPages();
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration ( 1, data );
                List list;
                if ( data != null ) {
                    list = (List) data.getValue ( );
                }
                else {
                    list = null;
                }
                // Tabs show only with two or more pages; one page, an empty list or no list gives
                // false.
                if ( ( list != null ? list.size ( ) : 0 ) > 1 ) {
                    showTabs = true;
                }
                else {
                    showTabs = false;
                }
            }
            else {
                showTabs = false;
            }
            if ( ( l & 0x34L ) != 0x0L ) {
                LiveData data;
                if ( viewModel != null ) {
                    data = viewModel.organizationLogo;
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration ( 2, data );
                DiningTitle titleValue;
                if ( data != null ) {
                    titleValue = (DiningTitle) data.getValue ( );
                }
                else {
                    titleValue = null;
                }
                if ( titleValue != null ) {
                    title = titleValue.text;
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            if ( ( l & 0x38L ) != 0x0L ) {
                LiveData data;
                if ( viewModel != null ) {
                    data = viewModel.loadingData;
                }
                else {
                    data = null;
                }
                this.updateLiveDataRegistration ( 3, data );
                if ( data != null ) {
                    // loading stays null when the view model or its LiveData is missing or has no
                    // value yet.
                    loading = (Boolean) data.getValue ( );
                }
            }
        }
        else {
            // With no bits set, nothing is read or written; these defaults only satisfy definite
            // assignment.
            loading = null;
            subtitle = null;
            title = null;
            showTabs = false;
        }
        // Views are written only for the bits that are set: a pages change alone (flags 2) reaches
        // just this branch and leaves the toolbar untouched.
        if ( ( l & 0x32L ) != 0x0L ) {
            BindingAdapters.setVisible ( this.tabLayout, showTabs );
        }
        if ( ( l & 0x31L ) != 0x0L ) {
            this.toolbar.setSubtitle ( subtitle );
        }
        if ( ( l & 0x34L ) != 0x0L ) {
            this.toolbar.setTitle ( title );
        }
        if ( ( l & 0x38L ) != 0x0L ) {
            BindingAdapters.setVisible ( this.statusView, loading );
        }
    }

    @Override
    public boolean hasPendingBindings ( ) {
        synchronized (this) {
            // True while any bit set by a change or by invalidateAll still awaits executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll ( ) {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced; 32 alone still drives a full
            // pass.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind ( );
    }

    @Override
    public final void setViewModel(PagesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 32 is the view model's, part of every mask in executeBindings.
            this.mDirtyFlags |= 32L;
        }
        // mViewModel is stored before the bit is set, so the pass that requestRebind triggers
        // reads the new view model.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is set through its setter; none is known by id here.
        return false;
    }
}
