/*
 * Adds dependency-injection support to a data-bound fragment base class. It lazily creates a
 * per-fragment component and wraps the fragment's context and layout inflater so inflated views
 * can reach that component. It also runs a one-time injection step when the fragment attaches.
 * initializeComponentContext creates the context wrapper that getContext returns and that the
 * onAttach(Activity) precondition inspects on a later attach.
 */
package com.branelor.media.pages.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.media.ui2.PagesFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PagesFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * This context wrapper is shared by getContext, onAttach and inflation. It stays null until
     * the first initializeComponentContext call.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * This is set from the context-fix flag. When it is true, getContext keeps returning the
     * wrapper even after the fragment's own context has become null.
     */
    public boolean contextInjected;
    /**
     * The field is volatile so that the unlocked null check in generatedComponent sees a holder
     * fully published by another thread.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking creates the holder at most once, and later calls skip the lock
        // entirely.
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
        // This returns null only while there is no host context and the fix flag has not marked
        // the context as injected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the fix flag. Later calls reuse both.
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;
        // A wrapper left from an earlier attach must resolve to the same activity. Attaching again
        // to a different activity fails this check with an exception.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag keeps injection to one pass, even if both onAttach overloads run or the
        // fragment attaches again.
        if (!this.injected) {
            this.injected = true;
            PagesFragmentComponent component = (PagesFragmentComponent) generatedComponent();
            PagesFragment fragment = (PagesFragment) this;
            // Dereferencing the component makes a null component fail here with a
            // NullPointerException. The casts above also fail if the instance is not a
            // PagesFragment.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            PagesFragmentComponent component = (PagesFragmentComponent) generatedComponent();
            PagesFragment fragment = (PagesFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper built around the original inflater, so views it
        // inflates get a context tied to this fragment.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's factory is passed in as the fallback that the returned factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
