/*
 * Checks the table requests sent through the static GameRequests methods and the joinGround path
 * from the splash screen. p() reads the params of the first request recorded for a command.
 */
package com.talritia.ggg;

import static com.google.cardgame.GameRequests.*;
import static org.junit.Assert.*;

import android.widget.TextView;
import com.smartfoxserver.v2.entities.data.*;
import com.talritia.ggg.activity.SplashActivity;
import com.talritia.ggg.data.*;
import com.talritia.teenpatti.activity.Game1Activity;
import com.umeng.analytics.game.UMGameAgent;
import java.util.List;
import org.junit.*;
import org.robolectric.shadows.ShadowToast;
import sfs2x.client.requests.PublicMessageRequest;

public class TableTest extends AppTest {

	static ISFSObject p(String cmd) { return sent(cmd).get(0).getParams(); }

	@Test
	public void chatSendsEncodedTextButNoEmptyOne() {
		// The empty message sends no request, and the other is form-encoded, space as + and & as
		// %26.
		sendChatMessage("");
		sendChatMessage("hi & bye");
		assertEquals("[hi+%26+bye]", GGGApplication.sfsClient.getSentRequests().stream().map(r -> ((PublicMessageRequest) r).getMessage()).toList().toString());
	}

	@Test
	public void betsAndTipsSendTheAmountAndReportTheBuy() {
		Room t = new Room();
		t.setName("Tea");
		GameData.getInstance().setCurrentRoom(t);
		sendBlind(10);
		sendChaal(20);
		sendShow(40);
		sendTip(5);
		// Blind, chaal and show send their amount as ante, and tip sends tipamount with count 1;
		// each is reported as a buy named after the current room, here Tea.
		assertEquals("{ante=10}{ante=20}{ante=40}{tipamount=5, count=1}", p("BLIND") + "" + p("CHAAL") + p("SHOW") + p("SENDTIP"));
		assertEquals(List.of("buy:Tea_BLIND", "buy:Tea_CHALL", "buy:Tea_SHOW", "buy:Tea_TIPS"), UMGameAgent.reports);
	}

	@Test
	public void stepsSideshowAndReturn() {
		startDeal();
		startGame();
		sendTimeout();
		// These three commands carry no params.
		for (String c : "INITDEAL STARTGAME TIMEOUT".split(" ")) assertNull(p(c));
		SFSObject o = new SFSObject();
		o.putInt("requestpid", 3);
		sendSideShowResponse(o);
		// The sideshow response keeps requestpid and adds ifaccept as false.
		assertEquals("{ifaccept=false, requestpid=3}", p("SIDESHOWRESPONSE") + "");
		returnToRoom(7);
		assertEquals("{roomid=7}", p("RETURNTOROOM") + "");
	}

	@Test
	public void joinGroundOpensTheTableAndRefreshesIt() {
		lobby();
		GameData g = GameData.getInstance();
		g.tableInfo = new SFSObject();
		g.setCurrentRoom(g.getRoomById(301));
		SplashActivity.joinGround(true);
		// Joining clears tableInfo and sends the room id with ifpayed taken from the argument.
		assertNull(g.tableInfo);
		assertEquals("{gid=301, ifpayed=true}", p("JOINGROUND") + "");
		// The pattern allows one or more spaces between "table" and the room name.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("Entering table +Silver Ground, Boot Amount is: 200"));
		idle(0);
		TextView v = next(Game1Activity.class).findViewById(R.id.game1_info);
		assertEquals("Silver Ground, Boot Amount: 200\nTable 301", v.getText().toString());
		// A second join while the table screen is open refreshes the same info view with the new
		// room.
		g.setCurrentRoom(g.getRoomById(401));
		SplashActivity.joinGround(false);
		idle(0);
		assertEquals("Gold Ground, Boot Amount: 1000\nTable 401", v.getText().toString());
	}
}
