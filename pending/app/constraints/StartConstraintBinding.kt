package app.constraints

import layout.ConstraintSetBuilder

class StartConstraintBinding : ConstraintSetBuilder() {

    /**
     * Passes the fixed anchor 6 for the start side, so callers supply only the view id.
     */
    fun applyStartConstraint(viewId: Int) {
        // 6 is the anchor of the START side
        applyAnchor(viewId, 6)
    }
}
