/*
 * Starts a client configuration with defaults: the default cache store, normalizer and store
 * factory, empty interceptor collections, an absent execution context, a logger and a timeout of
 * -1. transport and callFactory stay null until assigned.
 */
package apollo;

import app.optional.Absent;
import app.optional.Optional;

import cache.CacheStore;
import cache.CacheStores;

import com.google.android.gms.internal.measurement.l3_2;

import normalizer.Normalizer;

import store.StoreFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import sequence.Sequencer;

import logging.LogSink;
import logging.Logger;

import http.CallFactory;
import http.ConnectionPool;

public final class ClientBuilder {
    public ConnectionPool transport;
    public CallFactory callFactory;
    public final CacheStore cacheStore = CacheStores.DEFAULT;
    public final Normalizer normalizer = l3_2.h;
    public final StoreFactory fetchPolicy = StoreFactory.DEFAULT;
    public final LinkedHashMap interceptorMap = new LinkedHashMap();
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList interceptorFactories = new ArrayList();
    /**
     * Starts as Absent.INSTANCE and, unlike the final fields, can be replaced later.
     */
    public Optional executionContext;
    public final Logger logger;
    public final long timeoutMillis;

    public ClientBuilder() {
        // the instance is not kept
        new Sequencer(0);
        this.executionContext = Absent.INSTANCE;
        this.logger = new Logger(new LogSink(0));
        this.timeoutMillis = -1L;
    }
}
