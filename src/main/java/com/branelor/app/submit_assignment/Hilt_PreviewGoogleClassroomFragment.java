/*
 * Adds Hilt's plumbing to PreviewGoogleClassroomFragment on top of BaseFragmentVM. On attach it
 * builds the context wrapper once and, on the first attach only, fetches the fragment component
 * through generatedComponent, which creates its FragmentComponentManager lazily under
 * componentLock. getContext and onGetLayoutInflater then hand out the wrapped context instead of
 * the host's.
 */
package com.branelor.app.submit_assignment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core_ui.BaseFragmentVM;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.branelor.app.submit_assignment.PreviewGoogleClassroomFragment_GeneratedInjector;

/**
 * PreviewGoogleClassroomFragment's generated base: wraps the context in a component-aware wrapper and creates the
 * fragment component lazily.
 */
public abstract class Hilt_PreviewGoogleClassroomFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding>
        implements GeneratedComponentManager<Object> {
    /**
     * The fragment's context wrapped by FragmentComponentManager. It stays null until
     * initializeComponentContext first runs and is then kept, so a later attach is checked against
     * the activity inside it.
     */
    public ContextWrapper componentManager;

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
        // A non-null wrapper means an earlier attach; findActivity unwraps it to that activity,
        // and a different activity makes checkState throw IllegalStateException with the message
        // below.
        ContextWrapper contextComponentManager = componentManager;
        // A fragment that is attached again must reattach to the same activity.
        Preconditions.checkState(contextComponentManager == null || FragmentComponentManager.findActivity(contextComponentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        // injected is never cleared, so whichever onAttach overload runs first does the fetch and
        // every later attach skips it.
        if (!injected) {
            injected = true;
            PreviewGoogleClassroomFragment_GeneratedInjector component = (PreviewGoogleClassroomFragment_GeneratedInjector) generatedComponent();
            PreviewGoogleClassroomFragment fragment = (PreviewGoogleClassroomFragment) this;
            // The component is only fetched here, and nothing is injected into the fragment.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper if needed and fetches the component on a first attach, as the
        // Activity overload does.
        initializeComponentContext();
        if (!injected) {
            injected = true;
            PreviewGoogleClassroomFragment_GeneratedInjector component = (PreviewGoogleClassroomFragment_GeneratedInjector) generatedComponent();
            PreviewGoogleClassroomFragment fragment = (PreviewGoogleClassroomFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around this fragment, so views inflated for its layouts see
        // the fragment's wrapped context instead of the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check under componentLock stops two threads from each creating one.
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
     * Volatile because generatedComponent writes it under the lock but reads it without one.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final Context getContext() {
        // Null once the host context is gone, unless componentContextRetained is set; otherwise
        // the wrapper is returned and built first if absent.
        if (super.getContext() == null && !componentContextRetained) {
            return null;
        } else {
            initializeComponentContext();
            return componentManager;
        }
    }

    public final void initializeComponentContext() {
        // The body runs once, so later calls keep the first wrapper. The retained flag is true
        // when Hilt's getContext fix is reported disabled, and getContext then keeps returning the
        // wrapper after detach.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models that Hilt provides come from Hilt, with the
        // super factory passed in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
