/*
 * Resumes a suspended call on a PagesDataSource: h keeps the resumed value in result, sets the
 * sign bit of state and hands itself back to load with a null first argument.
 */
package app.media.ui2;

import app.media.ui.PagesDataSource;

public final class PagesSaveContinuation extends uo.c_2 {
    public Object result;
    public int state;
    public final PagesDataSource this$0;

    @Override
    public final Object h(Object $result) {
        this.result = $result;
        PagesSaveContinuation $continuation = this;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.load(null, $continuation);
    }

    public PagesSaveContinuation(PagesDataSource dataSource, so.d_2 completion) {
        super(completion);
        this.this$0 = dataSource;
    }
}
