/*
 * Gives a data-bound fragment its dependency-injection plumbing: a lazily created per-fragment
 * component, and a context wrapper returned by getContext and used for inflation. It also runs a
 * one-time injection when the fragment attaches. Both onAttach overloads build the wrapper first
 * and then call injectFragment. injectFragment resolves the component and obtains a
 * SettingsRepository from the view-model component's provider.
 */
package com.branelor.media.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.FeatureComponentImpl;

import app.notifications3.MessagesNotificationsFragmentComponent;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import repository.SettingsRepository;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MessagesNotificationsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * This wrapper is created on the first initializeComponentContext call and then reused by
     * getContext, inflation and the reattach check.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * When this is true, getContext skips its null-context early return and hands back the
     * existing wrapper.
     */
    public boolean contextInjected;
    /**
     * The field is volatile so the lock-free first check in generatedComponent sees a fully built
     * holder.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The holder is created at most once under componentManagerLock. Later calls read it
        // without locking.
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
        // Without a host context, and without the fix flag set, no wrapper can be built, so null
        // is returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // The fix flag is read only when the wrapper is first built.
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // An existing wrapper must belong to the activity now attaching, so a fragment moved to
        // another activity fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injection follows wrapper setup, so the component is resolved after the context exists.
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper that refers to this fragment.
        return result.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is supplied as the fallback that the returned factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    public final void injectFragment() {
        // The flag is set before any lookup, so a lookup that throws is not retried on a later
        // attach.
        if (!this.injected) {
            this.injected = true;
            MessagesNotificationsFragmentComponent component = (MessagesNotificationsFragmentComponent) generatedComponent();
            MessagesNotificationsFragment fragment = (MessagesNotificationsFragment) this;
            // The component object must also be a FeatureComponentImpl, or this cast throws
            // ClassCastException. The repository comes from the view-model component's provider.
            SettingsRepository repository = (SettingsRepository) ((FeatureComponentImpl) component).viewModelComponent.repositoryProvider.get();
        }
    }
}
