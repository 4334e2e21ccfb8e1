/*
 * Attaches a data-binding fragment base to a Hilt fragment component without injecting any fields.
 * Both onAttach overloads wrap the host context once and then, on the first attach only, build the
 * component through generatedComponent and cast it to ClassesMenuFragmentComponent. The component
 * comes from a FragmentComponentManager created lazily under a lock and reused afterwards.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory hand out component-aware
 * wrappers of what the superclass provides.
 */
package com.branelor.app.tallera;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import classesmenu.ClassesMenuFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ClassesMenuFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Built once from the superclass context and reused by getContext and the attach check.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Volatile so the lock-free first read in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads, so the component is built on the first attach whichever
     * overload runs.
     */
    public boolean injected = false;

    /**
     * Holds the get-context fix flag as read when the wrapper is made; when true, getContext keeps
     * returning the wrapper without a superclass context.
     */
    public boolean hasFragmentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // Passes on the first attach, when no wrapper exists; afterwards the new activity must be
        // the very one the wrapper was made from.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before the component is built.
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ClassesMenuFragmentComponent component = (ClassesMenuFragmentComponent) this.generatedComponent();
            // The cast fails unless the concrete subclass is ClassesMenuFragment.
            ClassesMenuFragment fragment = (ClassesMenuFragment) this;
            // Nothing to inject; only checks that the component exists.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Same sequence as the Activity overload but without the check that the activity is
        // unchanged.
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ClassesMenuFragmentComponent component = (ClassesMenuFragmentComponent) this.generatedComponent();
            ClassesMenuFragment fragment = (ClassesMenuFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The returned inflater is bound to a component-aware wrapper, so views it inflates see
        // that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null check inside the lock stops two threads from
        // each creating a manager.
        if (this.generatedComponentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Gives null only when the superclass has no context and the fix flag is not disabled;
        // otherwise the wrapper is made if needed and returned.
        if (super.getContext() == null && !this.hasFragmentContext) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.hasFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models created through the default factory can then be supplied from the Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
