/*
 * Runs one data source factory action chosen by index: 0 refreshes, 1 retries, and any other value
 * invalidates.
 */
package app.forms.list

import com.branelor.media.forms_v2.ui.FormsV2ListViewModel

class ViewModelActionLambda(
    private val model: FormsV2ListViewModel,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> model.dataSourceFactory.refresh()
            1 -> model.dataSourceFactory.retry()
            else -> model.dataSourceFactory.invalidate()
        }
    }
}
