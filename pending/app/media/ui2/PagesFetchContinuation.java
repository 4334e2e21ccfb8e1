/*
 * Resumes a suspended load on a PagesDataSource: each call to h stores the resumed value in
 * result, sets the sign bit of state, then re-enters load with null and itself.
 */
package app.media.ui2;

import app.media.ui.PagesDataSource;

public final class PagesFetchContinuation extends uo.c_2 {
    public Object result;
    public int state;
    public final PagesDataSource this$0;

    @Override
    public final Object h(Object $result) {
        this.result = $result;
        PagesFetchContinuation $continuation = this;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.load(null, $continuation);
    }

    public PagesFetchContinuation(PagesDataSource dataSource, so.d_2 completion) {
        super(completion);
        this.this$0 = dataSource;
    }
}
