/*
 * Runs the flow collector while the activity is at least started.
 */
package activity.flows

import androidx.lifecycle.whenStarted
import com.branelor.app.main.activity.MainActivity

suspend fun activityStartCoroutine(
    activity: MainActivity,
) = activity.whenStarted(MainActivityFlowCollector(activity))
