/*
 * Lobby tests: each reaches MainActivity through the guest login, then drives it with handler
 * messages, ground spinner taps, dispatched client events and clicks. The assertions read the
 * intents started, the extension requests sent, the latest dialog and toast, and the lobby's views
 * and fields.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Message;
import android.widget.Gallery;
import android.widget.TextView;

import com.admore.AdMore;
import com.admore.NativeData;
import com.google.cardgame.GameConfig;
import com.google.w.ServerSettings;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.talritia.ggg.activity.MainActivity;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Room;
import com.talritia.teenpatti.activity.Game1Activity;
import com.talritia.teenpatti.dialog.InvitationDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.entities.invitation.Invitation;

public class LobbyTest extends AppTest {
    MainActivity l;

    static String starts() {
        String s = "";
        // Draining empties the queue, so a bare starts() call before an action makes the next call
        // report only what that action started.
        Intent i;
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) s += i.getComponent().getClassName() + i.getExtras();
        return s;
    }

    void msg(int what, Object o) {
        Message.obtain(l.mainHandler, what, o).sendToTarget();
        idle(0);
    }

    void tap(int pos) {
        l.groundSpinner.performItemClick(null, pos, pos);
        idle(0);
    }

    static void server(String type, String k, Object v, String k2, Object v2) {
        HashMap<String, Object> a = new HashMap<>();
        a.put(k, v);
        a.put(k2, v2);
        GGGApplication.sfsClient.dispatchEvent(new BaseEvent(type, a));
        idle(0);
    }

    static void invite(int g) {
        SFSObject p = new SFSObject();
        p.putInt("groundid", g);
        p.putUtfString("invitername", "Ann");
        p.putUtfString("msg", "come");
        p.putInt("roomid", 5);
        p.putUtfString("inviterfid", "f");
        server("invitation", "invitation", new Invitation(new User("Ann"), p), "x", null);
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle(0);
    }

    @Test
    public void playPicksAGroundWhoseTapJoinsTheTable() {
        l = lobby();
        assertEquals(GameConfig.iconIds[0], shadowOf(l.avatarView.getDrawable()).getCreatedFromResId());
        idle(5000);
        // Five seconds after start the login view is hidden; 8 is View.GONE.
        assertEquals(8, l.loginView.getVisibility());
        l.findViewById(R.id.main_play).performClick();
        idle(0);
        int s = l.groundSpinner.getSelectedItemPosition();
        // Play moves the spinner to 4002; tapping that item sends JOINGROUND with gid 301 and
        // opens the table screen for Table 301.
        assertEquals(4002, s);
        tap(s);
        assertEquals(301, (int) sent("JOINGROUND").get(0).getParams().getInt("gid"));
        TextView info = next(Game1Activity.class).findViewById(R.id.game1_info);
        assertTrue(info.getText().toString().endsWith("Table 301"));
        // Drains that start so the checks below see only what later taps start.
        starts();
        tap(4001);
        assertTrue(info.getText().toString().endsWith("Table 201"));
        // Tapping the 4001 item with the table screen open updated its text to Table 201 and
        // started nothing; the 4000 item opens the offline game instead.
        assertEquals("", starts());
        tap(4000);
        assertTrue(starts().contains("Game3Activity"));
    }

    @Test
    public void playMovesToTheRangesViewOnThePageOrPromptsWithoutAGround() {
        l = lobby();
        Room r = GameData.getInstance().getRoomById(301);
        // Each id is paired with the view expected for it: 300-399 go to 2, 400-499 to 3, and 299
        // and 500 to 1, so each boundary is tried from both sides.
        int[] ids = {299, 300, 399, 400, 499, 500}, views = {1, 2, 2, 3, 3, 1};
        for (int i = 0; i < ids.length; i++) {
            r.setId(ids[i]);
            l.groundSpinner.setSelection(9);
            // Each play records the ground as lastGround, makes it current and moves the spinner
            // to 8 plus its view.
            msg(28, null);
            assertEquals(8 + views[i], l.groundSpinner.getSelectedItemPosition());
            assertEquals(ids[i], GGGApplication.prefs.getInt("lastGround", 0));
            assertSame(r, GameData.getInstance().getCurrentRoom());
        }
        // At zero coins play opens the offline game instead of a ground.
        GameData.getInstance().userInfo.setCoins(0);
        starts();
        msg(28, null);
        assertTrue(starts().contains("Game3Activity"));
        // With offlineGames stored at ServerSettings.offlineGamesOffered, play shows the no-coins
        // dialog instead.
        GGGApplication.prefsEditor.putInt("offlineGames", ServerSettings.offlineGamesOffered).commit();
        // Recharge is pressed twice, in and out of production, so both tips are seen; round 1
        // alone runs outside production and expects the sandbox tip.
        int[] buttons = {R.id.no_coins_recharge, R.id.no_coins_recharge, R.id.no_coins_offline, R.id.no_coins_share, R.id.no_coins_exit};
        String[] tips = {l.getString(R.string.buy_tip_description), l.getString(R.string.buy_tip_sandbox_description)};
        for (int i = 0; i < buttons.length; i++) {
            GameConfig.isProduction = i != 1;
            msg(28, null);
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("Not enough coins! 150 coins", ((TextView) d.findViewById(R.id.no_coins_title)).getText().toString());
            click(d, buttons[i]);
            String st = starts();
            if (i < 2) {
                assertTrue(st.contains("PayActivity"));
                assertEquals(tips[i], ShadowToast.getTextOfLatestToast());
            }
            if (i == 2) assertTrue(st.contains("Game3Activity") && st.contains("fromSplash=true"));
        }
        // The share round logs freecoin_step_1; exit finishes the lobby and disconnects the
        // client.
        assertTrue(MobclickAgent.events.contains("freecoin_step_1"));
        assertTrue(l.isFinishing());
        assertFalse(GGGApplication.sfsClient.isConnected());
    }

    @Test
    public void invitationJoinsPromptsRechargeOrIsDropped() {
        l = lobby();
        invite(301);
        Dialog d = ShadowDialog.getLatestDialog();
        // Declining joins nothing: the single JOINGROUND counted below comes from the accept.
        click(d, R.id.invitation_decline);
        assertFalse(d.isShowing());
        invite(301);
        d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof InvitationDialog);
        click(d, R.id.invitation_accept);
        assertFalse(d.isShowing());
        assertEquals(1, sent("JOINGROUND").size());
        assertEquals(301, GameData.getInstance().getCurrentRoom().getId());
        // Ground 401 shows an alert naming the inviter instead of the invitation dialog; cancel
        // closes it, and OK opens the pay screen with the push-up animation.
        invite(401);
        d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.alert_message)).getText().toString().startsWith("Your friend Ann invited you"));
        click(d, R.id.alert_cancel);
        assertFalse(d.isShowing());
        invite(401);
        starts();
        click(ShadowDialog.getLatestDialog(), R.id.alert_ok);
        assertTrue(starts().contains("PayActivity"));
        assertEquals(R.anim.push_up_in, shadowOf(l).getPendingTransitionEnterAnimationResourceId());
        d = ShadowDialog.getLatestDialog();
        // No new dialog appears for ground 999, so the latest dialog is still the earlier one.
        invite(999);
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void chatKeepsTwentyNewestAndBalanceParses() {
        l = lobby();
        // Twenty-one messages; the plus sign in each reads back as a space.
        for (int i = 0; i < 21; i++) server("publicMessage", "sender", new User("Bo"), "message", "hi+" + i);
        assertEquals(21, l.chatAdapter.getCount());
        // The chat list keeps all 21 messages while recentMessages holds the newest 20, newest
        // first, so hi 0 is dropped.
        assertEquals(20, l.recentMessages.size());
        assertEquals("Bo: hi 20", l.recentMessages.getFirst().toString());
        assertEquals("Bo: hi 1", l.recentMessages.getLast().toString());
        // Balance text gets grouping commas, and both null and empty show 0.
        String[] in = {"1234567", null, ""}, out = {"1,234,567", "0", "0"};
        for (int i = 0; i < 3; i++) {
            msg(0, in[i]);
            assertEquals(out[i], l.coinsText.getText().toString());
        }
    }

    @Test
    public void musicPlaysOnlyInFrontUnmutedWithoutAd() {
        MediaPlayer[] p = new MediaPlayer[1];
        ShadowMediaPlayer.setMediaInfoProvider(s -> new ShadowMediaPlayer.MediaInfo());
        // Captures the player the lobby creates; the info provider gives every data source empty
        // media info.
        ShadowMediaPlayer.setCreateListener((m, s) -> p[0] = m);
        l = lobby();
        assertTrue(p[0].isPlaying());
        // Rounds 0-2 each raise one flag (background, muted or ad showing), and message 42 must
        // leave the music stopped; round 3 clears all three and the music plays.
        for (int i = 0; i < 4; i++) {
            GGGApplication.inBackground = i == 0;
            GGGApplication.muted = i == 1;
            GGGApplication.adShowing = i == 2;
            msg(42, null);
            assertEquals(i == 3, p[0].isPlaying());
        }
    }

    @Test
    public void nativeAdShowsReportsClicksAndCloses() {
        l = lobby();
        // No ad is offered when the lobby opens, so the no-ad toast shows.
        assertEquals(l.getString(R.string.prompt_nativeAdNoAd), ShadowToast.getTextOfLatestToast());
        NativeData ad = new NativeData("T", "C", "x", "", "");
        AdMore.offered.add(ad);
        // Cleared so message 45 loads the ad just offered; the 0 below is View.VISIBLE.
        l.adLoaded = false;
        msg(45, null);
        assertEquals(0, l.nativeAdView.getVisibility());
        int[] ids = {R.id.ad_title, R.id.ad_content, R.id.ad_pname};
        // Title, content and pname show the first three NativeData arguments, in order.
        for (int i = 0; i < 3; i++) assertEquals("TCx".substring(i, i + 1), ((TextView) l.findViewById(ids[i])).getText().toString());
        l.findViewById(R.id.ad_from_text).performClick();
        assertSame(ad, AdMore.clicked.get(0));
        l.findViewById(R.id.ad_close_text).performClick();
        assertEquals(8, l.nativeAdView.getVisibility());
    }

    @Test
    public void lobbyLeftForTheShopShowsItsPagesOnReturn() {
        l = lobby();
        l.findViewById(R.id.main_shop).performClick();
        Instrumentation in = ShadowInstrumentation.getInstrumentation();
        in.callActivityOnPause(l);
        idle(100);
        in.callActivityOnResume(l);
        idle(100);
        Gallery g = l.findViewById(R.id.main_pages);
        assertTrue(g.getChildCount() > 0);
        // The gallery's first child is one of the views in GGGApplication.pages.
        assertTrue(GGGApplication.pages.contains(g.getChildAt(0)));
    }
}
