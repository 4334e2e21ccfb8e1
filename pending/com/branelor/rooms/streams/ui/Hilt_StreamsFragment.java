package com.branelor.rooms.streams.ui;

import streams.adapter.StreamsFragment_GeneratedInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.j2_2;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import jo.GeneratedComponentManager;

import nr.Checks;

import app.workdb.ContextChecks;

import vs.ViewModelFactories;

/**
 * Hilt base for StreamsFragment: it wraps the host context, builds the component lazily and runs
 * injection once per instance.
 */
public abstract class Hilt_StreamsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager
{
    public boolean injected;
    public boolean needsContextCheck;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public volatile FragmentComponentManager activityComponentManager;
    public final Object componentLock;
    
    public Hilt_StreamsFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    @Override
    public final void H(final Activity activity) {
        this.g0 = true;
        final ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // Reattaching to a different activity with the old wrapper would leak the old context, so
        // it fails fast here.
        Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // Both attach callbacks can run; the flag keeps the injector lookup to one pass.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the casts and the null check remain
            final StreamsFragment_GeneratedInjector injector = (StreamsFragment_GeneratedInjector)this.generatedComponent();
            final StreamsFragment fragment = (StreamsFragment)this;
            injector.getClass();
        }
    }
    
    @Override
    public final void I(final Context context) {
        super.I(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            final StreamsFragment_GeneratedInjector injector = (StreamsFragment_GeneratedInjector)this.generatedComponent();
            final StreamsFragment fragment = (StreamsFragment)this;
            injector.getClass();
        }
    }
    
    @Override
    public final LayoutInflater O(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.O(bundle);
        // The cloned inflater carries a fragment-bound context so injected views can reach this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking; the volatile field keeps an unlocked reader from seeing a
        // half-built manager.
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
    public final Context s() {
        // Before attach this returns null, unless a valid context was seen, matching the base
        // behaviour.
        if (super.s() == null && !this.needsContextCheck) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
    
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Created once; later calls keep this wrapper even if the base context changes.
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(super.s(), this);
            this.needsContextCheck = ContextChecks.isValidContext(super.s());
        }
    }
    
    @Override
    public final j2_2 i() {
        // Lets Hilt provide ViewModels, falling back to the default factory.
        return ViewModelFactories.createViewModelFactory(this, super.i());
    }
}
