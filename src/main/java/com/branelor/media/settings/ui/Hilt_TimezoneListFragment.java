/*
 * Adds dependency-injection support to a data-bound timezone-list fragment. It lazily builds a
 * per-fragment component, wraps the fragment context returned by getContext and used for inflated
 * views, and runs injectFragment once on attach. Each onAttach overload creates the wrapper before
 * injecting. injectFragment resolves the component and obtains a SettingsRepository through the
 * feature component's view-model provider.
 */
package com.branelor.media.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.FeatureComponentImpl;

import app.notifications3.TimezoneListFragmentComponent;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import repository.SettingsRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TimezoneListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * This wrapper is created on the first initializeComponentContext call and reused afterwards
     * by getContext and the reattach check.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * When this is true, getContext bypasses its null-context return and keeps handing out the
     * wrapper.
     */
    public boolean contextInjected;
    /**
     * The field is volatile so the unlocked read in generatedComponent sees a fully constructed
     * holder.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The holder is built at most once under componentManagerLock, and later calls skip the
        // lock.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the base context is absent and the fix flag has not been set.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the fix flag.
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A wrapper from an earlier attach must resolve to this activity, so attaching to a
        // different activity throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The wrapper setup precedes injection, as it does in the Activity overload.
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater's context is a wrapper built around the original inflater and this
        // fragment.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory becomes the fallback inside the returned factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void injectFragment() {
        // The flag is set first, so a lookup that throws is not retried when the fragment attaches
        // again.
        if (!this.injected) {
            this.injected = true;
            TimezoneListFragmentComponent component = (TimezoneListFragmentComponent) generatedComponent();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            // The component must also be a FeatureComponentImpl, or this cast throws
            // ClassCastException. The repository comes from its view-model component's provider.
            SettingsRepository repository = (SettingsRepository) ((FeatureComponentImpl) component).viewModelComponent.repositoryProvider.get();
        }
    }
}
