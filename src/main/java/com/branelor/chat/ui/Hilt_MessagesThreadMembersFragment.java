/*
 * Hooks the thread members screen, MessagesThreadMembersFragment, into Dagger Hilt, extending the
 * plain BaseFragment rather than the view-model base its sibling screens use. When attached it
 * creates one component-aware wrapper around the host context and, a single time, resolves the
 * fragment's component as a ChatThreadCallback. getContext serves that wrapper,
 * onGetLayoutInflater gives each inflater its own wrapper, and generatedComponent builds one
 * FragmentComponentManager lazily under componentLock. The default view model factory goes through
 * the library's fragment factory.
 */
package com.branelor.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core_ui.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import chat.ChatThreadCallback;

public abstract class Hilt_MessagesThreadMembersFragment<LayoutBinding extends ViewDataBinding> extends BaseFragment<LayoutBinding>
        implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context; created by initializeComponentContext on its first run and
     * kept from then on.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Whether {@link #getContext()} keeps returning the wrapped context once the host context is
     * gone.
     */
    public boolean componentContextRetained;

    /** A lock guarding the lazy creation of {@link #generatedComponentManager}. */
    public final Object componentLock = new Object();

    /** A flag that ensures injection runs only once. */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextComponentManager = componentManager;
        // When a wrapper already exists, the activity it holds must match this one or
        // IllegalStateException is thrown; the first attach has no wrapper yet and passes.
        Preconditions.checkState(contextComponentManager == null || FragmentComponentManager.findActivity(contextComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // Unlike the other screens, the component is cast to ChatThreadCallback; a component
            // not implementing it throws ClassCastException, and a null one makes getClass throw.
            ChatThreadCallback component = (ChatThreadCallback) generatedComponent();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // No same-activity check runs on this path, only wrapper creation and the one-time lookup.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ChatThreadCallback component = (ChatThreadCallback) generatedComponent();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater onto a new wrapper tied to this fragment, so inflated
        // views see the fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test avoids locking after creation; the inner one, under the lock, keeps
        // racing threads from building two managers.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    /**
     * Volatile, so readers that skip the lock see a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final Context getContext() {
        // After detach the host context is null: the result is null if the flag is false, and the
        // earlier wrapper if it is true.
        if (super.getContext() == null && !componentContextRetained) {
            return null;
        } else {
            initializeComponentContext();
            return componentManager;
        }
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            // Depends on super.getContext(), so the first call has to happen while attached; the
            // flag is read from the same context once.
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // The superclass factory is passed to the library's fragment factory, whose result this
        // fragment uses for its view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
