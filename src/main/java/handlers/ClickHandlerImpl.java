package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The data-binding compiler's pull-to-refresh callback: a layout's refresh listener hands the pull
 * to its binding with the listener's source id.
 */
public final class ClickHandlerImpl implements SwipeRefreshLayout.OnRefreshListener {
    final int mSourceId;
    final Listener mListener;

    public ClickHandlerImpl(int sourceId, Listener listener) {
        mSourceId = sourceId;
        mListener = listener;
    }

    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }

    /** Implemented by the binding whose layout declares the refresh listener. */
    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
