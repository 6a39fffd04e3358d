/*
 * Handler bound to the main looper that carries out SplashActivity's screen changes. It checks
 * that the activity still exists before acting on any message.
 */
package com.talritia.ggg.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

import com.google.p.WaitIndicator;

// SplashActivity's UI messages (0 opens the lobby, 100 ends the intro); holds the activity weakly
public final class UiHandler extends Handler {
    /**
     * Weak, so a queued message does not keep a finished splash screen alive; once it is gone,
     * messages are dropped.
     */
    final WeakReference<SplashActivity> activityRef;

    UiHandler(SplashActivity activity) {
        // Bound to the main looper, so views are touched on the UI thread whichever thread posts
        // the message.
        super(Looper.getMainLooper());
        activityRef = new WeakReference<SplashActivity>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        SplashActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (message.what == 0) {
            WaitIndicator.hide();
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else if (message.what == 100 && activity.animationLayout != null) {
            activity.animationLayout.setVisibility(View.GONE);
        }
    }
}
