package app.forms2;

import androidx.lifecycle.LambdaDispatcher;

import callbacks.Callback;

/**
 * The d2 passed in is stored as a Callback, together with the index.
 */
public final class DateSelectionListener implements com.google.android.material.datepicker.r_2 {

    public final int index;
    public final Callback listener;

    public DateSelectionListener(int index, LambdaDispatcher listener) {
        this.index = index;
        this.listener = listener;
    }
}
