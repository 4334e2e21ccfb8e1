package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.branelor.image_editor.Hilt_ImageEditorActivity;
import com.branelor.image_editor.ImageEditorActivity_GeneratedInjector;

/**
 * The R8-merged context-available listener of the Hilt activity bases; the index picks the
 * activity. Case 2: ImageEditorActivity's one-time injection once its context is available.
 */
public final class ContextListener implements OnContextAvailableListener {
    public final Object target;
    public final int index;

    public ContextListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (index) {
            case 2: {
                Hilt_ImageEditorActivity<?> activity = (Hilt_ImageEditorActivity<?>) target;
                if (!activity.injected) {
                    activity.injected = true;
                    // Nothing is injected into ImageEditorActivity; the component is only fetched.
                    ((ImageEditorActivity_GeneratedInjector) activity.generatedComponent()).getClass();
                }
                return;
            }
            default:
                throw new IllegalStateException("ContextListener: no case " + index);
        }
    }
}
