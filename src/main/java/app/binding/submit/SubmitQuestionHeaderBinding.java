/*
 * Abstract binding for a question header: a constraint layout with title, points, badge and
 * counter texts. It also holds mHeader and mCount next to the abstract setHeader and setCount,
 * with alias accessors on top.
 */
package app.binding.submit;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import questions.Question;

public abstract class SubmitQuestionHeaderBinding extends ViewDataBinding {
    public SubmitQuestionHeaderBinding(Object binding, View root, ConstraintLayout rootLayout, MaterialTextView titleText, MaterialTextView pointsText, MaterialTextView badgeText, MaterialTextView counterText) {
        super(binding, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.pointsText = pointsText;
        this.badgeText = badgeText;
        this.counterText = counterText;
    }
    public final ConstraintLayout rootLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView pointsText;
    public final MaterialTextView badgeText;
    public final MaterialTextView counterText;
    public Question mHeader;
    public Integer mCount;
    public abstract void setHeader(Question header);

    public abstract void setCount(Integer count);

    /** The header's question and the question count, under the names the answer holders use. */
    public Question getQuestion() {
        // Reads mHeader directly, so it returns null until something stores a question there.
        return mHeader;
    }

    public void setQuestion(Question question) {
        // Goes through the abstract setHeader, so the subclass's own handling runs instead of a
        // bare field write.
        setHeader(question);
    }

    public Integer getTotalQuestions() {
        return mCount;
    }

    public void setTotalQuestions(Integer totalQuestions) {
        // The count is routed the same way, through setCount, while getTotalQuestions reads mCount
        // directly.
        setCount(totalQuestions);
    }
}
