/*
 * Base activity that adds an OnContextAvailableInjector listener when it is constructed, and whose
 * inject() uses the injected flag so that its body runs at most once per instance.
 */
package com.valmerix.activity;

public abstract class InjectableActivity extends BaseActivity {
    public boolean injected = false;

    public InjectableActivity() {
        // The listener is registered in the constructor, before any context is available, so it
        // cannot miss that callback.
        addOnContextAvailableListener(new OnContextAvailableInjector(this));
    }

    // Runs the generated component injection only once.
    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set before the casts, so it stays true even if a cast throws.
            this.injected = true;
            // Only TestResultActivity may extend this class: for any other subclass the cast on
            // the next line throws ClassCastException.
            TestResultActivityInjector injector = (TestResultActivityInjector) generatedComponent();
            TestResultActivity testResultActivity = (TestResultActivity) this;
            injector.getClass();
        }
    }
}
