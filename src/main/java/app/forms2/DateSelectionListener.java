/*
 * Handles the positive button of a Material date picker by passing the selected Long to the stored
 * function; the dispatcher given to the constructor is kept as a Function1.
 */
package app.forms2;

import androidx.lifecycle.LambdaDispatcher;

import kotlin.jvm.functions.Function1;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class DateSelectionListener implements MaterialPickerOnPositiveButtonClickListener<Long> {

    public final int index;
    public final Function1 listener;

    public DateSelectionListener(int index, LambdaDispatcher listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onPositiveButtonClick(Long selection) {
        listener.invoke(selection);
    }
}
