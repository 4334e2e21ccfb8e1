/*
 * Connects the class info fragment to Hilt. On attach it wraps the host context in a
 * component-aware wrapper, lazily creates the fragment component manager and runs the one-time
 * injection step. getContext and onGetLayoutInflater hand out that wrapper, so the fragment's
 * context and the views it inflates carry the component. The default ViewModel factory is also
 * routed through Hilt. componentManager has to be built before anything reads it, so both onAttach
 * overloads and getContext call ensureComponentManager first.
 */
package com.branelor.rooms.class_info.ui;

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

import app.classinfo.ui.ClassInfoFragment_GeneratedInjector;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ClassInfoFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager
{
    /**
     * Set on the first attach, so the injection step runs once per instance even if both onAttach
     * overloads run or the fragment attaches again.
     */
    public boolean injected;
    /**
     * Recorded when the wrapper is built; when true, getContext keeps returning the wrapper after
     * the base context has gone null.
     */
    public boolean needsContextCheck;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Volatile, so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager activityComponentManager;
    public final Object componentLock;
    
    public Hilt_ClassInfoFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper componentManager = this.componentManager;
        // A wrapper left over from an earlier attach must belong to the same activity; attaching
        // to a different activity fails this state check.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the casts and the null check remain
            final ClassInfoFragment_GeneratedInjector injector = (ClassInfoFragment_GeneratedInjector)this.generatedComponent();
            final ClassInfoFragment fragment = (ClassInfoFragment)this;
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            final ClassInfoFragment_GeneratedInjector injector = (ClassInfoFragment_GeneratedInjector)this.generatedComponent();
            final ClassInfoFragment fragment = (ClassInfoFragment)this;
            injector.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get the component-aware context instead of
        // the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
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
        // A null base context means the fragment is detached, and null is reported unless the
        // context check flag was set.
        if (super.getContext() == null && !this.needsContextCheck) {
            return null;
        }
        this.ensureComponentManager();
        return this.componentManager;
    }
    
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so that Hilt can supply the ViewModels created for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
