/*
 * Adds Hilt support to a generic activity base: it builds an ActivityComponentManager on first use
 * and backs the default view-model factory with Hilt's activity factory. The constructor registers
 * a listener that builds the component once, when the context first becomes available.
 */
package com.valmerix.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.valmerix.ui.base.BaseActivityKot;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FlashCardActivityNew <VM extends ViewModel, VB extends ViewBinding> extends BaseActivityKot<VM, VB>
    implements GeneratedComponentManager<Object> {
  // Generated component holder.
  public volatile ActivityComponentManager componentManager;

  // Lock used to guard the componentManager
  public final Object componentManagerLock = new Object();

  // Flag that indicates whether the activity has been injected.
  public boolean injected = false;

  public Hilt_FlashCardActivityNew() {
    super();
    // Register a callback to inject the activity once the context is available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(@NonNull Context context) {
            if (!injected) {
              // The flag is set first so repeated context callbacks build nothing twice; the
              // result of generatedComponent is discarded here.
              injected = true;
              generatedComponent();
            }
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field lets concurrent callers share one manager
    // instead of each creating its own.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created through Hilt.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
