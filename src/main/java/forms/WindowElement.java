package forms;

import com.branelor.sanardo.R;

import java.util.HashMap;

/** The forms screen's data-binding layout tags and their layout ids. */
public final class WindowElement {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(1);

    static {
        layoutIdMap.put("layout/forms_fragment_0", R.layout.forms_fragment);
    }

    private WindowElement() {
    }
}
