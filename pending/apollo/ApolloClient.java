/*
 * Holds the client-wide collaborators of a GraphQL client and hands them to each new call. The
 * constructor stores them once, and prepareCall copies them into a fresh CallBuilder and wraps it
 * in a PreparedCall. Every prepared call shares the same lock holder, executor, caches and
 * interceptor lists, while its two extra lists are new per call.
 */
package apollo;

import operations.ModelLoadCoroutine;
import operations.MoshiAdapter;

import app.batch.BatchConfig;
import cache.CacheStore;
import app.support.AppHelper;
import app.holders.SharedHolder;
import holders.NormalizedCache;

import normalizer.Normalizer;

import responses.NormalizerBase;

import store.StoreFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import calls.CallBuilder;
import calls.PreparedCall;

import http.CallFactory;
import http.ConnectionPool;

import sync.LockHolder;

public final class ApolloClient {
    /**
     * Created once per client, so all calls prepared from this client share one lock holder.
     */
    public final LockHolder lockHolder;
    public final CallFactory callFactory;
    public final ConnectionPool connectionPool;
    public final Executor dispatchExecutor;
    /**
     * Holds the AppHelper argument; prepareCall passes it on as builder.appHelper.
     */
    public final AppHelper normalizer;
    public final MoshiAdapter application;
    public final List applicationInterceptors;
    public final List applicationInterceptorFactories;
    public final CacheStore sendDocumentId;
    public final NormalizedCache normalizedCache;
    public final StoreFactory platformStore;
    /**
     * Holds the Normalizer argument and is passed on as builder.normalizer, while platformStore
     * holds the StoreFactory argument.
     */
    public final NormalizerBase storeFactory;
    public final boolean enableAutoPersist;
    public final boolean useGetForQueries;
    public final boolean useGetForPersistedQueries;
    public final boolean asyncCacheWrites;

    public ApolloClient(CallFactory callFactory, ConnectionPool connectionPool2, MoshiAdapter moshiAdapter, ThreadPoolExecutor threadPoolExecutor, CacheStore cacheStore, Normalizer normalizer2, StoreFactory storeFactory2, AppHelper appHelper, List applicationInterceptors, List applicationInterceptorFactories, BatchConfig batchConfig) {
        // The normalized cache is always the shared NormalizedCache.SHARED instance, not a
        // constructor argument.
        SharedHolder sharedHolder = NormalizedCache.SHARED;
        this.lockHolder = new LockHolder(2);
        this.callFactory = callFactory;
        this.connectionPool = connectionPool2;
        this.normalizedCache = sharedHolder;
        this.application = moshiAdapter;
        this.dispatchExecutor = threadPoolExecutor;
        this.sendDocumentId = cacheStore;
        this.storeFactory = normalizer2;
        this.platformStore = storeFactory2;
        this.normalizer = appHelper;
        // At most one of the two interceptor lists may be non-empty. Two non-empty lists throw
        // before either list is stored, and two empty lists pass.
        if (!applicationInterceptorFactories.isEmpty() && !applicationInterceptors.isEmpty()) {
            throw new IllegalArgumentException("You can either use applicationInterceptors or applicationInterceptorFactories but not both at the same time.");
        }
        this.applicationInterceptors = applicationInterceptors;
        this.applicationInterceptorFactories = applicationInterceptorFactories;
        // These four options are fixed to false here and copied into every builder.
        this.enableAutoPersist = false;
        this.useGetForQueries = false;
        this.useGetForPersistedQueries = false;
        this.asyncCacheWrites = false;
    }

    public final PreparedCall prepareCall(ModelLoadCoroutine operation) {
        CallBuilder builder = new CallBuilder();
        builder.operation = operation;
        builder.callFactory = this.callFactory;
        builder.connectionPool = this.connectionPool;
        builder.cacheStore = this.sendDocumentId;
        builder.moshiAdapter = this.application;
        builder.normalizedCache = this.normalizedCache;
        builder.normalizer = this.storeFactory;
        builder.storeFactory = this.platformStore;
        builder.dispatcher = this.dispatchExecutor;
        builder.appHelper = this.normalizer;
        builder.applicationInterceptors = this.applicationInterceptors;
        builder.applicationInterceptorFactories = this.applicationInterceptorFactories;
        builder.lockHolder = this.lockHolder;
        // Each call gets its own mutable ArrayList copies of empty lists, so adding to one call's
        // lists does not touch another call's.
        List list = Collections.emptyList();
        builder.extraOperations = new ArrayList(list);
        List list1 = Collections.emptyList();
        builder.extraNames = new ArrayList(list1);
        builder.enableAutoPersist = this.enableAutoPersist;
        builder.useGetForQueries = this.useGetForQueries;
        builder.useGetForPersistedQueries = this.useGetForPersistedQueries;
        builder.asyncCacheWrites = this.asyncCacheWrites;
        return new PreparedCall(builder);
    }

}
