/*
 * Supplies dependency-injection setup for a data-bound notifications-settings fragment. It lazily
 * creates a per-fragment component and wraps the context that getContext returns and that
 * inflation uses. On attach it runs injectFragment once, which assigns the subclass's
 * settingsManager field from the feature component's repository provider. The wrapper is built
 * before injection in both onAttach overloads.
 */
package com.branelor.media.settings.ui;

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

import repository.SettingsRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.notifications3.NotificationsSettingsFragmentComponent;

public abstract class Hilt_NotificationsSettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * This wrapper is shared by getContext, onGetLayoutInflater and the reattach check. It stays
     * null until initializeComponentContext first runs.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * When this is true, getContext no longer returns null once the fragment's own context is
     * gone, and keeps returning the wrapper instead.
     */
    public boolean contextInjected;
    /**
     * The field is volatile so the first unlocked check in generatedComponent cannot see a partly
     * built holder.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking builds the component holder at most once across threads.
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
        // Null is returned only when there is no base context and the fix flag is not set.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // Later calls find the wrapper already set and change neither it nor contextInjected.
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A wrapper from a previous attach must resolve to this same activity, otherwise this
        // check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Setting up the wrapper before injecting keeps the same order as the Activity overload.
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Cloning gives inflated views a context wrapper tied to this fragment, not the original
        // inflater context.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory wraps the inherited factory, which serves as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void injectFragment() {
        // The flag is set before the lookups, so a failing lookup leaves the fragment marked as
        // injected and it is not retried.
        if (!this.injected) {
            this.injected = true;
            // The component is cast again to FeatureComponentImpl to reach the repository
            // provider. A component of another class throws ClassCastException, and so does an
            // instance that is not a NotificationsSettingsFragment.
            NotificationsSettingsFragmentComponent component = (NotificationsSettingsFragmentComponent) generatedComponent();
            ((NotificationsSettingsFragment) this).settingsManager = (SettingsRepository) ((FeatureComponentImpl) component).viewModelComponent.repositoryProvider.get();
        }
    }
}
