/*
 * Flow stage that turns wards into labels with the view model's mapper before emitting them
 * downstream. Action 0 expects a single Ward, and any other action expects a list of Wards.
 */
package app.tallera.handlers

import com.branelor.app.tallera.ClassesMenuViewModel
import ward.Ward
import kotlinx.coroutines.flow.FlowCollector

class WardListMapper(
    val upstream: FlowCollector<Any?>,
    val viewModel: ClassesMenuViewModel,
    val action: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (action) {
            // A single ward
            0 -> upstream.emit(viewModel.mapper.run { (value as Ward).mapWardLabel() })
            // A list of wards
            else -> upstream.emit(
                (value as List<Ward>).map { ward -> viewModel.mapper.run { ward.mapWardLabel() } }
            )
        }
    }
}
