/*
 * Opens a web socket as soon as it is built and forwards the parsed incoming frames into a bounded
 * `updates` channel, also reporting each frame to a Stetho network reporter. A welcome message
 * sends every configured command, and a confirmation starts a watchdog that reads the latest ping
 * every 3 seconds and reconnects if it has not changed. OkHttp callbacks hand their work to the
 * given scope through `launch`, so the channel and the state flows are updated from coroutines.
 * Closing and failure both push an update that carries an exception.
 */
package app.notification.switchmap

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import subscription.MessageParser
import subscription.MessageType
import timber.log.Timber

class SocketConnection(
	private val scope: CoroutineScope,
	private val commands: List<String>,
	private val httpClient: OkHttpClient,
	private val url: String
) : WebSocketListener() {
	var webSocket: WebSocket? = null
	/**
	 * With a capacity of 10, `send` suspends once ten updates are waiting, so handler coroutines
	 * wait for the consumer.
	 */
	val updates: Channel<SocketUpdate> = Channel(10)
	val reporter: NetworkEventReporter = NetworkEventReporterImpl.get()
	/**
	 * Set once, so frames from any reconnected socket are still reported under this same id.
	 */
	val requestId: String
	var reconnectJob: Job? = null
	val connectionState: MutableStateFlow<State?> = MutableStateFlow(State.CONNECTING)
	val messageFlow: MutableStateFlow<Message?> = MutableStateFlow(null)

	init {
		requestId = this.reporter.nextRequestId()
		// Runs after every property above is initialised, so callbacks can already use
		// `requestId`, `updates` and the flows.
		webSocket = httpClient.newWebSocket(buildRequest(), this)
	}

	private fun buildRequest(): Request {
		val socketUrl = url.replace("http", "ws").let {
			if (it.contains("graphql")) it else "${it}query"
		}
		return Request.Builder().url(socketUrl).build()
	}

	private suspend fun handleIncomingMessage(webSocket: WebSocket, text: String) {
		Timber.d(text)
		val message = MessageParser.parse(text)
		when (message?.type) {
			MessageType.MESSAGE -> {
				// Skips the update once the channel is closed for sending.
				if (!updates.isClosedForSend) {
					updates.send(SocketUpdate(message = message))
				}
			}

			MessageType.WELCOME -> {
				commands.forEach { command ->
					val websocketFrame = SimpleTextInspectorWebSocketFrame(requestId, command)
					reporter.webSocketFrameSent(websocketFrame)
					webSocket.send(command)
				}
			}

			MessageType.CONFIRMATION -> {
				// Reopens the socket when the last received message has not changed since the previous check.
				reconnectJob = scope.launch {
					var previousMessage: Message? = null
					while (connectionState.value == State.OPEN) {
						val currentMessage = messageFlow.value
						if (currentMessage != null) {
							if (previousMessage?.body == currentMessage.body) {
								updates.send(SocketUpdate(exception = SocketAbortedException()))
								webSocket.close(1000, "Connection closed")
								// The new socket reuses this listener, so its welcome message
								// sends the commands again.
								this@SocketConnection.webSocket =
									httpClient.newWebSocket(buildRequest(), this@SocketConnection)
								break
							} else {
								previousMessage = currentMessage
							}
						}
						delay(3000L)
					}
				}
			}

			MessageType.PING -> {
				// Only pings feed `messageFlow`, which the watchdog reads.
				messageFlow.emit(message)
			}

			else -> {}
		}
	}

	override fun onOpen(webSocket: WebSocket, response: Response) {
		scope.launch {
			// The state is emitted asynchronously, so a watchdog that starts right away may see a
			// state other than OPEN.
			connectionState.emit(State.OPEN)
		}
		val url = webSocket.request().url.toString()
		reporter.webSocketCreated(requestId, url)
		super.onOpen(webSocket, response)
	}

	override fun onMessage(webSocket: WebSocket, text: String) {
		val textWebSocketFrame = SimpleTextInspectorWebSocketFrame(requestId, text)
		reporter.webSocketFrameReceived(textWebSocketFrame)
		// Handling runs in the scope so that the suspending channel `send` happens outside the
		// OkHttp callback.
		scope.launch {
			handleIncomingMessage(webSocket, text)
		}
	}

	override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
		val payload = bytes.toByteArray()
		val binaryWebSocketFrame = SimpleBinaryInspectorWebSocketFrame(requestId, payload)
		reporter.webSocketFrameReceived(binaryWebSocketFrame)
		scope.launch {
			// Binary frames are decoded as UTF-8 and handled the same way as text.
			handleIncomingMessage(webSocket, bytes.utf8())
		}
	}

	override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
		reporter.webSocketClosed(requestId)
		scope.launch {
			connectionState.emit(State.CLOSED)
		}
		super.onClosed(webSocket, code, reason)
	}

	override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
		reporter.webSocketClosed(requestId)
		scope.launch {
			// The nested launch makes the CLOSING emission its own coroutine, with no order
			// relative to the steps below.
			scope.launch {
				connectionState.emit(State.CLOSING)
			}
			// Cancelling the watchdog stops it from reconnecting during shutdown.
			reconnectJob?.cancel()
			if (updates.isClosedForReceive) return@launch
			updates.send(SocketUpdate(exception = SocketAbortedException()))
			// Clears the last ping so a later watchdog does not compare against it.
			messageFlow.emit(null)
			// Answers the peer's close with the normal closure code.
			webSocket.close(1000, null)
		}
	}

	override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
		val errorText = t.message
		reporter.webSocketFrameError(requestId, errorText)
		scope.launch {
			// Failure only forwards the throwable; it does not change the state or reconnect.
			updates.send(SocketUpdate(exception = t))
		}
	}
}
