package pd;

import java.util.HashMap;

/** The layout names of the classes_provider module's bindings, by tag ("layout/<name>_0"): the module has none. */
public final class ClassesProviderLayoutIdMap {
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(0);
}
