/*
 * Callback for the schools screen chosen by caseIndex. Index 0 sorts an incoming school list and
 * submits it to the fragment's adapter. Any other index treats the value as a show-hint flag, and
 * the hint stays hidden once QuateVelClickListener has stored the tapped preference.
 */
package quatevel

import android.animation.ValueAnimator
import android.view.View
import app.databinding3.QuateVelBindingBase
import com.branelor.app.main.menu.schools.QuateVelFragment
import menufunctions.SchoolComparisons
import dining.DiningSubtitle

class QuateVelCallback(
    private val fragment: QuateVelFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                // sortedWith returns a new list, so the adapter gets a sorted copy.
                fragment.adapter.submitList((value as List<DiningSubtitle>).sortedWith(KeyComparator(0, SchoolComparisons.quateVelOrder)))
            }
            else -> {
                val shouldDisplayHint = value as Boolean
                if (shouldDisplayHint) {
                    if (!fragment.viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)) {
                        (fragment.binding as QuateVelBindingBase).cardView.setVisibility(View.VISIBLE)
                        // The animator is built only once per fragment; later true values go to
                        // playHintAnimation instead.
                        if (fragment.animator == null) {
                            fragment.animator = ValueAnimator.ofFloat(1.0f, 1.2f).apply {
                                setDuration(1000L)
                                addUpdateListener(AnimationUpdateListener(0, fragment))
                                setRepeatCount(1000)
                                // Repeat mode 2 is REVERSE, so the image button scales from 1.0 to
                                // 1.2 and back, 1000 ms per leg, for 1001 runs in all.
                                setRepeatMode(2)
                            }
                            fragment.animator?.start()
                        } else {
                            fragment.playHintAnimation()
                        }
                    }
                } else {
                    fragment.hideHint()
                }
            }
        }
    }
}
