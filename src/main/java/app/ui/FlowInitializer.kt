package app.ui

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Makes a FlowViewModel's flows on first use: index 0 the state, starting from createData(), any
 * other index its read-only view.
 */
class FlowInitializer(private val viewModel: FlowViewModel<*>, private val index: Int) : () -> Any? {
    override fun invoke(): Any? =
        if (index == 0) MutableStateFlow(viewModel.createData()) else viewModel.inputFlow.asStateFlow()
}
