/*
 * Forwards each emitted list downstream after mapping it through the view model's notification
 * filter. Mode 0 maps the whole list, and any other mode first keeps only checked items.
 */
package app.notifications3

import app.notifications.model.ItemWrapper
import com.branelor.media.settings.ui.SettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(private val downstream: FlowCollector<List<Any?>>, private val viewModel: SettingsViewModel, private val mode: Int) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        when (mode) {
            0 -> {
                downstream.emit(viewModel.notificationFilter.mapResponse(value))
            }
            else -> {
                // Elements that are not ItemWrapper throw a ClassCastException when the filter
                // reads them.
                @Suppress("UNCHECKED_CAST")
                val checkedItems = (value as List<ItemWrapper>).filter { item -> item.isChecked }
                downstream.emit(viewModel.notificationFilter.mapResponse(checkedItems))
            }
        }
    }
}
