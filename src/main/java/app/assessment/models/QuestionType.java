/*
 * Kinds of question: short or long text answers, single choice or multiple choice.
 */
package app.assessment.models;

public enum QuestionType {
    QUESTION_TYPE_SHORT_ANSWER,
    QUESTION_TYPE_LONG_ANSWER,
    QUESTION_TYPE_SINGLE_CHOICE,
    QUESTION_TYPE_MULTIPLE_CHOICE
}
