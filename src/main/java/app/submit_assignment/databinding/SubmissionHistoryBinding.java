/*
 * Base binding for the submission history screen: final fields for the history list and toolbar,
 * and a mutable view model field read by the subclass's toolbar click.
 */
package app.submit_assignment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.app.submit_assignment.SubmissionHistoryViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class SubmissionHistoryBinding extends ViewDataBinding {
    public SubmissionHistoryViewModel viewModel;
    public final RecyclerView historyList;
    public final MaterialToolbar toolbar;

    public SubmissionHistoryBinding(Object obj, View view, RecyclerView historyList, MaterialToolbar materialToolbar) {
        // Registers no observable fields, so view model changes cause no rebinds here.
        super(obj, view, 0);
        this.historyList = historyList;
        this.toolbar = materialToolbar;
    }
}
