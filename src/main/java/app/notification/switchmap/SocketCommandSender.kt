/*
 * Wraps a session and sends raw command strings over its web socket, skipping the send when the
 * session or socket is null; construction fails on a null session because `updates` is read
 * through `!!`.
 */
package app.notification.switchmap

import com.branelor.api.provider.socket.models.SocketUpdate
import kotlinx.coroutines.channels.Channel
import timber.log.Timber

class SocketCommandSender(private var session: SocketListener?) {
	val updates: Channel<SocketUpdate> = session!!.updates
	private var sequence: Int = 1

	fun sendCommand(messageCommand: String) {
		Timber.i(
			"Create Socket Command: ${messageCommand}"
		)

		if (session != null && session!!.webSocket != null) {
			session!!.webSocket!!.send(messageCommand)
		}
	}
}
