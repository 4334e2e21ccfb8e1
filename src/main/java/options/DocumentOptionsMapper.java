package options;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * One class, made by the DI graph, that several parts of the app are handed. So far it serves as
 * the dispatchers provider: {@code io} is the dispatcher for blocking work. Its other roles come
 * in with their callers.
 */
public final class DocumentOptionsMapper {
    public final CoroutineDispatcher getIO() {
        return Dispatchers.getIO();
    }
}
