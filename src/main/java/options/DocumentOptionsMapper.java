package options;

import app.badges.map.BadgeMapType;
import app.badges2.Badge;
import app.badges2.BadgeType;
import com.branelor.badges.remote.models.BadgeDTO;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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

    /**
     * The badges of the user badges query: AWSJSON text mapping each class id to its counts per
     * badge type. Gives one Badge per class and type; no badges (null) give an empty list.
     */
    public final List<Badge> toBadges(Object badges) {
        List<Badge> list = new ArrayList<>();
        if (badges == null) {
            return list;
        }
        Map<String, BadgeDTO> byClass = new Gson().fromJson((String) badges, new BadgeMapType().getType());
        for (Map.Entry<String, BadgeDTO> entry : byClass.entrySet()) {
            BadgeDTO counts = entry.getValue();
            list.add(new Badge(counts.getStream(), entry.getKey(), BadgeType.STREAM));
            list.add(new Badge(counts.getClasswork(), entry.getKey(), BadgeType.CLASSWORK));
            list.add(new Badge(counts.getMessages(), entry.getKey(), BadgeType.MESSAGES));
        }
        return list;
    }
}
