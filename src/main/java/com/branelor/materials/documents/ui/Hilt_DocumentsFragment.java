/*
 * Abstract base for the documents list fragment that gives it a Hilt context wrapper, inflater,
 * component and view-model factory. Either onAttach overload first ensures the wrapper exists,
 * then calls injectFragment. Guarded by the injected flag, injectFragment sets the fragment's
 * mapper to a new DocumentOptionsMapper and its downloadFileManager to a new DownloadFileManager.
 * onAttach(Activity) also checks that an existing wrapper was made for the same activity.
 */
package com.branelor.materials.documents.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.FeatureComponentImpl;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import documents.DocumentsFragmentGeneratedInjector;

import download.DownloadFileManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import options.DocumentOptionsMapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {

    /**
     * The wrapped context returned by getContext. It is created once and never replaced, which is
     * why reattachment to another activity is rejected.
     */
    public FragmentContextWrapper componentManager;

    public boolean contextInjected;

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Ensures the field assignments in injectFragment happen once per instance, even though both
     * onAttach overloads call it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects an existing wrapper that came from a different activity, because the wrapper and
        // component are built once per instance.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context!" + " Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // The wrapper is not returned once the base context is gone, unless contextInjected was
        // set when the wrapper was created.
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
        injectFragment();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // Calls super.getContext() so that building the wrapper does not loop back into the
            // overridden getContext.
            componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void injectFragment() {
        if (!injected) {
            // Setting the flag first means a re-entrant call skips the body.
            injected = true;
            DocumentsFragmentGeneratedInjector injector = (DocumentsFragmentGeneratedInjector) generatedComponent();
            DocumentsFragment fragment = (DocumentsFragment) this;
            ((FeatureComponentImpl) injector).getClass();
            // Both objects are created directly here, so each fragment instance gets its own
            // mapper and download manager.
            fragment.mapper = new DocumentOptionsMapper();
            fragment.downloadFileManager = new DownloadFileManager();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the FragmentComponentManager; the volatile field makes the
        // unlocked first read reliable.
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
        // Wraps the superclass factory in Hilt's fragment factory, with the superclass factory as
        // the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
