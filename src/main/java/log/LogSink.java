/*
 * Receiver for a single log report; the timestamp is a boxed Long, so it may be null.
 */
package log;

import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public interface LogSink {

    void report(int priority, String tag, Throwable error, LinkedHashMap metadata, CopyOnWriteArraySet reporters, Long timestamp);
}
