package app.notification.switchmap;

import subscription.MessageType;

public abstract class NotificationTypeMap {

    // Maps each message type to its case index in a switch.
    public static final int[] $SwitchMap$message$MessageType;

    static {
        // Sized by the runtime enum so every ordinal is a valid index; unmapped entries stay 0,
        // which a switch treats as its default case.
        int[] map = new int[MessageType.values().length];
        try {
            // Each entry has its own try so a constant removed from MessageType skips only that
            // entry instead of failing the whole class initialisation.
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
