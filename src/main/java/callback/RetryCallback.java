package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The pull-to-refresh listener a binding sets on its list: each refresh is handed to the binding's onRetry. */
public final class RetryCallback implements SwipeRefreshLayout.OnRefreshListener {
    final int mSourceId;
    final RetryListener mListener;

    public RetryCallback(int sourceId, RetryListener listener) {
        mSourceId = sourceId;
        mListener = listener;
    }

    @Override
    public void onRefresh() {
        mListener.onRetry();
    }
}
