package app.imageloading;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import df.m_2;

import if_.f_2;

import ue.h_2;
import ue.l_2;
import ue.q_2;

import we.o_2;

public final class AppRequestOptions extends f_2 {
    @Override
    public final if_.a_2 B(q_2 transformation) {
        // Uses D with true rather than super.B, so the transformation is applied through D and the
        // result is narrowed to this subclass.
        return (AppRequestOptions) D(transformation, true);
    }

    @Override
    public final if_.a_2 G() {
        return (AppRequestOptions) super.G();
    }

    @Override
    public final AppRequestOptions a(if_.a_2 options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public final AppRequestOptions w(h_2 setting) {
        return (AppRequestOptions) super.w(setting);
    }

    @Override
    public final AppRequestOptions y(Resources.Theme theme) {
        return (AppRequestOptions) super.y(theme);
    }

    @Override
    public final if_.a_2 b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public final Object clone() {
        // clone goes through d_4 so copies keep the AppRequestOptions type; casting a plain copy
        // would fail.
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final if_.a_2 d_4() {
        return (AppRequestOptions) super.d_4();
    }

    @Override
    public final if_.a_2 e(Class resourceClass) {
        return (AppRequestOptions) super.e(resourceClass);
    }

    @Override
    public final if_.a_2 f(o_2 cacheStrategy) {
        return (AppRequestOptions) super.f(cacheStrategy);
    }

    @Override
    public final if_.a_2 g(m_2 strategy) {
        return (AppRequestOptions) super.g(strategy);
    }

    @Override
    public final if_.a_2 h(int resourceId) {
        return (AppRequestOptions) super.h(resourceId);
    }

    @Override
    public final if_.a_2 j() {
        // Sets the flag directly on this instance and returns it without copying, unlike the other
        // overrides that delegate to super.
        this.W = true;
        return this;
    }

    @Override
    public final if_.a_2 k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public final if_.a_2 m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public final if_.a_2 n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public final if_.a_2 p(int width, int height) {
        return (AppRequestOptions) super.p(width, height);
    }

    @Override
    public final if_.a_2 q() {
        return (AppRequestOptions) super.q();
    }

    @Override
    public final if_.a_2 r(Drawable drawable) {
        return (AppRequestOptions) super.r(drawable);
    }

    @Override
    public final if_.a_2 s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    public final if_.a_2 v(l_2 option, Object value) {
        return (AppRequestOptions) super.v(option, value);
    }

    @Override
    public final if_.a_2 x() {
        return (AppRequestOptions) super.x();
    }
}
