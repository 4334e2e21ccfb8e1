package constraint.tracking

import androidx.work.Logger

object ConstraintTrackingTags {
	/**
	 * Tag for this component's log lines, built through the shared prefix helper.
	 */
	val TAG : String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
