package assessment2

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.branelor.sanardo.R

/**
 * How a graded question came out, by the points given against the question's points: all of them,
 * some, or none. Each has the label its row's chip shows and the colour the row is marked with.
 */
enum class ResultType(@StringRes val label: Int, @ColorRes val color: Int, @ColorRes val background: Int) {
    CORRECT(R.string.result_correct, R.color.colorSuccess, R.color.result_correct_background),
    PARTIALLY_CORRECT(R.string.result_partially_correct, R.color.result_partial, R.color.result_partial_background),
    INCORRECT(R.string.result_incorrect, R.color.primaryRed, R.color.result_incorrect_background);

    companion object {
        /** Full points are correct, none (or a grade that is not a number) incorrect, anything between partially correct. */
        fun of(pointsGiven: Int, maxPoints: Int): ResultType = when {
            pointsGiven <= 0 -> INCORRECT
            pointsGiven >= maxPoints -> CORRECT
            else -> PARTIALLY_CORRECT
        }
    }
}
