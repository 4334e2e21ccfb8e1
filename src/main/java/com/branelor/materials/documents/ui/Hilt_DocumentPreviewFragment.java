/*
 * Abstract base for the document preview fragment that supplies a Hilt context wrapper, wrapped
 * inflater, lazily built component and Hilt view-model factory. Both onAttach overloads call
 * ensureComponentManager and then injectFragment. injectFragment runs its body once per instance,
 * assigns the fragment's downloadFileManager, and reads a DocumentManager from the singleton
 * component's provider. The Activity overload first checks that any existing wrapper belongs to
 * the same activity.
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

import documents.DocumentPreviewFragmentGeneratedInjector;

import download.DownloadFileManager;
import handlers.DocumentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentPreviewFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager {

    public FragmentContextWrapper componentManager;

    public boolean contextInjected;

    public volatile FragmentComponentManager generatedComponentManager;

    public final Object componentLock = new Object();

    /**
     * Guards injectFragment. Both onAttach overloads call it, and androidx routes
     * onAttach(Context) through onAttach(Activity) for activity-hosted fragments, so without the
     * flag injection would repeat.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws if the fragment is attached again to a different activity while its earlier
        // wrapper still exists.
        Preconditions.checkState(componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context!" + " Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // Null is returned only when there is no base context and contextInjected is false.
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
            // Reads super.getContext() rather than getContext() to avoid re-entering the
            // overridden method.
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
            // The flag is set before any component work, so a call made while the step is still
            // running does not start it again.
            injected = true;
            DocumentPreviewFragmentGeneratedInjector injector = (DocumentPreviewFragmentGeneratedInjector) generatedComponent();
            DocumentPreviewFragment fragment = (DocumentPreviewFragment) this;
            // The injector obtained from generatedComponent must actually be a
            // FeatureComponentImpl, or this cast throws ClassCastException.
            FeatureComponentImpl component = (FeatureComponentImpl) injector;
            component.getClass();
            // A new DownloadFileManager is created for each fragment instance on its first attach,
            // not taken from the component.
            fragment.downloadFileManager = new DownloadFileManager();
            // The DocumentManager is read from the singleton component's documentManagerProvider.
            DocumentManager documentManager = (DocumentManager) component.singletonComponent.documentManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Builds the FragmentComponentManager at most once, using the volatile field and
        // componentLock in double-checked form.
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
        // Hilt's fragment factory is layered over the superclass factory, which is passed along as
        // its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
