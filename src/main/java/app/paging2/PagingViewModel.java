/*
 * Works as a paging DataSource factory that builds an IntKeyPageSource for kind 0, or a
 * StringKeyPageSource for any other kind, through a subclass hook. It remembers the newest source
 * in site and posts it to the live data. The other methods act on whichever source was built last:
 * cancelling its coroutine context, invalidating it, or running its stored retry. Before create
 * has run, site is null and each of those methods does nothing.
 */
package app.paging2;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class PagingViewModel extends DataSource.Factory {
    /**
     * Replaced on every create and cast according to kind in each method.
     */
    public DataSource site;
    public final int kind;
    public final MutableLiveData liveData;
    public final MutableLiveData sourceLiveData;

    public PagingViewModel(int kind) {
        this.kind = kind;
        // both fields hold the same live data instance
        this.sourceLiveData = this.liveData = new MutableLiveData();
    }

    /**
     * Cancels the current source's coroutine context with no cause, stopping its pending loads.
     */
    public final void clearCallback() {
        switch (this.kind) {
            case 0: {
                IntKeyPageSource intKeyPageSource = (IntKeyPageSource) this.site;
                if (intKeyPageSource != null) {
                    intKeyPageSource.coroutineContext.cancel((CancellationException) null);
                }
                return;
            }
            default: {
                StringKeyPageSource stringKeyPageSource = (StringKeyPageSource) this.site;
                if (stringKeyPageSource != null) {
                    stringKeyPageSource.coroutineContext.cancel((CancellationException) null);
                }
                return;
            }
        }
    }

    /**
     * Invalidating the current source is how a refresh is requested; the paging library then calls
     * create for a fresh source.
     */
    public final void invalidate() {
        switch (this.kind) {
            case 0: {
                IntKeyPageSource intKeyPageSource = (IntKeyPageSource) this.site;
                if (intKeyPageSource != null) {
                    intKeyPageSource.invalidate();
                }
                return;
            }
            default: {
                StringKeyPageSource stringKeyPageSource = (StringKeyPageSource) this.site;
                if (stringKeyPageSource != null) {
                    stringKeyPageSource.invalidate();
                }
                return;
            }
        }
    }

    /**
     * The retry is read and cleared before it is invoked, so a repeat call cannot run the same
     * retry twice, and a retry the load stores again during the invoke is kept.
     */
    public final void runPendingCallback() {
        switch (this.kind) {
            case 0: {
                IntKeyPageSource intKeyPageSource = (IntKeyPageSource) this.site;
                if (intKeyPageSource != null) {
                    Function0<Unit> retry = intKeyPageSource.retry;
                    intKeyPageSource.retry = null;
                    if (retry != null) {
                        retry.invoke();
                    }
                }
                return;
            }
            default: {
                StringKeyPageSource stringKeyPageSource = (StringKeyPageSource) this.site;
                if (stringKeyPageSource != null) {
                    Function0<Unit> retry = stringKeyPageSource.retry;
                    stringKeyPageSource.retry = null;
                    if (retry != null) {
                        retry.invoke();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final DataSource create() {
        // postValue is used, so observers receive the new source asynchronously on the main thread
        // even when create runs elsewhere.
        MutableLiveData liveData = this.liveData;
        switch (this.kind) {
            case 0: {
                IntKeyPageSource intKeyPageSource = createPrimaryState();
                this.site = intKeyPageSource;
                liveData.postValue(intKeyPageSource);
                return intKeyPageSource;
            }
            default: {
                StringKeyPageSource stringKeyPageSource = createSecondaryState();
                this.site = stringKeyPageSource;
                liveData.postValue(stringKeyPageSource);
                return stringKeyPageSource;
            }
        }
    }

    // Each subclass builds one kind of source; the other is never asked for.
    public IntKeyPageSource createPrimaryState() {
        // A kind-0 subclass that does not override this would make create return null.
        return null;
    }

    public StringKeyPageSource createSecondaryState() {
        return null;
    }
}
