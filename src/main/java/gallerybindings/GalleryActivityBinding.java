/*
 * Binds gallery_activity by looking its two views up by id rather than walking the tree. With no
 * variables it never rebinds, so each override reports no change and no pending work.
 */
package gallerybindings;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.branelor.sanardo.R;

/**
 * Binding of gallery_activity (no variables): the image pager and the close button.
 */
public class GalleryActivityBinding extends ViewDataBinding {
    public final ViewPager2 viewPager;
    public final ImageButton closeButton;

    public GalleryActivityBinding(View root) {
        super(null, root, 0);
        // findViewById gives null if the layout has no view with that id, and the field then stays
        // null.
        this.viewPager = root.findViewById(R.id.view_pager);
        this.closeButton = root.findViewById(R.id.close_button);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
