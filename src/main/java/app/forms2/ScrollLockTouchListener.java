/*
 * Touch listener that decides whether ancestor views may intercept a gesture, with kind choosing
 * the behaviour. Kind 0 lets the parent of the et_answer_response field intercept again, and kinds
 * 1 to 3 stop the view's direct parent from intercepting. Kind 4 blocks the nearest RecyclerView
 * ancestor when the view passes the focus check, then unblocks it when the finger lifts. Kinds 0
 * to 4 return false so the view still handles the touch; any other kind consumes it.
 */
package app.forms2;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.branelor.sanardo.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ScrollLockTouchListener implements View.OnTouchListener {

    public final int kind;

    public ScrollLockTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                TextInputEditText editText = (TextInputEditText) view.findViewById(R.id.et_answer_response);
                if (editText != null) {
                    ViewParent parent = editText.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            case 1:
                ViewParent sliderParent = view.getParent();
                sliderParent.requestDisallowInterceptTouchEvent(true);
                return false;
            case 2:
                ViewParent scrollParent = view.getParent();
                scrollParent.requestDisallowInterceptTouchEvent(true);
                return false;
            case 3:
                ViewParent recyclerParent = view.getParent();
                recyclerParent.requestDisallowInterceptTouchEvent(true);
                return false;
            case 4:
                if (com.bumptech.glide.d_2.R(view.hasFocus())) {
                    ViewParent target = view.getParent();
                    // The view must sit inside a RecyclerView, since this walk has no other
                    // stopping point.
                    while (!(target instanceof RecyclerView)) {
                        target = target.getParent();
                    }
                    target.requestDisallowInterceptTouchEvent(true);
                    // Masking with 255 keeps only the action code and drops the pointer index
                    // bits; 1 is ACTION_UP.
                    if ((event.getAction() & 255) == 1) {
                        target.requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            default:
                return true;
        }
    }
}
