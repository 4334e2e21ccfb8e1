/*
 * Wraps an OkHttp WebSocket, turning incoming frames into SocketUpdate values on a bounded channel
 * and reopening the connection when heartbeats stall. Each text or binary frame is parsed in a
 * coroutine in the given scope. MESSAGE frames go to updates, WELCOME sends the configured
 * commands, PING stores the latest heartbeat, and CONFIRMATION starts a watchdog loop. Lifecycle
 * callbacks record state, which the watchdog reads, and closure or failure is reported through
 * updates. The socket starts connecting as soon as the object is constructed.
 */
package app.notification.switchmap

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.bumptech.glide.B
import com.bumptech.glide.C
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

class SocketListener(
    private val scope: CoroutineScope,
    private val commands: List<String>,
    private val client: OkHttpClient,
    private val url: String,
) : WebSocketListener() {

    /**
     * The watchdog replaces this on reconnect, and the replacement reuses this listener, so its
     * frames feed the same channel and flows.
     */
    var webSocket: WebSocket = client.newWebSocket(
        Request.Builder().url(url).build(),
        this
    )

    /**
     * Holds up to 10 updates; when it is full, send suspends the coroutine launched for that
     * frame.
     */
    val updates: Channel<SocketUpdate> = Channel(10)
    private val state = MutableStateFlow(State.CONNECTING)
    /**
     * Holds the latest PING; the watchdog compares its body across checks, and onClosed resets it
     * to null.
     */
    private val messages: MutableStateFlow<Message?> = MutableStateFlow(null)

    private var reconnectJob: Job? = null

    private suspend fun handleMessage(webSocket: WebSocket, message: String?) {
        val parsed = MessageParser.parse(message)
        val type = parsed?.type

        when (type) {
            MessageType.MESSAGE -> {
                // Nothing is sent once the receiving side has closed the channel.
                updates.takeUnless { it.isClosedForReceive }?.send(SocketUpdate(parsed))
            }
            MessageType.WELCOME -> {
                // A command is sent when the url lacks query and B holds for its index, or else
                // when C holds for its index.
                commands.mapIndexed { index, command ->
                    when {
                        !url.contains("query") && index.B() -> {
                            webSocket.send(command)
                        }
                        index.C() -> {
                            webSocket.send(command)
                        }
                        else -> Unit
                    }
                }
            }
            MessageType.CONFIRMATION -> {
                // While open, reconnect whenever the latest heartbeat body stops changing between checks.
                reconnectJob = scope.launch {
                    var previousMessage: Message? = null

                    while (true) {
                        if (state.value != State.OPEN) {
                            break
                        }

                        // A null value, before any PING or after onClosed, skips the comparison.
                        // If body x is read at one check and x again 3 seconds later, the socket
                        // is reopened; x then y only moves previousMessage forward.
                        val currentMessage = messages.value
                        if (currentMessage != null) {
                            // previousMessage is cleared after a reconnect, so the new socket gets
                            // a full check interval before its heartbeat is compared.
                            if (previousMessage?.body == currentMessage.body) {
                                updates.send(SocketUpdate(exception = SocketAbortedException()))
                                // Consumers get the abort first, then the old socket is closed
                                // with normal closure code 1000 and a new one is opened to the
                                // same url.
                                this@SocketListener.webSocket.close(1000, "Connection closed")

                                this@SocketListener.webSocket = client.newWebSocket(
                                    Request.Builder().url(url).build(),
                                    this@SocketListener
                                )
                                previousMessage = null
                            } else {
                                previousMessage = currentMessage
                            }
                        }

                        delay(3000)
                    }
                }
            }
            MessageType.PING -> {
                messages.emit(parsed)
            }
            else -> {}
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // OPEN is emitted in a coroutine, so the watchdog's state check depends on that coroutine
        // having run.
        scope.launch {
            state.emit(State.OPEN)
        }

        // For urls containing query, the first command goes out on open rather than waiting for
        // WELCOME.
        if (url.contains("query")) {
            webSocket.send(commands.first())
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // handleMessage suspends on channel sends and flow emissions, so it runs in the scope
        // rather than in the callback.
        scope.launch {
            handleMessage(webSocket, text)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch {
            // Binary frames are decoded as UTF-8 and handled the same way as text.
            handleMessage(webSocket, bytes.utf8())
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch {
            state.emit(State.CLOSING)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch {

            scope.launch {
                state.emit(State.CLOSED)
            }

            // Cancelling the watchdog stops its loop at its next suspension point, so it does not
            // reopen the socket after closure.
            reconnectJob?.cancel()

            // If the channel is already closed for sending, no abort is reported and the stored
            // heartbeat is kept.
            if (!updates.isClosedForSend) {
                updates.send(SocketUpdate(exception = SocketAbortedException()))
                messages.emit(null)
                webSocket.close(1000, null)
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch {
            // The failure itself becomes the update's exception; state is left unchanged here.
            updates.send(SocketUpdate(exception = t))
        }
    }
}
