/*
 * Abstract data binding for a news list item. It holds the root layout, two images and three text
 * views, and declares setNews so the subclass can store the item and schedule a rebind.
 */
package app.news2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.news.ui.model.NewsUI;

public abstract class NewsItemBinding extends ViewDataBinding {
    public NewsUI news;
    public final ConstraintLayout contentLayout;
    public final ImageView authorAvatar;
    public final ImageView coverImage;
    public final TextView authorView;
    public final TextView timeAgoView;
    public final TextView titleView;

    public NewsItemBinding(Object bindingComponent, View root, ConstraintLayout contentLayout, ImageView authorAvatar, ImageView coverImage, TextView authorView, TextView timeAgoView, TextView titleView) {
        // Zero observable local fields; updates arrive only through setNews or invalidation.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.authorAvatar = authorAvatar;
        this.coverImage = coverImage;
        this.authorView = authorView;
        this.timeAgoView = timeAgoView;
        this.titleView = titleView;
    }

    public abstract void setNews(NewsUI news);
}
