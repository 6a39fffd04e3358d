/*
 * Runnable whose only work is AppInitializer.loadSounds, so the sound loading can be posted or run
 * like any other task.
 */
package com.talritia.ggg.activity;

import com.google.core.AppInitializer;

final class ResourceLoader implements Runnable {
    ResourceLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppInitializer.getInstance().loadSounds();
    }

    final SplashActivity activity;
}
