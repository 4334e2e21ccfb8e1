/*
 * Reads and writes one float property of an Android View, chosen by an int id. It offers typed
 * View methods and also the generic getValue/setValue overrides, which cast their Object to View.
 * Both paths use the same id table, so a read and a write with the same id touch the same
 * property.
 */
package animation;

import android.view.View;

// propertyId selects which float property of the View is read and written
public final class ViewFloatProperty extends FloatPropertyBase {
    public final int propertyId;

    public ViewFloatProperty(String name, int propertyId) {
        super(name);
        this.propertyId = propertyId;
    }

    /**
     * Id 2 reads alpha, 8 and 9 the X and Y scale, 10 rotation and 11 X rotation. Every other id,
     * such as 5 or 0, falls to the default branch and reads Y rotation.
     */
    public final float readView(View view) {
        switch (this.propertyId) {
            case 2:
                return view.getAlpha();
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                return view.getRotationY();
            case 8:
                return view.getScaleX();
            case 9:
                return view.getScaleY();
            case 10:
                return view.getRotation();
            case 11:
                return view.getRotationX();
        }
    }

    /**
     * Uses the same id table as readView, so writing with id 7 sets Y rotation just as reading id
     * 7 returns it.
     */
    public final void writeView(View view, float value) {
        switch (this.propertyId) {
            case 2:
                view.setAlpha(value);
                return;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                view.setRotationY(value);
                return;
            case 8:
                view.setScaleX(value);
                return;
            case 9:
                view.setScaleY(value);
                return;
            case 10:
                view.setRotation(value);
                return;
            case 11:
                view.setRotationX(value);
                return;
        }
    }

    @Override
    public final float getValue(Object object) {
        // The cast throws ClassCastException when the object is not a View; the switch below
        // matches readView case for case.
        View view = (View) object;
        switch (this.propertyId) {
            case 2:
                return view.getAlpha();
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                return view.getRotationY();
            case 8:
                return view.getScaleX();
            case 9:
                return view.getScaleY();
            case 10:
                return view.getRotation();
            case 11:
                return view.getRotationX();
        }
    }

    @Override
    public final void setValue(Object object, float value) {
        // Casts like getValue, then sets the same property that writeView would set for this id.
        View view = (View) object;
        switch (this.propertyId) {
            case 2:
                view.setAlpha(value);
                return;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                view.setRotationY(value);
                return;
            case 8:
                view.setScaleX(value);
                return;
            case 9:
                view.setScaleY(value);
                return;
            case 10:
                view.setRotation(value);
                return;
            case 11:
                view.setRotationX(value);
                return;
        }
    }
}
