package com.velmetia.paizhaofanyi;

import backend.BackendServer;

import android.content.SharedPreferences;

import com.velmetia.paizhaofanyi.util.KeyValueStore;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric with the backend stand-in: one server for the whole test JVM, shared by every
 * sandbox, and the app's settings pointing at it (its host and a 16-byte AES key of the tests').
 * KeyValueStore is a process-wide singleton over the first test's preferences, so it is emptied
 * after each test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Runs once per test class, before any sandbox loads the app, so the app reads this host
        // and 16-byte key.
        System.setProperty("paizhaofanyi.server", BackendServer.start());
        System.setProperty("paizhaofanyi.aesKey", "0123456789abcdef");
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void afterTest(Method method) {
            ((SharedPreferences.Editor) ReflectionHelpers.getField(KeyValueStore.getInstance(), "editor")).clear().commit();
            super.afterTest(method);
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under backend. load outside the sandbox, so every sandbox shares one server and
        // its static lists.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                // Sandboxes are reused across configurations that differ only in packages not
                // acquired; naming the class keeps this one apart from the default sandbox.
                .doNotAcquireClass("backend.BackendServer")
                .build();
    }
}
