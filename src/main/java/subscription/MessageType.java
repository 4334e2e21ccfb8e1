/*
 * Lists subscription message kinds, each with the wire type names that map to it, stored as
 * fixed-size lists; converter is a shared MessageParser instance.
 */
package subscription;

import java.util.Arrays;
import java.util.List;

public enum MessageType {
    WELCOME("welcome", "start", "connection_init", "connection_ack"),
    PING("ping", "ka"),
    CONFIRMATION("confirm_subscription"),
    REJECTION("reject_subscription"),
    MESSAGE("data");
    
    public static final MessageParser converter = MessageParser.INSTANCE;
    public final List names;

    MessageType(String... strArr) {
        this.names = Arrays.asList((String[]) Arrays.copyOf(strArr, strArr.length));
    }
}
