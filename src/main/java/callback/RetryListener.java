package callback;

import kotlin.Unit;

/** A binding's retry callback: RetryCallback runs it when the list is pulled to refresh. */
public interface RetryListener {
    Unit onRetry();
}
