package app.paging2;

import androidx.lifecycle.b1_2;

import datasource.SourceHandle;
import datasource.StateSource;

import functions.Function0;

import support.IconTintUtils;

public abstract class PagingViewModel extends IconTintUtils {
    public SourceHandle site;
    public final int kind;
    public final b1_2 liveData;
    public final b1_2 sourceLiveData;

    /**
     * The kind fixes which page source type every method casts the site to: 0 for int keys,
     * anything else for string keys.
     */
    public PagingViewModel(int kind) {
        this.kind = kind;
        // both fields hold the same live data instance
        this.sourceLiveData = this.liveData = new b1_2();
    }

    /**
     * Every method is a no-op until attach has set the site.
     */
    public final void clearCallback() {
        switch (this.kind) {
            case 0: {
                IntKeyPageSource intKeyPageSource = (IntKeyPageSource) this.site;
                if (intKeyPageSource != null) {
                    intKeyPageSource.job.e(null);
                }
                return;
            }
            default: {
                StringKeyPageSource stringKeyPageSource = (StringKeyPageSource) this.site;
                if (stringKeyPageSource != null) {
                    stringKeyPageSource.job.e(null);
                }
                return;
            }
        }
    }

    /**
     * Invalidating the current source lets a new one be created through attach.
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
     * The retry is cleared before it runs, so a retry that fails and stores a new retry is not
     * overwritten, and a repeated call cannot run the same retry twice.
     */
    public final void runPendingCallback() {
        switch (this.kind) {
            case 0: {
                IntKeyPageSource intKeyPageSource = (IntKeyPageSource) this.site;
                if (intKeyPageSource != null) {
                    Function0 retry = intKeyPageSource.retry;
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
                    Function0 retry = stringKeyPageSource.retry;
                    stringKeyPageSource.retry = null;
                    if (retry != null) {
                        retry.invoke();
                    }
                }
                return;
            }
        }
    }

    /**
     * Each call makes a new source, replaces the site and posts the source to the live data, so
     * observers always see the latest one.
     */
    @Override
    public final StateSource attach() {
        b1_2 liveData = this.liveData;
        switch (this.kind) {
            case 0: {
                IntKeyPageSource intKeyPageSource = createPrimaryState();
                this.site = intKeyPageSource;
                liveData.i(intKeyPageSource);
                return intKeyPageSource;
            }
            default: {
                StringKeyPageSource stringKeyPageSource = createSecondaryState();
                this.site = stringKeyPageSource;
                liveData.i(stringKeyPageSource);
                return stringKeyPageSource;
            }
        }
    }

    public abstract IntKeyPageSource createPrimaryState();

    public abstract StringKeyPageSource createSecondaryState();
}
