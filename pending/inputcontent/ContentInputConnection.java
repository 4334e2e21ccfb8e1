/*
 * Wraps an InputConnection so that content committed by an IME goes to an ElevationScrollListener
 * first. Only when the listener declines is the commit passed on to the wrapped connection.
 */
package inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.executor2.WorkDatabase;

public final class ContentInputConnection extends InputConnectionWrapper {
    public final ElevationScrollListener elevationListener;

    public ContentInputConnection(InputConnection inputConnection, ElevationScrollListener elevationScrollListener) {
        // The false flag builds the wrapper as not mutable, so its target stays the connection
        // given here.
        super(inputConnection, false);
        this.elevationListener = elevationScrollListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        WorkDatabase inputContentInfoCompatWrapper;
        // InputContentInfo only exists from API 25, so on older platforms or for a null argument
        // the listener receives null instead of a wrapper.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            inputContentInfoCompatWrapper = null;
        } else {
            inputContentInfoCompatWrapper = new WorkDatabase(14, new InputContentInfoWrapper(inputContentInfo));
        }
        // Returns true as soon as the listener accepts the content; otherwise the wrapped
        // connection handles the original arguments.
        if (this.elevationListener.commitContentFromIme(inputContentInfoCompatWrapper, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
