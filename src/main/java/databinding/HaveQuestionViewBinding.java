/*
 * Declares the have_question_view views and two nullable variables, isExpanded and textLength,
 * whose setters the subclass implements so that each schedules a rebind. The constructor only
 * stores the views that subclass finds and hands in.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of have_question_view: whether the card is expanded, and the length of the question typed (shown in charCount). */
public abstract class HaveQuestionViewBinding extends ViewDataBinding {
    public final Button btnSend;
    public final EditText etQuestionText;
    public final ImageView ivArrow;
    public final TextView tvTitle;
    public final TextView charCount;
    /**
     * Boxed so null is possible; the subclass unboxes a null isExpanded as false and a null
     * textLength as 0.
     */
    protected Boolean mIsExpanded;
    protected Integer mTextLength;

    protected HaveQuestionViewBinding(Object component, View root, int localFieldCount, Button btnSend, EditText etQuestionText, ImageView ivArrow, TextView tvTitle, TextView charCount) {
        super(component, root, localFieldCount);
        this.btnSend = btnSend;
        this.etQuestionText = etQuestionText;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.charCount = charCount;
    }

    public abstract void setIsExpanded(Boolean isExpanded);

    public abstract void setTextLength(Integer textLength);
}
