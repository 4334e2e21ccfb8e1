package switchmap;

import types.Kind;

// lookup table used by switch statements over Kind
public abstract class SwitchMapHolder {
    /**
     * Indexed by Kind ordinal; entries left at 0 match no case.
     */
    public static final int[] $SwitchMap$types$Kind;

    static {
        int[] map = new int[Kind.values().length];
        // NoSuchFieldError is caught so a missing enum constant leaves the table usable.
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$types$Kind = map;
    }
}
