/*
 * Provides dependency-injection setup for a data-bound settings fragment. It lazily creates a
 * per-fragment component and a context wrapper used by getContext and by inflation. On attach it
 * performs one injection pass that fills the subclass's versionName. Each onAttach overload builds
 * the wrapper before calling injectFragment. Values come from the feature component: the
 * repository from its view-model component and the version name from its singleton component.
 */
package com.branelor.media.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.FeatureComponentImpl;

import app.notifications3.SettingsFragmentComponent;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import repository.SettingsRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SettingsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * This wrapper is built once by initializeComponentContext and returned by getContext from
     * then on.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * When this is true, getContext returns the wrapper even after the fragment's base context has
     * become null.
     */
    public boolean contextInjected;
    /**
     * The field is volatile so the double-checked locking in generatedComponent publishes the
     * holder without a partly built state.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The holder is created at most once, and later calls take no lock.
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
        // Without a base context, and without the fix flag set, there is nothing to wrap, so null
        // is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // The wrapper and the fix flag are set only on the first call.
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // An earlier wrapper must resolve to the activity now attaching, or this check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The wrapper is set up before injection, matching the Activity overload.
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper that refers to this fragment.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's factory is passed as the fallback that the returned factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void injectFragment() {
        // The flag is set before the lookups, so a lookup that throws is not repeated on a later
        // attach.
        if (!this.injected) {
            this.injected = true;
            SettingsFragmentComponent component = (SettingsFragmentComponent) generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this;
            // The same component object is used as a FeatureComponentImpl. A component of any
            // other class throws ClassCastException here.
            FeatureComponentImpl featureComponent = (FeatureComponentImpl) component;
            SettingsRepository repository = (SettingsRepository) featureComponent.viewModelComponent.repositoryProvider.get();
            // Unlike the repository, the version name comes from the singleton component's
            // provider.
            fragment.versionName = (String) featureComponent.singletonComponent.versionNameProvider.get();
        }
    }
}
