/*
 * Gives a data-binding fragment base its Hilt fragment component and a component-aware context. On
 * either onAttach path the fragment wraps its host context once and then, the first time only,
 * builds the component and reads a DetailSheetDependency from the view model component's provider.
 * The component itself comes from a FragmentComponentManager created lazily under a lock.
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all return wrapped
 * versions of what the superclass provides.
 */
package com.branelor.app.home.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.FeatureComponentImpl;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import common.DetailSheetDependency;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import home.HomeFragmentComponent;

public abstract class Hilt_HomeFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, created once and kept for later calls.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Volatile because generatedComponent reads it outside the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce; because it is set before the provider call, a failure in that call is not
     * retried on the next attach.
     */
    public boolean injected = false;

    /**
     * Taken from the get-context fix flag when the wrapper is first made; it decides whether
     * getContext may return the wrapper once the superclass context is gone.
     */
    public boolean hasFragmentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // Fails when the fragment is attached again to an activity other than the one its existing
        // wrapper belongs to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see a context wrapper tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the manager, and later calls skip
        // the lock.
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
        // Returns null only when the superclass has no context and the fix flag is not disabled.
        if (super.getContext() == null && !this.hasFragmentContext) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            // Both the wrapper and the flag are computed from the same superclass context, and
            // only while no wrapper exists.
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.hasFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called from both onAttach overloads after the wrapper exists; the cast to HomeFragment
     * requires the concrete subclass to be HomeFragment.
     */
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            HomeFragmentComponent component = (HomeFragmentComponent) this.generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            // Resolves the dependency from the component's provider.
            DetailSheetDependency detailSheetDependency = (DetailSheetDependency) ((FeatureComponentImpl) component).viewModelComponent.detailSheetDependencyProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models requested through the default factory be supplied from the Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
