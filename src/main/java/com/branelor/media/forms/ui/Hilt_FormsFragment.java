/*
 * Connects a data-binding fragment to Hilt. On attach it wraps the base context in a context tied
 * to this fragment and looks up the component once. Later it hands out that wrapped context from
 * getContext and through the layout inflater. The component manager is created lazily under a
 * lock, so threads that ask for it at the same time share one instance. The view-model factory is
 * wrapped by Hilt's default fragment factory.
 */
package com.branelor.media.forms.ui;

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

import forms.FormsFragmentInjector;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding>
    implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Volatile so that the double-checked creation in generatedComponent makes a fully built manager
   * visible to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
    // On a second attach, the existing wrapper's activity must be the same object as the new
    // activity. A fragment kept alive and reattached to a different activity fails this check.
    Preconditions.checkState(
        contextWrapper == null || componentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The flag makes the component lookup happen only once per instance, even if both onAttach
    // overloads run. The cast throws ClassCastException if the component is not a
    // FormsFragmentInjector.
    if (!injected) {
      injected = true;
      // Nothing is injected; the component is only checked for null.
      FormsFragmentInjector injector = (FormsFragmentInjector) generatedComponent();
      FormsFragment fragment = (FormsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FormsFragmentInjector injector = (FormsFragmentInjector) generatedComponent();
      FormsFragment fragment = (FormsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment get a context wrapper tied to the fragment instead of the
    // plain inflater context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Runs only while componentContext is null. Nothing shown resets it, so the first base
      // context is wrapped once and then kept.
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContextFromBase = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public boolean injected = false;
  public boolean isHiltContextFromBase = false;

  @Override
  public final Object generatedComponent() {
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
    // Before attach the base context is null, so null is returned unless the flag recorded earlier
    // was true.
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
