package com.valmerix;

import com.valmerix.stub.BackendServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Starts the stand-in backend (stubs/) before any app starts, and leaves its classes to
 * the outer class loader, so tests see the running server's store. Each test's app gets its own
 * WorkManager and FileProvider roots: Robolectric makes a new Application per test but keeps the
 * sandbox's statics.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            BackendServer.start();
        } catch (IOException e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.valmerix.stub").build();
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Class<?> workManager = sandbox.getRobolectricClassLoader().loadClass("androidx.work.impl.WorkManagerImpl");
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = workManager.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // FileProvider keeps each authority's roots, made from the first test's app folders.
        Field roots = sandbox.getRobolectricClassLoader().loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
