package com.talritia.ggg.activity;

final class ResourceLoader implements Runnable {
    ResourceLoader(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        com.google.core.AppInitializer.getInstance().loadSounds();
    }

    final SplashActivity activity;
}
