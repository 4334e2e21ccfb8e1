package app.imageloading;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.navigation.ContentHolder;

import df.m_2;

import if_.e_2;

import java.io.File;

import ue.h_2;
import ue.q_2;

public final class AppRequestBuilder extends RequestBuilder {

    public AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final RequestBuilder H(e_2 listener) {
        return (AppRequestBuilder) super.H(listener);
    }

    @Override
    public final RequestBuilder I_2(if_.a_2 requestOptions) {
        return (AppRequestBuilder) super.I_2(requestOptions);
    }

    @Override
    public final if_.a_2 B(q_2 transformation) {
        // Mirrors AppRequestOptions.B: the transformation goes through D with true, keeping this
        // builder's type.
        return (AppRequestBuilder) D(transformation, true);
    }

    @Override
    public final if_.a_2 G() {
        return (AppRequestBuilder) super.G();
    }

    @Override
    public final RequestBuilder O(ContentHolder holder) {
        return (AppRequestBuilder) super.O(holder);
    }

    @Override
    public final RequestBuilder P(Uri uri) {
        return (AppRequestBuilder) super.P(uri);
    }

    @Override
    public final AppRequestBuilder c() {
        return (AppRequestBuilder) super.c();
    }

    @Override
    public final AppRequestBuilder clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public final if_.a_2 a(if_.a_2 options) {
        // Routed to I_2 rather than super.a, so options are applied the same way as through I_2.
        return (AppRequestBuilder) super.I_2(options);
    }

    @Override
    public final if_.a_2 E(q_2[] transformations) {
        return (AppRequestBuilder) super.E(transformations);
    }

    @Override
    public final if_.a_2 d_4() {
        // Delegates to clone so a d_4 copy is always an AppRequestBuilder.
        return clone();
    }

    @Override
    public final if_.a_2 e(Class resourceClass) {
        return (AppRequestBuilder) super.e(resourceClass);
    }

    @Override
    public final if_.a_2 f(we.o_2 cacheStrategy) {
        return (AppRequestBuilder) super.f(cacheStrategy);
    }

    @Override
    public final if_.a_2 g(m_2 strategy) {
        return (AppRequestBuilder) super.g(strategy);
    }

    @Override
    public final if_.a_2 h(int resourceId) {
        return (AppRequestBuilder) super.h(resourceId);
    }

    @Override
    public final if_.a_2 j() {
        // Flag is set on this builder and the same instance returned, not a copy.
        this.W = true;
        return this;
    }

    @Override
    public final if_.a_2 k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public final if_.a_2 m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final if_.a_2 n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final if_.a_2 p(int width, int height) {
        return (AppRequestBuilder) super.p(width, height);
    }

    @Override
    public final if_.a_2 q() {
        return (AppRequestBuilder) super.q();
    }

    @Override
    public final if_.a_2 r(Drawable drawable) {
        return (AppRequestBuilder) super.r(drawable);
    }

    @Override
    public final if_.a_2 s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    public final if_.a_2 v(ue.l_2 option, Object value) {
        return (AppRequestBuilder) super.v(option, value);
    }

    @Override
    public final if_.a_2 w(h_2 setting) {
        return (AppRequestBuilder) super.w(setting);
    }

    @Override
    public final if_.a_2 x() {
        return (AppRequestBuilder) super.x();
    }

    @Override
    public final if_.a_2 y(Resources.Theme theme) {
        return (AppRequestBuilder) super.y(theme);
    }

    @Override
    public final RequestBuilder Q(File file) {
        // File, String and model loads all go through T and are cast back so chained calls stay on
        // AppRequestBuilder.
        return (AppRequestBuilder) T(file);
    }

    @Override
    public final RequestBuilder R(String str) {
        return (AppRequestBuilder) T(str);
    }

    @Override
    public final RequestBuilder S(te.a_2 model) {
        return (AppRequestBuilder) T(model);
    }
}
