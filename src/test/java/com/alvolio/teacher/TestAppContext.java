package com.alvolio.teacher;

import com.facebook.soloader.SoLoader;

/** Robolectric's application (see robolectric.properties): Fresco's SoLoader has no .so to load here. */
public class TestAppContext extends AppContext {

    /** The JVM's own default handler, as a new process has it before the app installs CrashHandler. */
    private static final Thread.UncaughtExceptionHandler HOST_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onCreate() {
        // Runs first, before super.onCreate sets anything up that could ask SoLoader for a native
        // library.
        SoLoader.setInTestMode();
        // Each test makes a new application in the same JVM: without this, CrashHandler.init would
        // keep the previous test's CrashHandler as its default handler.
        Thread.setDefaultUncaughtExceptionHandler(HOST_HANDLER);
        // The parent's setup runs last, with the handler reset and SoLoader already in test mode.
        super.onCreate();
    }
}
