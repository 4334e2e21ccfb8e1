/*
 * Concrete binding for the news detail layout: it maps the layout's views into slots, and each
 * executeBindings copies title, author and time ago from the news item into three text views. A
 * pending bit mask, guarded by the instance lock, decides whether anything is rewritten;
 * invalidateAll sets that mask and requests a rebind.
 */
package app.news2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.media.news.ui.model.NewsUI;
import com.branelor.sanardo.R;

public final class NewsDetailBindingImpl extends NewsDetailBinding {
    public static final SparseIntArray viewIds;
    public long pendingFlags;

    static {
        // Views looked up by id get slots 4 to 9 of the array from mapBindings; slots 0 to 3 hold
        // the scroll view and the three text views that the constructor casts.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.layout, 4);
        sparseIntArray.put(R.id.iv_news_list_item_cover, 5);
        sparseIntArray.put(R.id.cl_author, 6);
        sparseIntArray.put(R.id.iv_news_list_item_author_avatar, 7);
        sparseIntArray.put(R.id.fl_webview_news, 8);
        sparseIntArray.put(R.id.wv_news_dialog_fragment, 9);
    }

    public NewsDetailBindingImpl(View view) {
        this(view, mapBindings(null, view, 10, null, viewIds));
    }

    private NewsDetailBindingImpl(View view, Object[] children) {
        super(null, view, (ConstraintLayout) children[6], (ImageView) children[7], (ImageView) children[5], (NestedScrollView) children[0], (TextView) children[1], (TextView) children[2], (TextView) children[3], (WebView) children[9]);
        // Starts fully dirty; invalidateAll below narrows the mask to bit 2 alone.
        this.pendingFlags = -1L;
        // Clears the binding tags once the views have been mapped.
        this.scrollView.setTag(null);
        this.titleView.setTag(null);
        this.authorView.setTag(null);
        this.timeAgoView.setTag(null);
        // Registers this binding on the root view so it can be found from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String timeAgo;
        String title;
        String author;
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a change made during binding sets them
        // again and is not lost.
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        NewsUI newsUI = this.news;
        // Mask 3 covers bit 1 and bit 2, the bit that invalidateAll sets. After invalidateAll, 2 &
        // 3 = 2, so the texts are rewritten; with a null item they are set to null.
        long newsFlags = dirtyFlags & 3;
        if (newsFlags == 0 || newsUI == null) {
            timeAgo = null;
            title = null;
            author = null;
        } else {
            title = newsUI.getTitle();
            author = newsUI.getAuthor();
            timeAgo = newsUI.getTime_ago();
        }
        if (newsFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.authorView, author);
            TextViewBindingAdapter.setText(this.timeAgoView, timeAgo);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The article is set through its field; none is known by id here.
        return false;
    }
}
