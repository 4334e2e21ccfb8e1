package app.binding.callbacks;

import android.view.View;
import listener.IndexCallback;

/**
 * The click listener the layouts' bindings set on their views. One class serves every binding
 * package: {@code kind} says which package's callback interface the target implements, and
 * {@code sourceId} which of the target's views was clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final Object target;

    public ActionClickListener(int sourceId, int kind, Object target) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ((callbacks.ActionClickCallback) target).onClick(sourceId); break;
            case 2: ((app.binding.listeners.OnClickCallback) target).onClick(sourceId); break;
            case 3: ((listeners.BindingCallback) target).onClick(sourceId); break;
            case 4: ((app.binding.listener.ClickCallback) target).onClick(sourceId); break;
            case 5: ((app.binding.handlers.ClickHandler) target).onClick(sourceId); break;
            case 7: ((listeners.ItemClickListener) target)._internalCallbackOnClick(sourceId); break;
            case 8: ((clicks.ClickCallback) target).onClick(sourceId); break;
            case 9: ((IndexCallback) target).onIndex(sourceId); break;
            case 11: ((callback.FolderClickHandler) target).onClick(sourceId); break;
            case 12: ((handlers.AthleticScoreHandler) target).onClick(sourceId); break;
            case 13: ((callback.DiningItemContract) target).onClick(sourceId); break;
            case 15: ((app.callbacks.ViewModelAware) target).onClick(sourceId); break;
            case 16: ((callbacks.ClickCallback) target).onClick(sourceId); break;
            case 17: ((listeners.BindingListener) target).onCallbackClick(sourceId); break;
            case 18: ((staffhandlers.StaffMemberHandler) target).onClick(sourceId); break;
            case 19: ((bindinglisteners.BindingContract) target).onClick(sourceId); break;
            case 20: ((actions.SubmitViewActions) target).onClick(sourceId); break;
            case 21: ((listeners.ClickHandler) target).onClick(sourceId); break;
            case 22: ((targets.BindingTarget) target).onClick(sourceId); break;
        }
    }
}
