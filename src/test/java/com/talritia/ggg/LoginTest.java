/*
 * Login tests open the splash, dispatch login events through it carrying SFS data built by small
 * helpers, and then check GameData, GameConfig, the news flags, the game info table and the lobby.
 * The splash reference is kept in a static field that each test sets before logging in. One test
 * checks DeviceInfo directly.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.wifi.*;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.TextView;

import com.google.cardgame.*;
import com.google.q.GameDatabase;
import com.smartfoxserver.v2.entities.data.*;
import com.talritia.ggg.activity.*;
import com.talritia.ggg.data.*;

import java.lang.reflect.Field;
import java.util.*;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.requests.LoginRequest;

public class LoginTest extends AppTest {

    @Test
    public void guestButtonReachesTheLobbyWithTheServersData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager t = (TelephonyManager) app.getSystemService("phone");
        shadowOf(t).setDeviceId("i1");
        shadowOf(t).setSubscriberId("s1");
        Intent l = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starts whatever activity the launcher intent names, rather than naming the splash class.
        Activity s = Robolectric.buildActivity(Class.forName(l.getComponent().getClassName()).asSubclass(Activity.class), l).setup().get();
        View v = s.findViewById(R.id.animation_layout);
        assertEquals(View.VISIBLE, v.getVisibility());
        idle(2700);
        // After 2.7 seconds the animation layout is gone; the billboard started meanwhile gets
        // from set to 1, and a tap on its root finishes it.
        assertEquals(View.GONE, v.getVisibility());
        BillboardActivity b = next(BillboardActivity.class);
        assertEquals(1, b.getIntent().getIntExtra("from", 0));
        b.findViewById(R.id.billboard_root).performClick();
        assertTrue(b.isFinishing());
        s.findViewById(R.id.bottom_left_button).performClick();
        idle(0);
        // The first sent request is the login, carrying the telephony ids set above.
        ISFSObject p = ((LoginRequest) GGGApplication.sfsClient.getSentRequests().get(0)).getParams();
        assertEquals("i1s1", p.getUtfString("imei") + p.getUtfString("imsi"));
        MainActivity lobby = next(MainActivity.class);
        assertEquals("robolectric", ((TextView) lobby.nameText).getText().toString());
        assertEquals("50,000", lobby.coinsText.getText().toString());
        // Back on the splash finishes it.
        s.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        assertTrue(s.isFinishing());
    }

    static Object f(Object o, String n) throws Exception {
        // getDeclaredField sees only fields of the object's own class, not inherited ones.
        Field x = o.getClass().getDeclaredField(n);
        x.setAccessible(true);
        return x.get(o);
    }

    static SFSObject o(String ints, Object... kv) {
        SFSObject s = new SFSObject();
        // Each key in ints is put as 0 first; the pairs then add or overwrite, Integer values as
        // ints and anything else cast to String.
        for (String k : ints.split(" ")) s.putInt(k, 0);
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) s.putInt((String) kv[i], (Integer) kv[i + 1]);
            else s.putUtfString((String) kv[i], (String) kv[i + 1]);
        }
        return s;
    }

    static SFSArray a(SFSObject... os) {
        SFSArray r = new SFSArray();
        for (SFSObject x : os) r.addSFSObject(x);
        return r;
    }

    /**
     * Set by each test before login, which dispatches through it.
     */
    static SplashActivity s;

    static SFSObject d() {
        SFSObject d = new SFSObject();
        // A 21-letter name, expected back as its first 20 letters.
        d.putSFSObject("userinfo", o("id coin played winned exp explevel image vip sex ruby diamond", "name", "abcdefghijklmnopqrstu"));
        d.putSFSArray("newmatch", new SFSArray());
        return d;
    }

    static void login(SFSObject d) {
        HashMap<String, Object> m = new HashMap<String, Object>();
        m.put("data", d);
        s.dispatch(new BaseEvent("login", m));
        idle(0);
    }

    static String gi(long... v) {
        String j = "";
        // Each triple of id, type and publishtime becomes one entry; substring(1) drops the
        // leading comma, so a call with no values throws on the empty string.
        for (int i = 0; i < v.length; i += 3)
            j += ",{id:" + v[i] + ",type:" + v[i + 1] + ",publishtime:" + v[i + 2] + ",imgurl:'',title:'',brief:'',detail:'',action:0,actionparam:''}";
        return "{gameinfolist:[" + j.substring(1) + "]}";
    }

    @Test
    public void shortRechargewaysAndBillpolicyKeepWhatCameBeforeTheGap() {
        s = splash();
        // Bets are zeroed and flags set true so that each change the login makes is visible.
        GameConfig.blindBet = GameConfig.ante = GameConfig.chaalBet = 0;
        GameConfig.maxBet = 150;
        GameConfig.isTestMode = GameConfig.FreecoinsStart = true;
        GameConfig.iscardversion = false;
        SFSObject d = d();
        // Expected: rechargeways 99#99,150 sets blind bet, ante and chaal bet to 99 and max bet to
        // 150; billpolicy 0,2 leaves test mode, card version and free-coins start all false.
        d.putUtfString("rechargeways", "99#99,150");
        d.putUtfString("billpolicy", "0,2");
        login(d);
        assertEquals("99 99 150 150 false false false", GameConfig.blindBet + " " + GameConfig.ante + " " + GameConfig.chaalBet
                + " " + GameConfig.maxBet + " " + GameConfig.isTestMode + " " + GameConfig.iscardversion + " " + GameConfig.FreecoinsStart);
        assertEquals("abcdefghijklmnopqrst", GameData.getInstance().userInfo.getName());
        assertNotNull(next(MainActivity.class));
    }

    @Test
    public void loginWithoutMatchesStillReachesTheLobby() {
        s = splash();
        SFSObject d = new SFSObject();
        d.putSFSObject("userinfo", d().getSFSObject("userinfo"));
        // This data has no newmatch key at all, unlike d(), yet the lobby still opens.
        login(d);
        assertNotNull(next(MainActivity.class));
    }

    @Test
    public void groundsGoByIdRangeAndScrollMessagesAreEscaped() throws Exception {
        s = splash();
        SFSArray gs = new SFSArray();
        // Expected: 150 and 800 land in no list, the repeated 200 is kept once, and the lists take
        // 200-499, 500-599, 600-699 and 700-799.
        for (int id : new int[] {150, 200, 499, 500, 599, 600, 699, 700, 799, 800, 200})
            gs.addSFSObject(o("population sideshowmax tablemax balancemax playermax balancelimit clientidx image bootamount blindmax specialicon", "id", id, "name", "G"));
        SFSObject d = d();
        d.putSFSArray("newgroundinfo", gs);
        String u = "senderuid receiveruid";
        // gid 0 and 200 are kept and 999 is dropped; sender names and contents come back with <
        // and > escaped.
        d.putSFSArray("scrollmsg", a(o(u, "gid", 0, "sendername", "<b>", "receivername", "", "content", "a<i>"),
                o(u, "gid", 999, "sendername", "", "receivername", "", "content", "x"),
                o(u, "gid", 200, "sendername", "", "receivername", "", "content", "k")));
        login(d);
        GameData g = GameData.getInstance();
        String r = "";
        for (List<Room> l : Arrays.asList(g.getGroundList200(), g.getGroundList500(), g.getGroundList600(), g.getGroundList700())) {
            for (Room x : l) r += x.getId() + ",";
            r += "|";
        }
        for (ScrollMessage m : g.getScrollMessages()) r += f(m, "senderName") + ":" + f(m, "content") + " ";
        assertEquals("200,499,|500,599,|600,699,|700,799,|&lt;b&gt;:a&lt;i&gt; :k ", r);
    }

    @Test
    public void propsAndGameinfoAcrossLogins() throws Exception {
        s = splash();
        long n = System.currentTimeMillis();
        SFSObject d = d();
        d.putSFSArray("props", a(o("ruby diamond", "id", 5, "name", "it's", "description", "", "image", "")));
        // Three entries: id 1 with type 0, id 2 with type 2 and publishtime 1, and id 4 with type
        // 1; this login sets all three news flags.
        d.putUtfString("gameinfo", gi(1, 0, n, 2, 2, 1, 4, 1, n));
        d.putSFSArray("personmsg", a(o("id", "content", "hi")));
        login(d);
        List<Redemption> rs = GameData.getInstance().getRedemptions();
        assertEquals("it's", rs.get(0).getName());
        assertTrue(GGGApplication.hasNews0 && GGGApplication.hasNews1 && GGGApplication.hasNews2);
        GGGApplication.hasNews0 = false;
        d = d();
        d.putSFSArray("props", new SFSArray());
        // Id 1 is already stored, so hasNews0 stays false; 2 and 4, absent now, are marked
        // invalid, and 3 is added as valid.
        d.putUtfString("gameinfo", gi(1, 0, n, 3, 1, n));
        login(d);
        // The same list object stays: an empty props array leaves its one entry, while null props
        // below empties it.
        assertEquals(1, rs.size());
        assertFalse(GGGApplication.hasNews0);
        assertEquals("1:1,2:0,3:1,4:0", GameDatabase.getInstance().queryColumn("select msgid||':'||isvalid from gameinfo order by msgid"));
        d = d();
        d.putSFSArray("props", null);
        login(d);
        assertTrue(rs.isEmpty());
        // The personmsg entry became notification 1 with its content, and its intent reopens the
        // splash.
        Notification m = shadowOf((NotificationManager) s.getSystemService("notification")).getNotification(1);
        assertEquals("hi", shadowOf(m).getContentText());
        m.contentIntent.send();
        assertNotNull(next(SplashActivity.class));
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void deviceInfoGivesResolutionAndMacForms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo w = ShadowWifiInfo.newInstance();
        shadowOf(w).setMacAddress("aa:bb:cc");
        shadowOf((WifiManager) app.getSystemService("wifi")).setConnectionInfo(w);
        DeviceInfo i = DeviceInfo.collectInfo(app);
        // At 800dp by 480dp in mdpi the resolution reads 800*480, and colons in the MAC become
        // underscores; a null MAC stays null.
        assertEquals("800*480 aa_bb_cc", f(i, "resolution") + " " + f(i, "macAddress"));
        shadowOf(w).setMacAddress(null);
        assertNull(f(DeviceInfo.collectInfo(app), "macAddress"));
    }
}
