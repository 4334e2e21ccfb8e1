/*
 * Narrows Glide's RequestOptions to AppRequestOptions in the same way AppRequestBuilder narrows
 * the builder: every override calls the superclass and casts the result back.
 * AppRequestManager.setRequestOptions relies on this type, copying any other RequestOptions into a
 * new AppRequestOptions through apply before storing it. The casts hold because the superclass
 * returns either this object or a clone of it, and cloning keeps the runtime class.
 */
package app.imageloading;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class AppRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions transform(Transformation transformation) {
        // The transformation is applied as required (transform(transformation, true)) and the
        // result is narrowed to this subclass.
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public final RequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public final AppRequestOptions apply(BaseRequestOptions options) {
        // Used by AppRequestManager.setRequestOptions on a fresh instance: values set in the given
        // options are copied onto this one, which is then returned.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public final AppRequestOptions signature(Key setting) {
        return (AppRequestOptions) super.signature(setting);
    }

    @Override
    public final AppRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    @Override
    public final RequestOptions autoClone() {
        // Like lock, but a later change works on a copy instead of being rejected; the cast still
        // holds since that copy comes from clone.
        return (AppRequestOptions) super.autoClone();
    }


    @Override
    public final RequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy cacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(cacheStrategy);
    }

    @Override
    public final RequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public final RequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public final RequestOptions lock() {
        // Freezes these options; calling a setter afterwards throws unless autoClone was used.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public final RequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public final RequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    public final RequestOptions override(int width, int height) {
        // As in the builder, width and height are pixel sizes, so override(200, 100) loads a 200
        // by 100 image.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public final RequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public final RequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final RequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public final RequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        // Unlike centerCrop, the optional form is skipped for resource types that have no matching
        // transformation instead of failing the request.
        return (AppRequestOptions) super.optionalCenterCrop();
    }
}
