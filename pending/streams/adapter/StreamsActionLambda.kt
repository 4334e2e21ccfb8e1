package streams.adapter

import com.branelor.rooms.streams.ui.StreamsViewModel

/** Runs the data source action chosen by [action]; the first two also call trackScreenView. */
class StreamsActionLambda(private val model: StreamsViewModel, private val action: Int) : () -> Unit {
    override fun invoke() {
        // 0 selects all and 1 selects rooms. Any other value, including negatives, retries and
        // does not track a screen view.
        when (action) {
            0 -> { model.streamsDataSourceFactory.selectAll(); model.trackScreenView() }
            1 -> { model.streamsDataSourceFactory.selectRooms(); model.trackScreenView() }
            else -> model.streamsDataSourceFactory.runPendingCallback()
        }
    }
}
