/*
 * Attaches a BottomSheetDialogFragment subclass, which must be StaffDetailBottomSheet, to a Hilt
 * component and fills its detailsHelper. Both onAttach overloads let the superclass attach, create
 * the context wrapper once and then call inject. inject does its work only on the first call.
 * generatedComponent creates the component manager lazily under componentLock. getContext and
 * onGetLayoutInflater return the wrapped context, so lookups made through the sheet see the
 * component.
 */
package com.branelor.media.staff.ui.details;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FeatureComponentImpl;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import common.DetailSheetDependency;

import dagger.hilt.android.flags.FragmentGetContextFix;

import staffdetails.StaffDetailBottomSheetComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StaffDetailBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Stays null until initializeComponentContext first runs, and nothing in this class replaces
     * it afterwards.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * Whether {@link #getContext()} keeps returning the wrapped context once the host context is
     * gone.
     */
    public boolean componentContextRetained;

    /** A lock guarding the lazy creation of {@link #generatedComponentManager}. */
    public final Object componentLock = new Object();

    /** A flag that ensures {@link #inject()} is called only once. */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextComponentManager = componentManager;
        // If a wrapper already exists from an earlier attach, it must belong to the same activity;
        // a different activity fails the check and throws.
        Preconditions.checkState(contextComponentManager == null || FragmentComponentManager.findActivity(contextComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is made before inject, after super.onAttach has set the host context it
        // wraps.
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // This overload skips the same-activity check but otherwise follows the same order.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around its own context and this sheet, so the
        // views it inflates use that wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets calls after the first skip the lock, and the inner null check
        // keeps two racing threads from building two managers.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and retention is off. With retention on,
        // it keeps returning the wrapper made at attach.
        if (super.getContext() == null && !componentContextRetained) {
            return null;
        } else {
            initializeComponentContext();
            return componentManager;
        }
    }

    public final void initializeComponentContext() {
        if (componentManager == null) {
            componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same host context as the wrapper, and only once.
            componentContextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        // The default ViewModel factory comes from DefaultViewModelFactories, built from this
        // sheet and the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before the lookup, so if the lookup throws, a later attach does not
            // retry it.
            injected = true;
            StaffDetailBottomSheetComponent component =
                    ((StaffDetailBottomSheetComponent) generatedComponent());

            StaffDetailBottomSheet staffDetailBottomSheet =
                    (StaffDetailBottomSheet) this;

            // Reaches the dependency through the component's parentComponent. The cast requires
            // the component to be a FeatureComponentImpl, or it throws ClassCastException.
            staffDetailBottomSheet.detailsHelper =
                    (DetailSheetDependency) ((FeatureComponentImpl) component).parentComponent.detailSheetDependencyProvider.get();
        }
    }
}
