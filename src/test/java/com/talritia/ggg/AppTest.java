/*
 * Base for the Robolectric tests. Before each test it resets static singletons by reflection and
 * empties the analytics, report and ad lists. It then offers helpers that run the main looper,
 * open the splash, step through the guest login to the lobby, pick out sent extension requests and
 * feed server responses.
 */
package com.talritia.ggg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.admore.AdMore;
import com.facebook.login.LoginManager;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.talritia.ggg.activity.MainActivity;
import com.talritia.ggg.activity.SplashActivity;
import com.talritia.ggg.data.GameData;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;

/** Starts each test from a fresh app: the singletons and the stand-ins' records are cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshApp() throws Exception {
        // Each class must declare a static field named instance; a missing class or field throws
        // and fails every test.
        for (String name : new String[] {"com.talritia.ggg.data.GameData", "com.google.cardgame.PaymentManager", "com.google.t.ServerConnection",
                "com.talritia.teenpatti.activity.Game1Activity"}) {
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            // A null target is allowed here because the field is static.
            field.set(null, null);
        }
        GameData.currentUser = null;
        MobclickAgent.events.clear();
        UMGameAgent.reports.clear();
        AdMore.offered.clear();
        AdMore.clicked.clear();
        // Every test logs in with the same account id.
        LoginManager.accountId = "1000001";
    }

    protected static void idle(long ms) {
        // Runs looper tasks due within ms of fake time; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        return splash;
    }

    /** Builds the next started activity of the given class, dropping those started before it. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent;
        // getNextStartedActivity removes each intent it returns, so skipped intents are gone for
        // later calls; null comes back when no intent of the type was started.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                // Built from the started intent so its extras reach the new activity.
                T activity = Robolectric.buildActivity(type, intent).setup().get();
                idle(0);
                return activity;
            }
        }
        return null;
    }

    /** The guest button of the splash, through the stand-in server, to the lobby. */
    protected static MainActivity lobby() {
        // The idle lets the login round trip finish before the lobby's intent is searched for.
        splash().findViewById(R.id.bottom_left_button).performClick();
        idle(0);
        return next(MainActivity.class);
    }

    protected static List<ExtensionRequest> sent(String cmd) {
        List<ExtensionRequest> found = new ArrayList<ExtensionRequest>();
        for (BaseRequest request : GGGApplication.sfsClient.getSentRequests()) {
            if (request instanceof ExtensionRequest && ((ExtensionRequest) request).getCmd().equals(cmd)) {
                found.add((ExtensionRequest) request);
            }
        }
        return found;
    }

    /** The server sends an extension response. */
    protected static void serverAnswers(String cmd, ISFSObject params) {
        HashMap<String, Object> args = new HashMap<String, Object>();
        args.put("cmd", cmd);
        args.put("params", params);
        // Raised as an extensionResponse event with cmd and params, then idled so any work it
        // posts to the looper has run on return.
        GGGApplication.sfsClient.dispatchEvent(new BaseEvent("extensionResponse", args));
        idle(0);
    }
}
