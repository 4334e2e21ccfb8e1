/*
 * Abstract base for the document details fragment that gives it a Hilt-backed context, inflater
 * and view-model factory. Both onAttach overloads create the context wrapper once through
 * ensureComponentManager, then run a one-time injection step guarded by the injected flag. The
 * Activity overload also rejects reattachment to a different activity. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and generatedComponent lazily builds the
 * FragmentComponentManager that the injection step casts to
 * DocumentDetailsFragmentGeneratedInjector.
 */
package com.branelor.materials.documents.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import documents.DocumentDetailsFragmentGeneratedInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentDetailsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {

    /**
     * Holds the FragmentContextWrapper around the base context. It stays null until
     * ensureComponentManager first runs and is then returned by getContext.
     */
    public FragmentContextWrapper componentManager;

    /**
     * Set from FragmentGetContextFix when the wrapper is created. While it is false, getContext
     * returns null once the fragment's own context is gone.
     */
    public boolean contextInjected;

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads. androidx Fragment.onAttach(Context) calls
     * onAttach(Activity) when an activity hosts the fragment, so without this flag the step could
     * run twice in one attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A wrapper that already exists must belong to the same activity; otherwise
        // Preconditions.checkState throws, since the wrapper and component are built once per
        // fragment instance.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context!" + " Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injected) {
            injected = true;
            DocumentDetailsFragmentGeneratedInjector injector = (DocumentDetailsFragmentGeneratedInjector) generatedComponent();
            DocumentDetailsFragment fragment = (DocumentDetailsFragment) this;
            // Nothing is injected; the component is only checked.
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and the flag is false; otherwise the
        // wrapper is created if needed and returned even without a base context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            DocumentDetailsFragmentGeneratedInjector injector = (DocumentDetailsFragmentGeneratedInjector) generatedComponent();
            DocumentDetailsFragment fragment = (DocumentDetailsFragment) this;
            injector.getClass();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // super.getContext() is used so this method does not recurse through the overridden
            // getContext, which itself calls ensureComponentManager.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a context wrapper tied to this fragment rather
        // than the plain host context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock; generatedComponentManager is volatile so the
        // unlocked read sees a complete object.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, passing the superclass
        // factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
