package app.constraints

import androidx.constraintlayout.widget.ConstraintSet as ConstraintSetBuilder

class StartConstraintBinding : ConstraintSetBuilder() {

    /**
     * Passes the fixed anchor 6 for the start side, so callers supply only the view id.
     */
    fun applyStartConstraint(viewId: Int) {
        // 6 is the anchor of the START side
        clear(viewId, 6)
    }
}
