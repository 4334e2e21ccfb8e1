/*
 * Connects a data-binding fragment base to a Hilt fragment component. Each onAttach overload first
 * builds a context wrapper around the host context and then runs a one-time injection step. That
 * step creates the component lazily through generatedComponent and fetches a DetailSheetDependency
 * and a UrlParamInterceptor from their providers. getContext and onGetLayoutInflater hand out
 * wrapped contexts so that code and views using them can reach the component. The componentManager
 * and injected fields make both setup steps run once, however many times the fragment attaches.
 */
package com.branelor.app.home.combined.ui;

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

import valsalin.ValsaLinFragmentComponent;

import app.network.interceptors.UrlParamInterceptor;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for ValsaLinFragment that wraps its context and inflater with the fragment's component
 * and resolves its dependencies once on first attach.
 */
public abstract class Hilt_ValsaLinFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Created on the first attach or the first getContext call and never replaced, which is why
     * onAttach(Activity) rejects a later attach to a different activity.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the providers are read, so every later attach skips the injection block.
     */
    public boolean injected = false;

    /**
     * True when the fragment get-context fix is disabled; getContext then keeps returning the
     * wrapper even when the superclass context is null.
     */
    public boolean hasFragmentContext;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // The first attach passes because no wrapper exists yet; a later attach passes only if the
        // wrapper's activity is the same instance as the new one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is set up before injection, so the component is only built once a context is
        // in place.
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
        // The clone is bound to a wrapper around the inflater, so views inflated for this fragment
        // get a context tied to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked null check avoids taking the lock on every call; the check inside the lock
        // stops two threads from each creating a manager.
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
        // Null only when there is no host context and the fix flag was not disabled; otherwise the
        // wrapper is created if needed and returned.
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

    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ValsaLinFragmentComponent component = (ValsaLinFragmentComponent) this.generatedComponent();
            ValsaLinFragment fragment = (ValsaLinFragment) this;
            FeatureComponentImpl featureComponent = (FeatureComponentImpl) component;
            // Resolves the dependencies from the component's providers.
            DetailSheetDependency detailSheetDependency = (DetailSheetDependency) featureComponent.viewModelComponent.detailSheetDependencyProvider.get();
            UrlParamInterceptor urlParamInterceptor = (UrlParamInterceptor) featureComponent.singletonComponent.urlParamInterceptorProvider.get();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory with Hilt's fragment factory, so view models obtained
        // through the default factory can come from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
