/*
 * Observes one submission Resource while the loading icon animates. A loading value restarts the
 * animated drawable. Any other value fades a color from primary to success or error over 300 ms,
 * posts a follow-up runnable for one second later, stops the drawable and unregisters the
 * callback's animation callback.
 */
package forms

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.ui2.StatusAnimationListener as IndexedUpdateListener
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.sanardo.R
import app.core.LoadingResource
import app.core.Resource
import app.core.SuccessResource
import app.executor2.DispatchRunnable as IndexedRunnable

class SubmitAnimationObserver(
    private val liveData: MutableLiveData<Resource<*>>,
    private val drawable: AnimatedVectorDrawable,
    private val fragment: FormsFragment,
    private val callback: FormsAnimationCallback,
) : Observer<Resource<*>> {
    override fun onChanged(status: Resource<*>) {
        // The observer removes itself first, so it reacts to a single value; a new observer must
        // be registered to see the next one.
        liveData.removeObserver(this)
        if (status is LoadingResource) {
            drawable.start()
        } else {
            // Fade from the primary color to the result color
            val animator = ValueAnimator()
            animator.setIntValues(
                fragment.resources.getColor(R.color.colorPrimary, null),
                fragment.resources.getColor(
                    if (status is SuccessResource) R.color.colorSuccess else R.color.colorError,
                    null,
                ),
            )
            animator.setEvaluator(ArgbEvaluator())
            animator.addUpdateListener(IndexedUpdateListener(1, fragment, status))
            animator.duration = 300L
            animator.start()
            // Posted on the main looper, so it runs 1000 ms later, after the 300 ms fade has
            // ended.
            Handler(Looper.getMainLooper()).postDelayed(IndexedRunnable(18, status, fragment), 1000L)

            drawable.stop()
            drawable.unregisterAnimationCallback(callback.animationCallback)
        }
    }
}
