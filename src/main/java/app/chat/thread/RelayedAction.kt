package app.chat.thread

import di.BundleFactory

/** An action that only carries a value on to the thread screen's events (MessageFlowCoroutine). */
class RelayedAction(val value: Any?) : BundleFactory()
