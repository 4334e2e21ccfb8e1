/*
 * Gives a data-binding fragment a Hilt component and a context tied to that component. The first
 * attach wraps the host context and fetches the component once, guarded by the injected flag.
 * getContext and the cloned layout inflater then return the wrapped context. The component manager
 * is created lazily under componentLock. The view-model factory is passed through Hilt's fragment
 * factory.
 */
package com.branelor.media.forms_v2.details;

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

import dagger.hilt.internal.Preconditions;

import forms2.FormV2DetailsFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FormV2DetailsFragment<LayoutBinding extends ViewDataBinding>
    extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile because generatedComponent reads it without holding the lock; the second check inside
   * the lock stops two threads from each creating a manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
    // Fails when an existing wrapper belongs to a different activity than the one being attached.
    // A first attach has no wrapper yet, so it passes.
    Preconditions.checkState(
        contextWrapper == null || componentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Once set, the flag also stops the lookup when the other onAttach overload runs. The cast
      // fails with ClassCastException if the component is not a FormV2DetailsFragmentInjector.
      injected = true;
      // Nothing is injected; the component is only checked for null.
      FormV2DetailsFragmentInjector injector = (FormV2DetailsFragmentInjector) generatedComponent();
      FormV2DetailsFragment fragment = (FormV2DetailsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FormV2DetailsFragmentInjector injector = (FormV2DetailsFragmentInjector) generatedComponent();
      FormV2DetailsFragment fragment = (FormV2DetailsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Any view inflated through this fragment's inflater receives a fragment-scoped context
    // instead of the raw one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Runs only while componentContext is null. Nothing shown clears it, so later attaches keep
      // the wrapper from the first base context.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContextFromBase = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public boolean injected = false;
  public boolean isHiltContextFromBase = false;

  @Override
  public final Object generatedComponent() {
    // The first call creates the manager once. Every later call returns the component that this
    // manager provides.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Until attach, the base context is null and this returns null, unless the flag recorded from
    // an earlier attach is true.
    if (super.getContext() == null && isHiltContextFromBase == false) {
      return null;
    }

    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
