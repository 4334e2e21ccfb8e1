/*
 * Forwards a view click to a callback object together with the id of the clicked view. Each
 * listener is built with a fixed sourceId, kind and target. onClick switches on kind, casts target
 * to the interface that kind stands for and calls its method with sourceId. A target that does not
 * implement the interface of its kind throws ClassCastException on the first click.
 */
package app.binding.callbacks;

import android.view.View;
import listener.IndexCallback;
import actions.SubmitViewActions;
import app.binding.handlers.ClickHandler;
import app.binding.listener.ClickCallback;
import app.binding.listeners.OnClickCallback;
import app.callbacks.ViewModelAware;
import bindinglisteners.BindingContract;
import callback.DiningItemContract;
import callback.FolderClickHandler;
import callbacks.ActionClickCallback;
import handlers.AthleticScoreHandler;
import listeners.BindingCallback;
import listeners.BindingListener;
import listeners.ItemClickListener;
import staffhandlers.StaffMemberHandler;
import targets.BindingTarget;

/**
 * The click listener the layouts' bindings set on their views. One class serves every binding
 * package: {@code kind} says which package's callback interface the target implements, and
 * {@code sourceId} which of the target's views was clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to the target so it can tell which of its views fired; for example, new
     * ActionClickListener(3, 5, h) makes a click call h.onClick(3).
     */
    public final int sourceId;
    /**
     * Picks the cast in onClick; a value with no case (1, 6, 10, 14, anything above 22 or below 0)
     * makes a click do nothing, as the switch has no default.
     */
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
            // Several packages declare a ClickCallback or ClickHandler, and kinds 4, 8, 16 and 5,
            // 21 are told apart only by package, so giving a target the kind of a namesake casts
            // to the wrong type.
            case 0: ((ActionClickCallback) target).onClick(sourceId); break;
            case 2: ((OnClickCallback) target).onClick(sourceId); break;
            case 3: ((BindingCallback) target).onClick(sourceId); break;
            case 4: ((ClickCallback) target).onClick(sourceId); break;
            case 5: ((ClickHandler) target).onClick(sourceId); break;
            // Kinds 7, 9 and 17 call differently named methods (_internalCallbackOnClick, onIndex,
            // onCallbackClick), still passing sourceId.
            case 7: ((ItemClickListener) target)._internalCallbackOnClick(sourceId); break;
            case 8: ((clicks.ClickCallback) target).onClick(sourceId); break;
            case 9: ((IndexCallback) target).onIndex(sourceId); break;
            case 11: ((FolderClickHandler) target).onClick(sourceId); break;
            case 12: ((AthleticScoreHandler) target).onClick(sourceId); break;
            case 13: ((DiningItemContract) target).onClick(sourceId); break;
            case 15: ((ViewModelAware) target).onClick(sourceId); break;
            case 16: ((callbacks.ClickCallback) target).onClick(sourceId); break;
            case 17: ((BindingListener) target).onCallbackClick(sourceId); break;
            case 18: ((StaffMemberHandler) target).onClick(sourceId); break;
            case 19: ((BindingContract) target).onClick(sourceId); break;
            case 20: ((SubmitViewActions) target).onClick(sourceId); break;
            case 21: ((listeners.ClickHandler) target).onClick(sourceId); break;
            case 22: ((BindingTarget) target).onClick(sourceId); break;
        }
    }
}
