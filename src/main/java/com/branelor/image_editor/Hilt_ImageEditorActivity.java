/*
 * Abstract base for the image editor activity that attaches a Hilt activity component and Hilt's
 * view-model factory on top of BaseActivity. The constructor registers a ContextListener, and
 * generatedComponent builds the ActivityComponentManager once, on first demand, then delegates to
 * it. getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's activity
 * factory.
 */
package com.branelor.image_editor;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core_ui.BaseActivity;

import listeners.ContextListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_ImageEditorActivity<LayoutBinding extends ViewDataBinding> extends BaseActivity<LayoutBinding> implements GeneratedComponentManager {

    /**
     * Volatile so that the unsynchronized first null check in generatedComponent sees a fully
     * constructed manager published by another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ImageEditorActivity() {
        // The listener is registered in the constructor so it is already in place when the
        // activity's context becomes available.
        addOnContextAvailableListener(new ContextListener(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in so that Hilt's factory can fall back to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
