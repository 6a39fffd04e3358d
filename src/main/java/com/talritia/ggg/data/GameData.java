/*
 * Process-wide singleton from getInstance holding the player, the room lists, the prices, the
 * screen data and the settings; screens read and write its public fields and lists directly.
 * Grounds sit in four lists and matches in two, and getRooms and getRoomById search them in a
 * fixed order. Settings move between the Setting object and shared preferences through saveSetting
 * and loadAppData.
 */
package com.talritia.ggg.data;

import com.google.core.AppInitializer;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.talritia.ggg.GGGApplication;

import java.util.ArrayList;

// The app's state: the player, the rooms, prices, screen size, news and settings
public class GameData {

	/**
	 * Created lazily by getInstance and never replaced.
	 */
	private static GameData instance;
	// The user the last login was started with
	public static UserInfo currentUser;

	public UserInfo userInfo = new UserInfo();
	public CheckinTask checkinTask = new CheckinTask();
	public String publicNoticeLink;
	public float scaleX, scaleY, uniformScale;
	// The last JOINGROUND answer's params
	public ISFSObject tableInfo;

	private int slotPrice, roulettePrice, luckyWheelPrice, screenWidth, screenHeight;
	private String systemDate;
	private Room currentRoom;
	private final ArrayList<Room> groundList200 = new ArrayList<Room>();
	private final ArrayList<Room> groundList500 = new ArrayList<Room>();
	private final ArrayList<Room> groundList600 = new ArrayList<Room>();
	private final ArrayList<Room> groundList700 = new ArrayList<Room>();
	private final ArrayList<Room> matchList0 = new ArrayList<Room>();
	private final ArrayList<Room> matchList1 = new ArrayList<Room>();
	private final ArrayList<ScrollMessage> scrollMessages = new ArrayList<ScrollMessage>();
	private final ArrayList<Redemption> redemptions = new ArrayList<Redemption>();
	private final Setting setting = new Setting();

	/**
	 * Synchronized, so two threads making the first call still get one instance.
	 */
	public static synchronized GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	public void setSlotPrice(int price) { slotPrice = price; }
	// Coins one slot spin costs per bet unit
	public int getBetUnit() { return slotPrice; }
	public void setRoulettePrice(int price) { roulettePrice = price; }
	public void setLuckyWheelPrice(int price) { luckyWheelPrice = price; }
	public void setSystemDate(String date) { systemDate = date; }
	public void setScreenWidth(int width) { screenWidth = width; }
	public void setScreenHeight(int height) { screenHeight = height; }

	/**
	 * Each list getter returns the live list, not a copy, so callers fill and clear it in place.
	 */
	public ArrayList<Room> getGroundList200() { return groundList200; }
	public ArrayList<Room> getGroundList500() { return groundList500; }
	public ArrayList<Room> getGroundList600() { return groundList600; }
	public ArrayList<Room> getGroundList700() { return groundList700; }
	public ArrayList<Room> getMatchList0() { return matchList0; }
	public ArrayList<Room> getMatchList1() { return matchList1; }

	// The grounds (not the matches), as a new list
	public ArrayList<Room> getRooms() {
		// Order 200, 500, 600, 700; MainActivity's first-match search follows this order.
		ArrayList<Room> rooms = new ArrayList<Room>(groundList200);
		rooms.addAll(groundList500);
		rooms.addAll(groundList600);
		rooms.addAll(groundList700);
		return rooms;
	}

	// A ground or match with this id, else null
	public Room getRoomById(int id) {
		// getRooms returns a fresh list, so adding the matches here leaves the ground lists
		// unchanged.
		ArrayList<Room> rooms = getRooms();
		rooms.addAll(matchList0);
		rooms.addAll(matchList1);
		for (Room room : rooms) {
			// With duplicate ids, the first room in ground-then-match order wins.
			if (room.getId() == id) {
				return room;
			}
		}
		return null;
	}

	public Room getCurrentRoom() { return currentRoom; }
	public void setCurrentRoom(Room room) { currentRoom = room; }
	public ArrayList<ScrollMessage> getScrollMessages() { return scrollMessages; }
	public ArrayList<Redemption> getRedemptions() { return redemptions; }
	public Setting getSetting() { return setting; }

	public void saveSetting() {
		// Writes volume and effect together in one commit, so a volume change also rewrites the
		// effect.
		GGGApplication.prefsEditor.putString("volume", setting.getVolume())
				.putString("effect", setting.getEffect()).commit();
	}

	public void loadAppData() {
		// A missing key becomes an empty string, which means "not set" both here and in
		// MainActivity.
		setting.setVolume(GGGApplication.prefs.getString("volume", ""));
		setting.setEffect(GGGApplication.prefs.getString("effect", ""));
		// An effect of "50" sets effectVolume to 0.5; an empty effect leaves it as it was.
		if (!setting.getEffect().equals("")) {
			AppInitializer.getInstance().effectVolume = Integer.parseInt(setting.getEffect()) / 100f;
		}
	}

	// Forgets the last table before a new JOINGROUND
	public void prepareTableJoin() {
		tableInfo = null;
	}
}
