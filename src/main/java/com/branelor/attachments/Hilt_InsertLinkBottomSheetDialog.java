/*
 * Gives InsertLinkBottomSheetDialog a Hilt fragment component and a context that wraps it. On the
 * first attach it checks the host activity, builds the context wrapper, then fetches the component
 * once under the injected flag. getContext and onGetLayoutInflater hand out that wrapped context,
 * and generatedComponent creates its manager lazily under componentLock. The wrapper must exist
 * before getContext can return anything once the host context is gone.
 */
package com.branelor.attachments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_InsertLinkBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureComponentManager from the host context and never reset, so a later
     * attach to another activity fails the check in onAttach(Activity).
     */
    public FragmentContextWrapper componentManager;

    /**
     * Set from the platform get-context flag at the moment the wrapper is built, so it is only
     * ever true once componentManager exists.
     */
    public boolean contextInjected;

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails with this message if a wrapper was already built for a different activity, so a
        // retained dialog attached again elsewhere stops here instead of keeping a stale context.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context!" + " Hilt Fragments should not be retained.");
        ensureComponentManager();
        // AndroidX Fragment.onAttach(Context) also calls this overload when an activity hosts the
        // fragment, so the flag limits the component fetch to one per instance; both casts throw
        // ClassCastException if the component or this object has another type.
        if (!injected) {
            injected = true;
            InsertLinkBottomSheetDialog_GeneratedInjector injector = (InsertLinkBottomSheetDialog_GeneratedInjector) generatedComponent();
            InsertLinkBottomSheetDialog dialog = (InsertLinkBottomSheetDialog) this;
            // viewModelProvider (events.DocumentClickHandler) is not set here: no class of that
            // name is in the tree; it waits on the DI.
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!injected) {
            injected = true;
            InsertLinkBottomSheetDialog_GeneratedInjector injector = (InsertLinkBottomSheetDialog_GeneratedInjector) generatedComponent();
            InsertLinkBottomSheetDialog dialog = (InsertLinkBottomSheetDialog) this;
            injector.getClass();
        }
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Both callers run this after super.onAttach, so super.getContext() is already the
            // host context here.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone see the component-aware context rather than the plain
        // host one.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets another thread see the finished manager
        // without taking the lock.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
