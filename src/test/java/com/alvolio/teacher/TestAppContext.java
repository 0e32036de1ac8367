package com.alvolio.teacher;

import com.facebook.soloader.SoLoader;

/** Robolectric's application (see robolectric.properties): Fresco's SoLoader has no .so to load here. */
public class TestAppContext extends AppContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
