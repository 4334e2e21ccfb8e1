package app.imageloading;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import if_.f_2;

import java.io.File;

public final class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public final AppRequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public final RequestBuilder p(File file) {
        return (AppRequestBuilder) super.p(file);
    }

    @Override
    public final AppRequestBuilder q(String str) {
        return (AppRequestBuilder) super.q(str);
    }

    // Options of another type are first copied into an AppRequestOptions.
    @Override
    public final void t(f_2 options) {
        // The superclass stores options that later calls cast to AppRequestOptions, so any other
        // f_2 is wrapped first.
        if (options instanceof AppRequestOptions) {
            super.t(options);
        } else {
            super.t(new AppRequestOptions().a(options));
        }
    }

    @Override
    public final RequestBuilder l(Class resClass) {
        // Every builder this manager hands out is an AppRequestBuilder, which is what makes the
        // casts in n, m, p and q hold.
        return new AppRequestBuilder(this.D, this, resClass, this.E);
    }
}
