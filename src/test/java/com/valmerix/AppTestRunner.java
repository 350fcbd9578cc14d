package com.valmerix;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads kotlin.* classes in its sandbox, but the app's find-view helper lives
 * under the shrinker's name kotlin.jvm.internal.l and refers to android.view.View: this runner
 * has the sandbox load that class too.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new Config(new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)));
    }

    private static final class Config extends InstrumentationConfiguration {
        Config(InstrumentationConfiguration.Builder b) {
            super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
                    b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
                    b.packagesToNotInstrument, b.classesToNotInstrumentRegex);
        }

        @Override
        public boolean shouldAcquire(String name) {
            return name.equals("kotlin.jvm.internal.l") || name.startsWith("kotlin.jvm.internal.l$")
                    || super.shouldAcquire(name);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Config && super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + 1;
        }
    }
}
