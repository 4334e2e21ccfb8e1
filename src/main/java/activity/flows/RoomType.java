/*
 * Three room kinds, each carrying a list of key strings built from its constructor arguments;
 * every constant here passes exactly one key.
 */
package activity.flows;

import kotlin.collections.CollectionsKt;

import options.DocumentOptionsMapper;

import java.util.Arrays;
import java.util.List;

public enum RoomType {
    CHAT("rooms_chat"),
    CLASSWORK("rooms_classwork"),
    STREAM("rooms_announcement");

    public static final DocumentOptionsMapper companion = new DocumentOptionsMapper();
    public final List roomKeys;

    private RoomType(String... strArr) {
        this.roomKeys = CollectionsKt.listOf(Arrays.copyOf(strArr, strArr.length));
    }
}
