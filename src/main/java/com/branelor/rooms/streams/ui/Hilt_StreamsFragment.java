/*
 * Connects the streams fragment to Hilt. On attach it wraps the host context in a component-aware
 * wrapper, creates the fragment component manager on first use and runs the injection step once,
 * guarded by injected. getContext and the inflater from onGetLayoutInflater expose the wrapper, so
 * it must already exist when they are used. ensureComponentManager builds it and is called first
 * by both onAttach overloads and by getContext. ViewModels come from the default factory as
 * wrapped by Hilt.
 */
package com.branelor.rooms.streams.ui;

import streams.adapter.StreamsFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StreamsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager
{
    public boolean injected;
    public boolean needsContextCheck;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Created lazily in generatedComponent with double-checked locking on componentLock; volatile
     * keeps the unsynchronised first read from seeing a half-built manager.
     */
    public volatile FragmentComponentManager activityComponentManager;
    public final Object componentLock;
    
    public Hilt_StreamsFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Fails if a wrapper kept from an earlier attach points to a different activity, which
        // happens when the same fragment instance is reattached elsewhere.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // The flag limits injection to once per instance, even when both onAttach overloads run
        // for the same attach.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the casts and the null check remain
            final StreamsFragment_GeneratedInjector injector = (StreamsFragment_GeneratedInjector)this.generatedComponent();
            final StreamsFragment fragment = (StreamsFragment)this;
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            final StreamsFragment_GeneratedInjector injector = (StreamsFragment_GeneratedInjector)this.generatedComponent();
            final StreamsFragment fragment = (StreamsFragment)this;
            injector.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Example: two threads calling at once can both see null here; one creates the manager
        // inside the lock and the other finds it set on the second check.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.activityComponentManager.generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // A null base context means detached; the wrapper is still returned only when
        // needsContextCheck was set as the wrapper was built.
        if (super.getContext() == null && !this.needsContextCheck) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
    
    public final void ensureComponentManager() {
        // Built once from the base context; later attaches reuse it, which is why
        // onAttach(Activity) first checks that its activity matches.
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
