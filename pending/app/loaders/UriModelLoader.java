/*
 * Loads media-store URIs on API 29 and later. Each URI goes to a UriFetcher together with the file
 * and stream loaders, the requested size, the options and the target data class, and the URI
 * itself serves as the cache key.
 */
package app.loaders;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import keys.ValueKey;

import network.LoadResult;
import network.SourceLoader;

import options.LoadOptions;

import util.DelayUtils;

public final class UriModelLoader implements SourceLoader {
    public final Context context;
    public final SourceLoader fileLoader;
    public final Class dataClass;
    public final SourceLoader streamLoader;

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= 29 && DelayUtils.isMediaUri(uri);
    }

    @Override
    public final LoadResult buildLoadData(Object obj, int width, int height, LoadOptions options) {
        Uri uri = (Uri) obj;
        return new LoadResult(new ValueKey(uri), new UriFetcher(this.context, this.fileLoader, this.streamLoader, uri, width, height, options, this.dataClass));
    }

    public UriModelLoader(Context context, SourceLoader fileLoader, SourceLoader streamLoader, Class dataClass) {
        // Keeps the application context so that the loader does not hold on to a shorter-lived
        // context passed in.
        this.context = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }
}
