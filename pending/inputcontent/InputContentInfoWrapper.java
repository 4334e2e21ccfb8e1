/*
 * Adapts a platform InputContentInfo to InputContentInfoCompat, and each accessor forwards to the
 * wrapped object.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoCompat {
    public final InputContentInfo inputContentInfo;

    public InputContentInfoWrapper(Object obj) {
        // The argument must be an InputContentInfo; anything else makes the cast throw
        // ClassCastException.
        this.inputContentInfo = (InputContentInfo) obj;
    }

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // WindowElement.prepare runs before create builds the platform object from the content
        // URI, description and link URI.
        WindowElement.prepare();
        this.inputContentInfo = WindowElement.create(uri, clipDescription, uri2);
    }

    @Override
    public final Uri getContentUri() {
        return this.inputContentInfo.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.inputContentInfo.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return this.inputContentInfo.getLinkUri();
    }

    @Override
    public final Object getInfo() {
        // Returns the platform object itself, which ElevationScrollListener casts back to put it
        // in the extras.
        return this.inputContentInfo;
    }

    @Override
    public final void requestPermission() {
        this.inputContentInfo.requestPermission();
    }
}
