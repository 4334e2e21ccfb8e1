/*
 * Keeps a suspended call's state for PagesDataSource; on resume h records the value, marks state
 * and calls load, not a separate refresh method.
 */
package app.news;

import app.media.ui.PagesDataSource;

public final class RefreshContinuation extends uo.c_2 {
    public final PagesDataSource source;
    public Object result;
    public int state;

    public RefreshContinuation(PagesDataSource dataSource, so.d_2 completion) {
        super(completion);
        this.source = dataSource;
    }

    @Override
    public final Object h(Object resultValue) {
        this.result = resultValue;
        // Only the sign bit is added; the lower bits of state are left as they were.
        this.state |= Integer.MIN_VALUE;
        // Re-enters the suspending call with this continuation.
        return this.source.load(null, this);
    }
}
