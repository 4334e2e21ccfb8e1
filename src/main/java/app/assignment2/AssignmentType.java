/*
 * Four assignment kinds, with the unspecified constant first, so its ordinal is 0.
 */
package app.assignment2;

public enum AssignmentType {
    ASSIGNMENT_TYPE_UNSPECIFIED,
    ASSIGNMENT_TYPE_ASSIGNMENT,
    ASSIGNMENT_TYPE_GRADED,
    ASSIGNMENT_TYPE_UNGRADED
}
