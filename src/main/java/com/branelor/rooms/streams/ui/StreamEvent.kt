package com.branelor.rooms.streams.ui

import de.StreamUi

/** One-off events of the stream screen. */
sealed class StreamEvent {
    /** A post was tapped: open it. */
    data class OpenStream(val streamUI: StreamUi) : StreamEvent()

    /** A post was sent: the screen says so. */
    object OnSuccessNotify : StreamEvent()
}
