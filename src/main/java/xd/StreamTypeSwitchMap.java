/*
 * Builds, once at class initialization, a table from each StreamType ordinal to a fixed case
 * number from 1 to 4, so switch code can pick a branch by indexing with a constant's ordinal.
 */
package xd;

import com.branelor.rooms.streams.provider.domain.StreamType;

public abstract class StreamTypeSwitchMap {
    // Maps each StreamType ordinal to its case index in switch statements.
    public static final int[] $SwitchMap$com$branelor$rooms$streams$provider$domain$StreamType;

    static {
        // Sized from the enum as it exists at runtime; unassigned slots stay 0, which matches no
        // case.
        int[] map = new int[StreamType.values().length];
        // Each constant gets its own try, so a NoSuchFieldError for one absent constant leaves
        // only its slot at 0 and the remaining entries are still filled.
        try {
            map[StreamType.STREAM_TYPE_ANNOUNCEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.STREAM_TYPE_ASSIGNMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.STREAM_TYPE_ASSESSMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[StreamType.STREAM_TYPE_UNSPECIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$branelor$rooms$streams$provider$domain$StreamType = map;
    }
}
