// Stand-in for stetho-okhttp3's StethoInterceptor (that artifact is not served here; Stetho itself
// is), compiled with the app: the debug network interceptor the DI adds to the signed-in client.
// Stetho reports a request only to a connected DevTools inspector, and none attaches to this host,
// so the request passes on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
