/*
 * Hilt base class for LoginFragment. It wraps the fragment's context and layout inflater in Hilt
 * context wrappers tied to a lazily built fragment component. Attaching runs
 * initializeComponentContext and then injectFragment. Those calls create the wrapper once and
 * force the component into existence, and the injected flag keeps that step to one run. getContext
 * hands out the wrapper, and getDefaultViewModelProviderFactory routes view models through Hilt's
 * fragment factory.
 */
package com.branelor.auth.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import com.branelor.core_ui.BaseFragmentVM;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for LoginFragment: wraps the context and the inflater with the fragment's component, which
 * is created lazily; nothing is injected into the fragment.
 */
public abstract class Hilt_LoginFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * The context wrapper built on the first attach. It is kept for the fragment's lifetime, which
     * is why onAttach(Activity) rejects a second, different activity.
     */
    public ContextWrapper componentManager;

    /**
     * When true, getContext keeps returning the wrapper even after the fragment detaches and
     * super.getContext() is null.
     */
    public boolean componentContextRetained;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Volatile for the double-checked creation in generatedComponent: a thread that sees it
     * non-null sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextComponentManager = componentManager;
        // A retained fragment re-attached to another activity would keep a wrapper around the old
        // one. The check fails fast in that case, and allows a first attach or a re-attach to the
        // same activity.
        Preconditions.checkState(contextComponentManager == null || FragmentComponentManager.findActivity(contextComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectFragment();
    }

    public final void injectFragment() {
        // Both onAttach overloads can run for one attach; the flag keeps the body to a single run.
        if (!injected) {
            injected = true;
            // The casts require the component to implement LoginFragment_GeneratedInjector and
            // this object to be a LoginFragment. Either one failing throws ClassCastException on
            // attach.
            LoginFragment_GeneratedInjector component = (LoginFragment_GeneratedInjector) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the fragment get a context that reaches the fragment's component, not
        // just the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            // The second null check inside the lock stops two threads from each building a
            // manager.
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach, null is returned unless the retain flag was set on the first
        // initialization.
        if (super.getContext() == null && !componentContextRetained) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if super.getContext()
        // has since changed.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped, not replaced, so view models Hilt does not provide still
        // fall back to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
