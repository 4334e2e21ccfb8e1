/*
 * Extension that hands this fragment and a view-state-collecting block to z_2.A.
 */
package app.behavior.notes

import com.branelor.pbis.behavior.BehaviorFragment
import nr.z_2

suspend fun BehaviorFragment.BehaviorFragmentSetup() {
    z_2.A(this) { collectViewState() }
}
