package nd;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.WaitListProgress;
import com.branelor.rooms.class_info.ui.ClassInfoViewModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of class_info_fragment: the class name, the description's web view, the teachers' list,
 * the progress and the "translated by Google" mark; the view model is set after inflation and its
 * five live data (error, currentClass, isLoading, items, title) are observed.
 */
public abstract class FragmentClassInfoBinding extends ViewDataBinding {
    public final AppCompatImageView poweredByLabel;
    public final RecyclerView classInfoList;
    public final MaterialTextView tvClassName;
    public final WaitListProgress waitListProgress;
    public final WebView webView;
    public ClassInfoViewModel viewModel;

    protected FragmentClassInfoBinding(Object bindingComponent, View root, AppCompatImageView poweredByLabel,
            RecyclerView classInfoList, MaterialTextView tvClassName, WaitListProgress waitListProgress, WebView webView) {
        super(bindingComponent, root, 5);
        this.poweredByLabel = poweredByLabel;
        this.classInfoList = classInfoList;
        this.tvClassName = tvClassName;
        this.waitListProgress = waitListProgress;
        this.webView = webView;
    }
}
