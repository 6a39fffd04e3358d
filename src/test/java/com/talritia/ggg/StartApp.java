/*
 * Keeps a list of activity controllers as the task and applies taps to its front screen. After
 * each tap every started intent becomes a new controller or, for a singleTask activity already
 * open, brings that one back; finished activities then close and the front screen is printed.
 * print() and walk() write one line per visible button or non-empty text, depth first.
 */
package com.talritia.ggg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host: the launcher activity that AndroidManifest.xml declares, under
 * GGGApplication, then prints the screen it reached and its buttons. -Dtap=id1,id2 taps those
 * views in turn and prints each screen reached; the activities started are kept as the task holds them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The task's activities, the one in front last
        List<ActivityController<? extends Activity>> task = new ArrayList<>();
        // setup() takes the activity through create, start and resume, as a launch would.
        task.add(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup());
        Activity activity = task.get(0).get();
        print(activity);
        for (String tap : System.getProperty("tap", "").split(",")) {
            // The default property is empty, and empty entries from stray commas are skipped.
            if (tap.isEmpty()) continue;
            View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
            System.out.println("tap " + tap);
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
            view.performClick();
            // Five seconds of main-looper time let delayed work posted by the click run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // The front pauses before the next activity appears, as on a device.
                task.get(task.size() - 1).pause();
                // A singleTask activity already in the task comes to the front; those above it close
                int found = -1;
                if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode
                        == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    for (int i = 0; i < task.size(); i++) {
                        // found keeps the last match, the one nearest the front.
                        if (task.get(i).get().getClass().getName().equals(next.getComponent().getClassName())) found = i;
                    }
                }
                if (found >= 0) {
                    // The front is stopped and destroyed, then each activity above the match; the
                    // match restarts and gets the intent through onNewIntent.
                    task.remove(task.size() - 1).stop().destroy();
                    while (task.size() > found + 1) task.remove(task.size() - 1).destroy();
                    task.get(found).restart().newIntent(next).resume();
                } else {
                    task.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class), next).setup());
                    // The old front stops only after the new one is set up, the order Android
                    // uses.
                    task.get(task.size() - 2).stop();
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            // Finished activities close; when the front one does, the one below comes back
            for (int i = task.size() - 1; i > 0; i--) {
                // Index 0 is never closed here; a finished activity below the front is simply
                // destroyed.
                if (!task.get(i).get().isFinishing()) continue;
                if (i < task.size() - 1) {
                    task.remove(i).destroy();
                } else {
                    // A finishing front pauses, the one below restarts and resumes, and only then
                    // is the front stopped and destroyed; later passes see the new front, so
                    // finished activities unwind one by one.
                    ActivityController<? extends Activity> front = task.remove(i).pause();
                    task.get(i - 1).restart().resume();
                    front.stop().destroy();
                }
            }
            activity = task.get(task.size() - 1).get();
            print(activity);
            System.out.println("  (" + task.size() + " activities open)");
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName() + " (application "
                + activity.getApplication().getClass().getSimpleName() + ")");
        walk(activity, activity.getWindow().getDecorView());
    }

    private static void walk(Activity activity, View view) {
        // An invisible view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made in code have no resource entry, so the lookup throws and id stays
                // empty.
                id = activity.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // an id made in code
            }
        }
        // Buttons are checked first so a Button, itself a TextView, is not printed again as text;
        // an ImageView counts only with a click listener, and image buttons print their content
        // description.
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
