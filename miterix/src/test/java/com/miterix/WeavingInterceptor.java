package com.miterix;

import net.fabricmc.loader.Knot;

import org.junit.platform.launcher.LauncherInterceptor;

/** Has JUnit load the tests through the loader stand-in's weaving class loader, as the start is. */
public class WeavingInterceptor implements LauncherInterceptor {

    @Override
    public <T> T intercept(Invocation<T> invocation) {
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        try {
            thread.setContextClassLoader(Knot.boot());
            return invocation.proceed();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            thread.setContextClassLoader(old);
        }
    }

    @Override
    public void close() {
    }
}
