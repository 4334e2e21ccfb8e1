/*
 * Abstract data binding for the news detail layout. It holds the bound views, which the generated
 * subclass passes in, and the news item whose text fields fill the title, author and time views.
 */
package app.news2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

public abstract class NewsDetailBinding extends ViewDataBinding {
    /**
     * The subclass reads this only at binding time; assigning it marks nothing dirty, so
     * invalidateAll is needed to show a new item.
     */
    public NewsUI news;
    public final ConstraintLayout contentLayout;
    public final ImageView authorAvatar;
    public final ImageView coverImage;
    public final NestedScrollView scrollView;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView timeAgoView;
    public final WebView webView;

    public NewsDetailBinding(Object bindingComponent, View root, ConstraintLayout contentLayout, ImageView authorAvatar, ImageView coverImage, NestedScrollView scrollView, TextView titleView, TextView authorView, TextView timeAgoView, WebView webView) {
        // Zero observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.authorAvatar = authorAvatar;
        this.coverImage = coverImage;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.authorView = authorView;
        this.timeAgoView = timeAgoView;
        this.webView = webView;
    }
}
