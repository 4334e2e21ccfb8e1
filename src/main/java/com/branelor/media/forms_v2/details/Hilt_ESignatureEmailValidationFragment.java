/*
 * Connects a data-binding fragment to Hilt. Attaching creates a context wrapper for the fragment
 * and fetches the fragment component once. getContext and the layout inflater then both return
 * that wrapped context instead of the raw host context. The component manager is created on first
 * use with double-checked locking on componentLock. The default view-model factory is passed
 * through Hilt's fragment factory so that injected view models can be resolved.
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

import forms2.ESignatureEmailValidationFragment_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ESignatureEmailValidationFragment<LayoutBinding extends ViewDataBinding>
    extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Read outside the lock in generatedComponent. The volatile modifier lets the unlocked null
   * check see a manager that has been completely constructed.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
    // A null wrapper means this is the first attach and the check passes. Otherwise the activity
    // found from the existing wrapper must be the same object as the one passed in, or the call
    // fails.
    Preconditions.checkState(
        contextWrapper == null || componentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Set to true before the lookup, so a later attach skips it even though the component manager
    // is reused. The cast throws ClassCastException if the component is not an
    // ESignatureEmailValidationFragment_GeneratedInjector.
    if (!injected) {
      injected = true;
      // Nothing is injected; the component is only checked for null.
      ESignatureEmailValidationFragment_GeneratedInjector injector = (ESignatureEmailValidationFragment_GeneratedInjector) generatedComponent();
      ESignatureEmailValidationFragment fragment = (ESignatureEmailValidationFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // The Context overload does not check the activity; it only makes sure the wrapper exists and
    // then runs the same one-time lookup.
    if (!injected) {
      injected = true;
      ESignatureEmailValidationFragment_GeneratedInjector injector = (ESignatureEmailValidationFragment_GeneratedInjector) generatedComponent();
      ESignatureEmailValidationFragment fragment = (ESignatureEmailValidationFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's settings but swaps in a context tied to this fragment, so
    // inflated views resolve through it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Wraps the base context only the first time. The flag is read from that same base context
      // and decides how getContext behaves before attach.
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
    // A null base context with the flag false returns null. Otherwise the wrapper is created if
    // needed and returned.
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
