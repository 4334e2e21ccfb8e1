/*
 * Process-wide seeds for building ids: a counter that starts at a random int, plus two random
 * values.
 */
package app.ids;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger counter = new AtomicInteger(new SecureRandom().nextInt());
    /**
     * Math.random is below 1, so this ranges from 0 to 16777214 and fits in 24 bits; randomSuffix
     * likewise ranges from 0 to 32766.
     */
    public static final int randomPrefix = (int) Math.floor(Math.random() * 1.6777215E7d);
    public static final int randomSuffix = (int) Math.floor(Math.random() * 32767.0d);
}
