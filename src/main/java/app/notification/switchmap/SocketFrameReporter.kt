/*
 * Sends commands through a connection's current web socket and reports each one to that
 * connection's Stetho reporter under its request id. The report is made even when no socket
 * exists.
 */
package app.notification.switchmap

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import timber.log.Timber

class SocketFrameReporter(var socket: SocketConnection?) {
	var sequence: Int = 1

	val updates = socket!!.updates

	fun sendMessage(messageCommand: String) {
		val socket = socket!!
		Timber.d(messageCommand)

		if (socket.webSocket != null) {
			socket.webSocket!!.send(messageCommand)
		}
		val response = SimpleTextInspectorWebSocketFrame(socket.requestId, messageCommand)
		socket.reporter.webSocketFrameSent(response)
	}
}
