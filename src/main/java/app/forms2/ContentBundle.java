/*
 * Immutable holder that keeps a question adapter, a slider view holder and a scale question
 * together, so they can be passed around as one value.
 */
package app.forms2;

import app.questionnaire.ScaleQuestion;

public final class ContentBundle {

    public final QuestionAdapter primary;
    public final SliderQuestionViewHolder secondary;
    public final ScaleQuestion tertiary;

    public ContentBundle(QuestionAdapter adapter, SliderQuestionViewHolder holder, ScaleQuestion question) {
        this.primary = adapter;
        this.secondary = holder;
        this.tertiary = question;
    }
}
