/*
 * Checks the match rank screen and how match rooms from a login are stored. The rank test reads
 * the award lines, the close sound and the screen's handler once its activity reference is
 * cleared. The login test builds rooms with m(), sends them through login() with a captured timer
 * and a pinned time zone, then checks room order, award rows and the reminder posted by the one
 * scheduled task.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.media.SoundPool;
import android.os.Handler;
import android.widget.ListView;
import com.google.core.AppInitializer;
import com.smartfoxserver.v2.entities.data.*;
import com.talritia.ggg.activity.*;
import com.talritia.ggg.data.*;
import java.lang.ref.WeakReference;
import java.lang.reflect.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import sfs2x.client.core.BaseEvent;

public class MatchTest extends AppTest {

	@Test
	public void rankScreenShowsTheAwards() throws Exception {
		lobby().findViewById(R.id.main_rank).performClick();
		MatchRankActivity r = next(MatchRankActivity.class);
		ListView l = r.findViewById(R.id.match_rank_list);
		assertEquals(3, l.getCount());
		assertEquals("Rank 1: 3 diamond, 30 ruby, 150000 coins", l.getItemAtPosition(0));
		assertEquals("Rank 3: 1 diamond, 10 ruby, 50000 coins", l.getItemAtPosition(2));
		// soundPool is private, so it is read by reflection; clearing what was played makes the
		// check below see only the close button's sound.
		Field f = AppInitializer.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		ShadowSoundPool p = shadowOf((SoundPool) f.get(AppInitializer.getInstance()));
		p.clearPlayed();
		r.findViewById(R.id.match_rank_close_button).performClick();
		assertTrue(r.isFinishing());
		assertTrue(p.wasResourcePlayed(R.raw.sfx_click));
		// Message 1 after the screen is gone and collected does nothing
		Constructor<?> k = Class.forName("com.talritia.ggg.activity.MatchRankHandler").getDeclaredConstructor(MatchRankActivity.class);
		k.setAccessible(true);
		// MatchRankHandler is not public, so its constructor is opened by reflection; the test
		// passes as long as message 1 with an emptied weak reference throws nothing.
		Handler h = (Handler) k.newInstance(r);
		((WeakReference<?>) LoginTest.f(h, "activityRef")).clear();
		h.sendEmptyMessage(1);
		idle(0);
	}

	/**
	 * Every listed int key is 0, alertcontent is "a" plus the id, and each rank r gives an award
	 * row of r diamond, 2r ruby and 3r coin, so rank 10 becomes {10, 20, 30}.
	 */
	static SFSObject m(int id, int group, String times, int... ranks) {
		SFSObject o = new SFSObject();
		for (String k : "population sideshowmax tablemax balancemax playermax balancelimit clientidx image bootamount blindmax type ifprepay prepaycurrency prepayamount".split(" ")) o.putInt(k, 0);
		o.putInt("id", id);
		o.putInt("matchgroup", group);
		o.putUtfString("name", "M");
		o.putUtfString("starttime", times);
		o.putUtfString("alertcontent", "a" + id);
		SFSArray a = new SFSArray();
		for (int r : ranks) {
			SFSObject w = new SFSObject();
			w.putInt("rank", r);
			w.putInt("diamond", r);
			w.putInt("ruby", 2 * r);
			w.putInt("coin", 3 * r);
			a.addSFSObject(w);
		}
		o.putSFSArray("award", a);
		return o;
	}

	static void login(SplashActivity s, SFSArray a) {
		SFSObject d = new SFSObject();
		d.putSFSArray("newmatch", a);
		HashMap<String, Object> e = new HashMap<>();
		e.put("data", d);
		s.dispatch(new BaseEvent("login", e));
	}

	@Test
	public void loginKeepsRanksRemindsAndSorts() {
		SplashActivity s = splash();
		List<TimerTask> t = new ArrayList<>();
		// Scheduled tasks are kept, not run, and their delay is ignored, so the test counts
		// reminders and fires them itself.
		s.timer = new Timer() {
			public void schedule(TimerTask k, long d) { t.add(k); }
		};
		// Local time is noon, so now + 7 minutes falls today at any hour
		TimeZone noon = new SimpleTimeZone((int) (43200000 - System.currentTimeMillis() % 86400000), "noon"), zone = TimeZone.getDefault();
		Calendar c = Calendar.getInstance(noon);
		c.add(Calendar.MINUTE, 7);
		SFSArray a = new SFSArray();
		// %tR gives 24-hour HH:MM in the noon zone, so 901 starts seven minutes ahead; ranks 0 and
		// 11 fall outside the ten award rows and leave every row but 0 and 9 at zero.
		a.addSFSObject(m(901, 0, String.format("%tR,00:00", c), 0, 1, 10, 11));
		a.addSFSObject(m(902, 0, "00:00"));
		a.addSFSObject(m(903, 1, "bad"));
		a.addSFSObject(m(904, 1, "00:01"));
		TimeZone.setDefault(noon);
		try {
			login(s, a);
		} finally {
			// The real zone comes back even if login throws.
			TimeZone.setDefault(zone);
		}
		GameData g = GameData.getInstance();
		// 902 ("00:00") ends up ahead of 901 though added after it, and 904 ("00:01") ahead of 903
		// with its unreadable time.
		assertEquals(List.of(902, 901), g.getMatchList0().stream().map(Room::getId).toList());
		assertEquals(List.of(904, 903), g.getMatchList1().stream().map(Room::getId).toList());
		int[][] w = g.getRoomById(901).awards;
		for (int i = 0; i < 10; i++) assertArrayEquals(i == 0 ? new int[] {1, 2, 3} : i == 9 ? new int[] {10, 20, 30} : new int[3], w[i]);
		// One task is scheduled; running it posts a notification whose text is 901's alertcontent.
		assertEquals(1, t.size());
		t.get(0).run();
		Notification n = shadowOf((NotificationManager) s.getSystemService("notification")).getAllNotifications().get(0);
		assertEquals("a901", n.extras.getString(Notification.EXTRA_TEXT));
		// A login with no new matches leaves the earlier list in place.
		login(s, new SFSArray());
		assertEquals(2, g.getMatchList0().size());
	}
}
