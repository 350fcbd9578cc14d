/*
 * Activity base that registers a context-available listener when constructed and injects its
 * members at most once. The injected flag makes repeat inject calls do nothing, and the component
 * is cast to PaymentBaseActivityComponent.
 */
package com.valmerix.payment.ui;

import com.valmerix.ActivityContextListener;
import com.valmerix.activity.BaseActivity;

public abstract class Hilt_PaymentBaseActivity extends BaseActivity{
  public boolean injected = false;

  public Hilt_PaymentBaseActivity() {
    addOnContextAvailableListener(new ActivityContextListener(this, 2));
  }

  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((PaymentBaseActivityComponent) generatedComponent()).inject(
              (PaymentBaseActivity) this);
    }
  }
}
