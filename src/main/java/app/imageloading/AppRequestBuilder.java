/*
 * Narrows Glide's request builder to AppRequestBuilder: each override calls the same superclass
 * method and casts what it returns, so a chain such as load(url).centerCrop().placeholder(id)
 * keeps this type at every step. The casts hold because the superclass methods return either this
 * builder or a copy made by clone, which keeps the runtime class. AppRequestManager.as is where
 * these builders are created, so every builder that manager hands out takes this path. Most
 * overrides still declare a wider return type, so callers of those see a RequestBuilder or
 * BaseRequestOptions.
 */
package app.imageloading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.RequestListener;

import java.io.File;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestBuilder extends RequestBuilder {

    /**
     * Arguments go straight to RequestBuilder; transcodeClass is the resource type the finished
     * request delivers, such as Drawable from asDrawable or Bitmap from asBitmap.
     */
    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder addListener(RequestListener listener) {
        return (AppRequestBuilder) super.addListener(listener);
    }

    @Override
    public final RequestBuilder apply(BaseRequestOptions requestOptions) {
        // Values set in the given options replace this builder's values for the same settings,
        // while settings left unset there are kept.
        return (AppRequestBuilder) super.apply(requestOptions);
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        // Mirrors AppRequestOptions.transform: the transformation is required, keeping this
        // builder's type.
        return (AppRequestBuilder) super.transform(transformation);
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (AppRequestBuilder) super.centerInside();
    }

    @Override
    public final RequestBuilder listener(RequestListener holder) {
        return (AppRequestBuilder) super.listener(holder);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public final AppRequestBuilder centerCrop() {
        // Only centerCrop and clone declare AppRequestBuilder as their return type, so only these
        // two need no cast at the call site.
        return (AppRequestBuilder) super.centerCrop();
    }

    @Override
    public final AppRequestBuilder clone() {
        // Object cloning keeps the runtime class, so the copy is an AppRequestBuilder and the cast
        // cannot fail.
        return (AppRequestBuilder) super.clone();
    }


    @Override
    public final BaseRequestOptions transform(Transformation[] transformations) {
        return (AppRequestBuilder) super.transform(transformations);
    }


    @Override
    public final BaseRequestOptions decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    public final BaseRequestOptions placeholder(int resourceId) {
        return (AppRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public final BaseRequestOptions lock() {
        // After lock, Glide rejects further changes to these options unless auto-cloning is on, so
        // any setting calls must come before it in the chain.
        return (AppRequestBuilder) super.lock();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (AppRequestBuilder) super.circleCrop();
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (AppRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions dontAnimate() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    public final BaseRequestOptions override(int width, int height) {
        // Width and height are the target size in pixels to load the image at, used instead of the
        // size of the target view.
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public final BaseRequestOptions dontTransform() {
        return (AppRequestBuilder) super.dontTransform();
    }

    @Override
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
    }

    @Override
    public final BaseRequestOptions disallowHardwareConfig() {
        return (AppRequestBuilder) super.disallowHardwareConfig();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public final BaseRequestOptions signature(Key setting) {
        return (AppRequestBuilder) super.signature(setting);
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (AppRequestBuilder) super.theme(theme);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (AppRequestBuilder) super.load(str);
    }

    @Override
    public final RequestBuilder load(Object model) {
        // Each load overload records its argument as the request's model; the typed ones exist so
        // the narrowed return type is kept for File, String and Uri arguments too.
        return (AppRequestBuilder) super.load(model);
    }
}
