/*
 * Base binding for a message's options sheet. It holds five text views, for removing a flag,
 * reporting (enabled and disabled), translating and a details line, all set once by the
 * constructor. The concrete class that inflate returns decides which inflated view fills each
 * parameter.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.sanardo.R;

public abstract class ReportMessageBinding2 extends ViewDataBinding {

    /**
     * Passed to ViewDataBinding as its count of observed local fields, so none are tracked.
     */
    public static final int sDefaultVariant = 0;

    public final android.widget.TextView btnRemoveFlag;
    public final android.widget.TextView btnReportMessage;
    public final android.widget.TextView btnReportMessageDisabled;
    public final android.widget.TextView btnTranslateMessage;
    public final android.widget.TextView tvDetails;

    /**
     * Argument order matters: the concrete class passes its mapped slots 6, 4, 5, 2 and 3 in this
     * order.
     */
    public ReportMessageBinding2(Object component, View root, TextView removeFlag, TextView report, TextView reportDisabled, TextView translate, TextView details) {
        super(component, root, sDefaultVariant);
        this.btnRemoveFlag = removeFlag;
        this.btnReportMessage = report;
        this.btnReportMessageDisabled = reportDisabled;
        this.btnTranslateMessage = translate;
        this.tvDetails = details;

    }

    /** The options sheet of a message (message_options_bottom_sheet_dialog). */
    public static ReportMessageBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ReportMessageBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.message_options_bottom_sheet_dialog, root, attachToRoot, null);
    }
}
