/*
 * Activity base that lazily creates one ActivityComponentManager and returns its component. It
 * also registers a context-available listener when constructed and wraps the default ViewModel
 * factory with Hilt's activity factory.
 */
package com.valmerix.payment.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valmerix.activity.HiltActivityContextListener;

public abstract class Hilt_PaymentOtherOptionActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  // Generated component holder state.
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  // Lock for setting componentManager.
  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // The volatile field lets the unlocked read skip the lock once set, and the second check
    // inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public Hilt_PaymentOtherOptionActivity() {
    addOnContextAvailableListener(new HiltActivityContextListener(this, 1));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
