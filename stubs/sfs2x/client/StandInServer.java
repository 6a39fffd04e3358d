// Stand-in for the game server: answers login, ground join, slot machine, recharge and chat in-process.
package sfs2x.client;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.PublicMessageRequest;

/**
 * Answers each request in-process by posting one event back to the sender's own client. Its login
 * event carries only data, with no user argument. Chat and extension answers lack the room
 * argument SmartFox adds, chat is echoed only to the sender, and an extension command it does not
 * know is never answered.
 */
final class StandInServer {
	static final int USER_ID = 10001, SLOT_PRICE = 100;
	static final long START_COIN = 50000L;

	private final SmartFox client;
	private final Random random = new Random();
	private String userName = "Player" + USER_ID;
	private long balance = START_COIN;
	private int serial;

	StandInServer(SmartFox client) { this.client = client; }

	// Every answer goes through dispatchEvent, which posts it to the main looper.
	synchronized void handle(BaseRequest r) {
		if (r instanceof LoginRequest) {
			LoginRequest login = (LoginRequest) r;
			String name = login.getUserName();
			userName = name == null || name.isEmpty() ? "Player" + USER_ID : name;
			balance = START_COIN;
			emit("login", "data", loginData(login.getPassword()));
		} else if (r instanceof PublicMessageRequest) {
			emit("publicMessage", "sender", new User(userName), "message", ((PublicMessageRequest) r).getMessage());
		} else if (r instanceof ExtensionRequest) {
			ExtensionRequest ext = (ExtensionRequest) r;
			ISFSObject in = ext.getParams() != null ? ext.getParams() : new SFSObject();
			SFSObject out = new SFSObject();
			String cmd = ext.getCmd();
			if ("JOINGROUND".equals(cmd)) {
				int gid = intOr(in.getInt("gid"), 0);
				out.putInt("gid", gid);
				out.putUtfString("tablename", "Table " + gid);
			} else if ("SLOTMACHINE".equals(cmd)) {
				int tier = intOr(in.getInt("coin"), 1);
				int i1 = random.nextInt(10), i2 = random.nextInt(10), i3 = random.nextInt(10);
				int win = i1 == i2 && i2 == i3 ? tier * 100 : 0;
				balance = balance - (long) tier * SLOT_PRICE + win;
				cmd = "SLOTMACHINERESULT";
				out.putInt("result", 0);
				out.putInt("index1", i1);
				out.putInt("index2", i2);
				out.putInt("index3", i3);
				out.putInt("win", win);
				out.putLong("coin", balance);
			} else if ("RECHARGE".equals(cmd)) {
				out.putUtfString("serialno", "SN" + System.currentTimeMillis() + "-" + (++serial));
				out.putUtfString("keycode", in.getUtfString("keycode"));
			} else {
				return; // kept in the sent list, not answered
			}
			emit("extensionResponse", "cmd", cmd, "params", out);
		}
	}

	private void emit(String type, Object... kv) {
		HashMap<String, Object> args = new HashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
		client.dispatchEvent(new BaseEvent(type, args));
	}

	private static int intOr(Integer v, int def) { return v != null ? v : def; }

	private SFSObject loginData(String password) {
		SFSObject user = new SFSObject();
		user.putUtfString("name", userName);
		user.putInt("id", USER_ID);
		user.putLong("coin", balance);
		user.putUtfString("passwrod", password != null ? password : "");
		for (String k : new String[] {"played", "winned", "exp", "explevel", "image", "vip", "sex", "ruby", "diamond"}) user.putInt(k, k.equals("explevel") ? 1 : 0);

		SFSArray grounds = new SFSArray();
		int[] limits = {1000, 20000, 100000};
		String[] names = {"Bronze", "Silver", "Gold"};
		for (int i = 0; i < 3; i++) {
			SFSObject g = new SFSObject();
			ground(g, 201 + 100 * i, names[i] + " Ground", limits[i], i);
			grounds.addSFSObject(g);
		}

		SFSObject match = new SFSObject();
		ground(match, 901, "Daily Match", 20000, 0);
		for (String k : new String[] {"type", "ifprepay", "prepaycurrency", "prepayamount", "matchgroup"}) match.putInt(k, k.equals("type") ? 1 : 0);
		match.putUtfString("starttime", startTime());
		match.putUtfString("endtime", "23:59");
		match.putUtfString("alertcontent", "The daily match starts soon.");
		SFSArray award = new SFSArray();
		for (int rank = 1; rank <= 3; rank++) {
			SFSObject a = new SFSObject();
			a.putInt("rank", rank);
			a.putInt("diamond", 4 - rank);
			a.putInt("ruby", (4 - rank) * 10);
			a.putInt("coin", (4 - rank) * 50000);
			award.addSFSObject(a);
		}
		match.putSFSArray("award", award);
		SFSArray matches = new SFSArray();
		matches.addSFSObject(match);

		SFSObject data = new SFSObject();
		data.putSFSObject("userinfo", user);
		data.putSFSArray("newgroundinfo", grounds);
		data.putSFSArray("newmatch", matches);
		data.putInt("slotprice", SLOT_PRICE);
		data.putInt("djcount", 3);
		return data;
	}

	private static void ground(SFSObject g, int id, String name, int limit, int idx) {
		int boot = limit / 100;
		g.putInt("id", id);
		g.putUtfString("name", name);
		String[] keys = {"population", "sideshowmax", "tablemax", "balancemax", "playermax", "balancelimit", "clientidx", "image", "bootamount", "blindmax", "specialicon"};
		int[] values = {100 + 50 * idx, 3, 50, boot * 1024, 5, limit, idx, idx, boot, boot * 128, 0};
		for (int i = 0; i < keys.length; i++) g.putInt(keys[i], values[i]);
	}

	// "HH:mm" two hours from now, or 23:59 when that would pass midnight.
	private static String startTime() {
		Calendar now = Calendar.getInstance(), later = Calendar.getInstance();
		later.add(Calendar.HOUR_OF_DAY, 2);
		if (later.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) return "23:59";
		return String.format(Locale.US, "%02d:%02d", later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
	}
}
