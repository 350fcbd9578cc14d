/*
 * Fragment base that builds its component lazily and wraps the host context, so the fragment's
 * context and layout inflater both resolve through that component. Both onAttach overloads set up
 * the context wrapper first and then inject once, guarded by the injected flag.
 */
package com.valmerix.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_PlansPurchaseFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is built; getContext checks it when the
   * fragment has no base context.
   */
  public boolean contextFlag;

  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // The volatile read plus a second check under the lock give a single manager even if two
    // threads arrive together.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    // Built only once, so a later attach reuses the first wrapper; this is why onAttach(Activity)
    // checks that the activity is unchanged.
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public boolean injected = false;

  public Hilt_PlansPurchaseFragment() {
    super();
  }

  public Hilt_PlansPurchaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when a wrapper already exists for a different activity, which means this fragment
    // instance was attached to a new host.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PlansPurchaseFragmentInjector) generatedComponent()).inject((PlansPurchaseFragment) this);
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PlansPurchaseFragmentInjector) generatedComponent()).inject((PlansPurchaseFragment) this);
    }
  }

  @Override
  public final Context getContext() {
    // With no base context this returns null unless the stored flag is true; otherwise it makes
    // sure the wrapper exists and returns it in place of the plain context.
    if (super.getContext() == null && !contextFlag) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapped context, so views inflated by this fragment see the
    // component-aware context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
