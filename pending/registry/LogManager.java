/*
 * Static holder for one shared Logger, a raw pending list and a volatile LogTree array that starts
 * empty.
 */
package registry;

import java.util.ArrayList;

public abstract class LogManager {
   public static final Logger sharedRegistry = new Logger();
   public static final ArrayList pendingList = new ArrayList();
   public static volatile LogTree[] cachedEntries = new LogTree[0];
}
