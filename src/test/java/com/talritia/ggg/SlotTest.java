/*
 * Checks the slot screen: paying for a spin, choosing a bet tier, refusing a spin without coins,
 * and applying the server's result to the three wheels and the coin text. slot() opens it from the
 * lobby with the choreographer paused, so wheels move only as frames() advances the main looper.
 */
package com.talritia.ggg;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.*;
import com.smartfoxserver.v2.entities.data.*;
import com.talritia.ggg.activity.*;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.view.WheelView;
import org.junit.Test;
import org.robolectric.shadows.*;

public class SlotTest extends AppTest {
	static final int GO = R.id.lucky_spin_start_button, CO = R.id.lucky_spin_coins_text;
	static final int[] W = {R.id.fruit_wheel_left, R.id.fruit_wheel_middle, R.id.fruit_wheel_right};
	ISFSObject res;
	SlotActivity s;

	void slot() {
		MainActivity m = lobby();
		ShadowChoreographer.setPaused(true);
		m.findViewById(R.id.main_slot).performClick();
		s = next(SlotActivity.class);
	}

	/**
	 * 30 steps of 16 ms, 480 ms in all, enough for a spin to settle here.
	 */
	static void frames() { for (int i = 0; i < 30; i++) idle(16); }
	String text(int id) { return ((TextView) s.findViewById(id)).getText().toString(); }
	int img(int id) { return shadowOf(((ImageView) s.findViewById(id)).getDrawable()).getCreatedFromResId(); }
	int idx(int i) { return ((WheelView) s.findViewById(W[i])).getCurrentIndex(); }
	long coins() { return GameData.getInstance().userInfo.getCoins(); }
	void click(int id) { s.findViewById(id).performClick(); }
	static String toast() { return ShadowToast.getTextOfLatestToast(); }
	/**
	 * The bet tier sent as "coin" in the i-th SLOTMACHINE request.
	 */
	int tier(int i) { return sent("SLOTMACHINE").get(i).getParams().getInt("coin"); }

	@Test
	public void wholeSpin() {
		slot();
		GGGApplication.sfsClient.addEventListener("extensionResponse", e -> res = (ISFSObject) e.getArguments().get("params"));
		assertEquals("100 coins once!", text(R.id.lucky_spin_price_text));
		assertEquals("My coin: 50,000", text(CO));
		GameData.getInstance().userInfo.setCoins(1000);
		// A spin takes 100 coins at once, 1000 leaving 900, and disables the start button; a
		// second click while spinning sends no second request.
		click(GO);
		assertEquals("My coin: 900", text(CO));
		assertEquals(R.drawable.slots_start_button_disabled, img(GO));
		click(GO);
		assertEquals(1, sent("SLOTMACHINE").size());
		assertEquals("{source=0, coin=1}", sent("SLOTMACHINE").get(0).getParams().toString());
		frames();
		assertFalse(s.spinning);
		for (int i = 0; i < 3; i++) assertEquals((int) res.getInt("index" + (i + 1)), idx(i));
		assertEquals(String.format("My coin: %,d", res.getLong("coin")), text(CO));
		assertEquals(R.drawable.slots_start_button, img(GO));
		// The win toast appears exactly when all three wheels stop on the same index.
		assertEquals(idx(0) == idx(1) && idx(1) == idx(2), "You win!".equals(toast()));
		click(R.id.slot_back_button);
		assertTrue(s.isFinishing());
	}

	@Test
	public void betTierAndIconCycle() {
		slot();
		int n = R.id.lucky_spin_next_button, d = R.drawable.slots_gold_2;
		// Each row holds the button, the tier it leads to and the bet icon: next cycles 2, 3, 1,
		// and double from tier 1 gives 3; a spin costs the tier times 100, 300 at tier 3.
		int[][] c = {{n, 2, R.drawable.slots_x1}, {n, 3, d}, {n, 1, R.drawable.slots_gold_1}, {R.id.lucky_spin_double_button, 3, d}};
		for (int i = 0; i < 4; i++) {
			click(c[i][0]);
			assertEquals(c[i][2], img(R.id.lucky_spin_bet_icon));
			long b = coins();
			click(GO);
			assertEquals(b - c[i][1] * 100, coins());
			assertEquals(c[i][1], tier(i));
			frames();
		}
	}

	@Test
	public void tooFewCoinsAndOtherResults() {
		slot();
		GameData.getInstance().userInfo.setCoins(99);
		click(GO);
		assertEquals(s.getString(R.string.str_not_enough_coins), toast());
		assertTrue(sent("SLOTMACHINE").isEmpty());
		// The wheels are set spinning directly, with no request sent, before the server results
		// arrive.
		for (int w : W) ((WheelView) s.findViewById(w)).spin(-300, 40000);
		SFSObject o = new SFSObject();
		for (int i = 1; i < 4; i++) o.putInt("index" + i, 4);
		o.putLong("coin", 7000);
		o.putInt("result", 1);
		serverAnswers("SLOTMACHINERESULT", o);
		frames();
		// Result 1 leaves the wheels spinning and coins at 99; only result 0 stops them at index 4
		// and shows 7,000 coins and the win toast.
		assertTrue(s.spinning);
		assertEquals(99, coins());
		o.putInt("result", 0);
		serverAnswers("SLOTMACHINERESULT", o);
		frames();
		assertFalse(s.spinning);
		for (int i = 0; i < 3; i++) assertEquals(4, idx(i));
		assertEquals("My coin: 7,000", text(CO));
		assertEquals("You win!", toast());
	}
}
