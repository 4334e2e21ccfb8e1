package app.notification.switchmap;

import subscription.MessageType;

public abstract class NotificationTypeMapHolder {

    // Maps each message type to its case index in a switch.
    public static final int[] $SwitchMap$message$MessageType;

    static {
        // Same layout as NotificationTypeMap: unmapped ordinals stay 0 and fall to the switch
        // default.
        int[] map = new int[MessageType.values().length];
        try {
            // Separate try per constant so one missing enum value leaves the other mappings
            // intact.
            map[MessageType.MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            map[MessageType.WELCOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            map[MessageType.CONFIRMATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        try {
            map[MessageType.PING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime
        }
        $SwitchMap$message$MessageType = map;
    }

}
