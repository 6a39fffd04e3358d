package com.talritia.ggg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: the launcher activity that AndroidManifest.xml declares, under
 * GGGApplication, then prints the screen it reached and its buttons. -Dtap=id1,id2 taps those
 * views in turn and prints each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        print(activity);
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
            System.out.println("tap " + tap);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            view.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName() + " (application "
                + activity.getApplication().getClass().getSimpleName() + ")");
        walk(activity, activity.getWindow().getDecorView());
    }

    private static void walk(Activity activity, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = activity.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // an id made in code
            }
        }
        if (view instanceof Button || view instanceof ImageButton || (view instanceof ImageView && view.hasOnClickListeners())) {
            CharSequence word = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            System.out.println("  button " + id + ": " + word);
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  text " + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(activity, ((ViewGroup) view).getChildAt(i));
        }
    }
}
