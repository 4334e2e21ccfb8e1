package activity.flows;

import app.mapping.DocumentOptionsMapper;
import app.workdb.WorkDbUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Each room type carries the list of keys it matches.
 */
public enum RoomType {
    CHAT("rooms_chat"),
    CLASSWORK("rooms_classwork"),
    STREAM("rooms_announcement");

    public static final DocumentOptionsMapper companion = new DocumentOptionsMapper();
    public final List roomKeys;

    /**
     * Copying the varargs array keeps roomKeys independent of the caller's array.
     */
    private RoomType(String... strArr) {
        this.roomKeys = WorkDbUtils.toList(Arrays.copyOf(strArr, strArr.length));
    }
}
