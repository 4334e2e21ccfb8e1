/*
 * Turns an ImageUrl into load data for an HTTP fetch. It first swaps in an equal URL already held
 * in a shared cache, so repeated requests reuse one instance.
 */
package app.loaders;

import cache.SizedCache;

import app.di.TaggedDelegate;

import java.util.ArrayDeque;

import network.CacheKey;
import network.ImageUrl;
import network.LoadResult;
import network.SourceLoader;

import options.LoadOption;
import options.LoadOptions;

public final class HttpUrlModelLoader implements SourceLoader {
    /**
     * This is the fetcher's timeout, in milliseconds, and it defaults to 2500; callers can
     * override it through LoadOptions.
     */
    public static final LoadOption TIMEOUT = LoadOption.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
    public final TaggedDelegate urlLoader;

    public HttpUrlModelLoader(TaggedDelegate urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        return true;
    }

    @Override
    public final LoadResult buildLoadData(Object obj, int width, int height, LoadOptions options) {
        ImageUrl url = (ImageUrl) obj;
        TaggedDelegate taggedDelegate = this.urlLoader;
        if (taggedDelegate != null) {
            CacheKey key = CacheKey.obtain(url);
            SizedCache target = (SizedCache) taggedDelegate.target;
            Object cached = target.get(key);
            // The lookup key goes back to the pool before any put, so the put obtains a fresh key.
            // Reusing the first key could let the pool hand it out again while the cache still
            // holds it.
            ArrayDeque arrayDeque = CacheKey.keyPool;
            synchronized (arrayDeque) {
                arrayDeque.offer(key);
            }
            ImageUrl cachedUrl = (ImageUrl) cached;
            if (cachedUrl == null) {
                target.put(CacheKey.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }
        int intValue = (Integer) options.get(TIMEOUT);
        return new LoadResult(url, new com.bumptech.glide.load.data.HttpUrlFetcher(url, intValue));
    }
}
