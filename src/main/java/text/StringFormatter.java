package text;

import java.util.HashMap;
import java.util.Locale;

/** Small helpers the generated layout maps share. */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** Puts four layout ids into the map, each under its layout tag ("layout/name_0"). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void putPairs(int id1, HashMap map, String tag1, int id2, String tag2, int id3, String tag3, int id4, String tag4) {
        map.put(tag1, id1);
        map.put(tag2, id2);
        map.put(tag3, id3);
        map.put(tag4, id4);
    }

    /** A builder already holding prefix, number and suffix, for example ("size=", 3, ", ") gives "size=3, ". */
    public static StringBuilder newBuilder(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    /** The text with the value written after it, as the package mappers build their tag errors. */
    public static String concat(String text, Object value) {
        return text + value;
    }

    /** {@link #putPairs} under the name the assessment screen's layout map calls. */
    public static void putAll(int id1, HashMap map, String tag1, int id2, String tag2, int id3, String tag3, int id4, String tag4) {
        putPairs(id1, map, tag1, id2, tag2, id3, tag3, id4, tag4);
    }

    /** A stream type's name as a post's label: "STREAM_TYPE_ANNOUNCEMENT" gives "Announcement". */
    public static String postTypeLabel(String postType) {
        String word = postType.substring(postType.lastIndexOf('_') + 1).toLowerCase(Locale.ROOT);
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    /** {@link #putPairs} under the name the app's and the documents' layout maps call. */
    public static void putEntries(int id1, HashMap map, String tag1, int id2, String tag2, int id3, String tag3, int id4, String tag4) {
        putPairs(id1, map, tag1, id2, tag2, id3, tag3, id4, tag4);
    }
}
