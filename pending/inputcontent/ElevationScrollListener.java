/*
 * Does two jobs for one view. As a scroll listener it gives the view an elevation of 20 while the
 * scroll value is positive and 0 when it is zero. It also turns content committed by an IME into a
 * ContentInfoCompat with the same URI, description, link and extras, then passes it to
 * ThreadSelectedEvent.receiveContent for that view.
 */
package inputcontent;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.widget.NestedScrollView;

import app.executor2.WorkDatabase;

import java.util.WeakHashMap;

import view.ContentInfoBuilder;
import view.ContentInfoCompat;
import view.ThreadSelectedEvent;
import view.ViewElevation;

import widget.ScrollChangeListener;

public final class ElevationScrollListener implements ScrollChangeListener {
    public final View view;

    @Override
    public final void onScrollChanged(NestedScrollView nestedScrollView, int i) {
        // Elevation is written only when it differs from the target, so repeated scroll events do
        // not set the same value again; negative values change nothing.
        if (i > 0) {
            WeakHashMap weakHashMap = ThreadSelectedEvent.viewMap;
            if (ViewElevation.getElevation(this.view) != 20.0f) {
                ViewElevation.setElevation(this.view, 20.0f);
                return;
            }
        }
        if (i == 0) {
            WeakHashMap weakHashMap2 = ThreadSelectedEvent.viewMap;
            if (ViewElevation.getElevation(this.view) != 0.0f) {
                ViewElevation.setElevation(this.view, 0.0f);
            }
        }
    }

    public final boolean commitContentFromIme(WorkDatabase inputContentInfoCompat, int flags, Bundle opts) {
        // When flag bit 1 is set on API 25 or later, read permission is requested before the
        // content is used, and the platform info goes into the extras.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoCompat) inputContentInfoCompat.impl).requestPermission();
            } catch (Exception e2) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e2);
                // If the permission request fails, the content is rejected so the caller can fall
                // back to the wrapped connection.
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((InputContentInfoCompat) inputContentInfoCompat.impl).getInfo();
            if (opts == null) {
                opts = new Bundle();
            } else {
                // The extras are copied before the info is added, so the caller's Bundle is not
                // modified.
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // Builds a clip whose only item is the content URI, labelled with the IME's description.
        ClipData clipDataNewUri = new ClipData(((InputContentInfoCompat) inputContentInfoCompat.impl).getDescription(), new ClipData.Item(((InputContentInfoCompat) inputContentInfoCompat.impl).getContentUri()));
        WorkDatabase builderHolder = new WorkDatabase(clipDataNewUri, 2);
        Uri linkUri = ((InputContentInfoCompat) inputContentInfoCompat.impl).getLinkUri();
        ((ContentInfoBuilder) builderHolder.impl).setLinkUri(linkUri);
        ((ContentInfoBuilder) builderHolder.impl).setExtras(opts);
        ContentInfoCompat contentInfo = ((ContentInfoBuilder) builderHolder.impl).build();
        // The commit counts as handled only when receiveContent returns null; any non-null result
        // makes this return false.
        if (ThreadSelectedEvent.receiveContent(this.view, contentInfo) == null) {
            return true;
        }
        return false;
    }

    public ElevationScrollListener(View view) {
        this.view = view;
    }
}
