/*
 * Version-neutral view of content committed by an IME, exposing its URIs, description and
 * permission request.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoCompat {
    Uri getContentUri();

    ClipDescription getDescription();

    Object getInfo();

    Uri getLinkUri();

    void requestPermission();
}
