/*
 * Checks the splash screen's buttons: the right one logs in with the Facebook account id and
 * reaches the lobby, and the middle one opens the offline game.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.*;

import com.facebook.login.LoginManager;
import com.google.cardgame.GameUtils;
import com.google.p.WaitIndicator;
import com.talritia.ggg.activity.*;
import com.talritia.teenpatti.activity.Game3Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import sfs2x.client.requests.LoginRequest;

public class SplashTest extends AppTest {

    @Test
    public void facebookButtonReachesTheLobbyWithTheAccountsName() {
        SplashActivity s = splash();
        assertTrue(s.findViewById(R.id.like_view) instanceof Button);
        View b = s.findViewById(R.id.bottom_right_button);
        LoginManager.accountId = null;
        b.performClick();
        idle(0);
        // With no account id the click shows no dialog and sends nothing.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(GGGApplication.sfsClient.getSentRequests().isEmpty());
        LoginManager.accountId = "7";
        b.performClick();
        idle(0);
        assertEquals(s.getString(R.string.app_name_svlg_third), WaitIndicator.waitText);
        LoginRequest r = (LoginRequest) GGGApplication.sfsClient.getSentRequests().get(0);
        assertEquals("7", r.getParams().getUtfString("fbid"));
        // With an id the wait text is set and a LoginRequest carries it as fbid before the lobby
        // shows the player's name.
        assertEquals("Stand-in Player", ((TextView) next(MainActivity.class).nameText).getText().toString());
        int[] h = {0};
        // The callback manager becomes a lambda recording the request code, showing
        // onActivityResult passes it on unchanged.
        s.callbackManager = (q, c, i) -> (h[0] = q) > 0;
        shadowOf(s).callOnActivityResult(64206, -1, null);
        assertEquals(64206, h[0]);
    }

    @Test
    public void middleButtonOpensTheOfflineGame() {
        splash().findViewById(R.id.bottom_mid_button).performClick();
        Game3Activity g = next(Game3Activity.class);
        assertTrue(g.getIntent().getBooleanExtra("fromSplash", false));
        // The offline game is marked as opened from the splash and counted once.
        assertEquals(1, GameUtils.getOfflineGameCount(g));
    }
}
