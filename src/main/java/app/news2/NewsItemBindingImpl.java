/*
 * Concrete binding for a news list item. setNews stores the item and sets bit 1, invalidateAll
 * sets bit 2, and executeBindings, which runs after a rebind request, copies author, time ago and
 * title into the text views when either bit is pending.
 */
package app.news2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.branelor.media.news.ui.model.NewsUI;
import com.branelor.sanardo.R;

public final class NewsItemBindingImpl extends NewsItemBinding {
    public static final SparseIntArray viewIds;
    public long pendingFlags;

    static {
        // The cover and avatar images take slots 4 and 5 of the mapped views; slot 0 is the root
        // layout, and slots 1 to 3 are the author, time and title views.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_news_list_item_cover, 4);
        sparseIntArray.put(R.id.iv_news_list_item_author_avatar, 5);
    }

    public NewsItemBindingImpl(View view) {
        this(view, mapBindings(null, view, 6, null, viewIds));
    }

    private NewsItemBindingImpl(View view, Object[] children) {
        super(null, view, (ConstraintLayout) children[0], (ImageView) children[5], (ImageView) children[4], (TextView) children[1], (TextView) children[2], (TextView) children[3]);
        this.pendingFlags = -1L;
        this.contentLayout.setTag(null);
        this.authorView.setTag(null);
        this.timeAgoView.setTag(null);
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setNews(NewsUI news) {
        this.news = news;
        // The flag is set under the same lock that executeBindings uses to take and clear it.
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String author;
        String timeAgo;
        long dirtyFlags;
        String title;
        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        NewsUI newsUI = this.news;
        // Example: after setNews(item) the flags are 1, and 1 & 3 = 1, so the three texts are set
        // from the item; a null item clears them to null.
        long newsFlags = dirtyFlags & 3;
        if (newsFlags == 0 || newsUI == null) {
            author = null;
            timeAgo = null;
            title = null;
        } else {
            author = newsUI.getAuthor();
            timeAgo = newsUI.getTime_ago();
            title = newsUI.getTitle();
        }
        if (newsFlags != 0) {
            TextViewBindingAdapter.setText(this.authorView, author);
            TextViewBindingAdapter.setText(this.timeAgoView, timeAgo);
            TextViewBindingAdapter.setText(this.titleView, title);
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
        // Replaces the mask instead of adding to it; bit 2 alone is enough for executeBindings to
        // rewrite the texts.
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
        // The news item is set through its setter; none is known by id here.
        return false;
    }
}
