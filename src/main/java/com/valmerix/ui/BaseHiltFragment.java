/*
 * Provides Hilt dependency-injection plumbing for a fragment: a lazily built component manager, a
 * context wrapper bound to the fragment, and a one-time injection run on attach. Both onAttach
 * overloads create the wrapper and call inject, and the injected flag limits inject to a single
 * pass. getContext and onGetLayoutInflater hand out wrapped contexts so views and lookups reach
 * the fragment's component, and Hilt's factory wraps the default view-model factory.
 */
package com.valmerix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created once, on the first attach or getContext call, and reused for every later attach.
     */
    private ContextWrapper componentContext;
    // When set, the wrapped context is returned even before the fragment is attached
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public BaseHiltFragment() {
        super();
    }

    public BaseHiltFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A second attach is allowed only to the same activity the existing wrapper came from;
        // otherwise checkState throws.
        Preconditions.checkState(componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are set together and only while the wrapper is null, so the flag
            // reflects the context at first attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the manager is built, and the
     * second check inside the lock keeps two threads from building separate managers.
     */
    public final FragmentComponentManager componentManagerInstance() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    @Nullable
    public Context getContext() {
        // Return null while the fragment is not attached, unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @CallSuper
    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super
                .getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (!injected) {
            // Set before the casts, so a later attach never repeats this block even if a cast
            // threw.
            injected = true;
            // Both casts throw ClassCastException unless this fragment is an AnalysisFragNewKot
            // whose component implements the generated injector.
            AnalysisFragNewKot_GeneratedInjector injector =
                    (AnalysisFragNewKot_GeneratedInjector) generatedComponent();
            // Ensures this fragment is an AnalysisFragNewKot
            AnalysisFragNewKot fragment = (AnalysisFragNewKot) this;
            Objects.requireNonNull(injector);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a Hilt wrapper so the views it inflates get a context tied to
        // this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
