/*
 * Runs the splash screen: it scales the game to the display, starts background loaders and an
 * intro animation, offers guest and Facebook login, and turns the server's login reply into shared
 * game state. loginAsGuest calls startLogin, which connects and subscribes this activity to the
 * SmartFoxServer "login" event. dispatch then parses the reply into the GameData singleton, static
 * GameConfig and ServerSettings fields, shared preferences and the local GameDatabase tables, and
 * posts message 0 to the UiHandler. The timer holds match reminders scheduled during dispatch;
 * onDestroy cancels it, drops handler messages and removes the listener. The static joinGround
 * sends a table-join request for the room currently selected in GameData.
 */
package com.talritia.ggg.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.cardgame.Logger;
import com.google.cardgame.ViewAnimator;
import com.google.cardgame.GameConfig;
import com.google.cardgame.Analytics;
import com.google.cardgame.GameUtils;
import com.google.core.AppInitializer;
import com.google.o.PageAdapter;
import com.google.p.FrontActivity;
import com.google.p.WaitIndicator;
import com.google.q.GameDatabase;
import com.google.t.ServerConnection;
import com.google.ui.EventLogger;
import com.google.w.ServerSettings;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.LikeView;
import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.R;
import com.talritia.ggg.data.CheckinTask;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Redemption;
import com.talritia.ggg.data.Room;
import com.talritia.ggg.data.ScrollMessage;
import com.talritia.ggg.data.UserInfo;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Implements IEventListener so the SmartFoxServer client can deliver events to dispatch once
 * startLogin has registered it.
 */
public class SplashActivity extends BaseActivity implements IEventListener {

	RelativeLayout rootLayout;
	RelativeLayout animationLayout;
	private ImageButton leftButton;
	private ImageButton rightButton;
	ImageButton middleButton;
	public long launchTime;
	private LikeView likeView;

	/**
	 * One java.util.Timer serves every match reminder scheduled in dispatch, so all reminders run
	 * on its single background thread; cancelling it in onDestroy discards any that are still
	 * pending.
	 */
	public Timer timer = new Timer();
	/**
	 * Set to 1 in onCreate and lowered to 0 when both system settings read there are non-empty;
	 * dispatch also resets 1 to 0 after a successful login.
	 */
	private int loginMode = 0;
	/**
	 * Created in onCreate; dispatch and the intro animation post to it, so both depend on onCreate
	 * having run first.
	 */
	public UiHandler handler = null;
	// Plays the intro animation only once
	private boolean showIntro = true;

	/**
	 * Points at the most recently created activity; onCreate assigns it and nothing in this class
	 * clears it.
	 */
	public static SplashActivity instance;
	/**
	 * Created in onCreate before the Facebook login callback is registered against it;
	 * onActivityResult forwards results here so that callback receives them.
	 */
	public CallbackManager callbackManager;

	/**
	 * Static so it can be called without an activity instance; it reads the current room from
	 * GameData, so a room must already be selected.
	 */
	public static void joinGround(boolean ifPayed) {
		// Runs before the room id is read, so whatever it prepares in GameData is in place before
		// the request goes out.
		GameData.getInstance().prepareTableJoin();
		ISFSObject obj = new SFSObject();
		int groundId = GameData.getInstance().getCurrentRoom().getId();
		obj.putInt("gid", groundId);
		obj.putBool("ifpayed", ifPayed);
		Logger.debug("申请加入场gid~count", groundId + "~");
		// The payload carries the room id as "gid" and the payment flag as "ifpayed", for example
		// gid 512 with ifpayed false for a table that needs no prepayment.
		ExtensionRequest request = new ExtensionRequest("JOINGROUND", obj,
				(byte) 0);
		GGGApplication.sfsClient.send(request, true);
		// Shows the room name and boot amount on whichever activity FrontActivity.current holds,
		// not necessarily this one.
		EventLogger.show(
				FrontActivity.current,
				"Entering table  "
						+ GameData.getInstance().getCurrentRoom().getName()
						+ ", Boot Amount is: "
						+ GameData.getInstance().getCurrentRoom()
								.getBootAmount());
	}

	@Override
	public final void dispatch(BaseEvent event) {
		Logger.verbose(logTag, "SFS dispatch event : " + event.getType());
		// Only the "login" event type is handled; every other event is logged and ignored.
		if (event.getType().equals("login")) {
			try {
				Analytics.onEvent("login_step_3");
				// Measures milliseconds since the application's recorded start time and reports it
				// as the "__ct__" argument of the timing event.
				long lt = System.currentTimeMillis() - GGGApplication.startTime;
				HashMap<String, String> args = new HashMap<String, String>();
				String realIP = "game-server.example";
				try {
					// Resolves the host on the calling thread; if resolution fails, realIP keeps
					// the host name with its dots, and that becomes the event-name prefix.
					InetAddress address = InetAddress
							.getByName("game-server.example");
					realIP = address.toString();
					realIP = realIP.substring(realIP.indexOf("/") + 1,
							realIP.length());
					realIP = realIP.replace('.', '_');
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
				Logger.debug(logTag, "Real IP: " + realIP);
				args.put("__ct__", String.valueOf(lt));
				Analytics.onEvent(realIP + "_login_time", args);

				ISFSObject returnObj = (SFSObject) event.getArguments().get("data");
				// Each game price is replaced only when its key is present, so a reply without it
				// keeps the previous price.
				if (returnObj.containsKey("slotprice")) {
					GameData.getInstance().setSlotPrice(
							returnObj.getInt("slotprice"));
				}
				if (returnObj.containsKey("rouletteprice")) {
					GameData.getInstance().setRoulettePrice(
							returnObj.getInt("rouletteprice"));
				}
				if (returnObj.containsKey("luckywheelprice")) {
					GameData.getInstance().setLuckyWheelPrice(
							returnObj.getInt("luckywheelprice"));
				}

				GameData g = GameData.getInstance();
				g.setSystemDate(returnObj.getUtfString("systemdate"));
				ISFSObject obj = returnObj.getSFSObject("userinfo");
				UserInfo userInfo = new UserInfo();
				// GameData.userInfo is replaced only when the reply carries a "userinfo" object;
				// otherwise the earlier user stays in place.
				if (obj != null) {
					userInfo.setId(obj.getInt("id"));
					Logger.debug(logTag, "金币数:" + obj.getLong("coin") + "~~");
					String name = obj.getUtfString("name");
					// Names longer than 20 characters keep their first 20; for example a
					// 25-character name loses its last 5.
					userInfo.setName(name.length() > 20 ? name.substring(0, 20)
							: name);
					userInfo.setPassword(obj.getUtfString("passwrod"));
					userInfo.setCoins(obj.getLong("coin"));
					// "rupee" is optional, while every other field read here is read
					// unconditionally, so a missing one throws and aborts the rest of dispatch.
					if (obj.containsKey("rupee")) {
						userInfo.setRupee(obj.getInt("rupee"));
					}
					userInfo.setPlayed(obj.getInt("played"));
					userInfo.setWinned(obj.getInt("winned"));
					userInfo.setExperience(obj.getInt("exp"));
					userInfo.setLevel(obj.getInt("explevel"));
					userInfo.setAvatarIndex(obj.getInt("image"));
					userInfo.setVip(obj.getInt("vip"));
					userInfo.setSex(obj.getInt("sex"));
					userInfo.setImei(obj.getUtfString("imei"));
					userInfo.setImsi(obj.getUtfString("imsi"));
					userInfo.setSignature(obj.getUtfString("signature"));
					userInfo.setRuby(obj.getInt("ruby"));
					userInfo.setDiamond(obj.getInt("diamond"));
					// The screen size is copied into the user record as well as into GameData,
					// which onCreate fills.
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					userInfo.setScreenWidth(dm.widthPixels);
					userInfo.setScreenHeight(dm.heightPixels);
					g.userInfo = userInfo;
				}

				// Expects "N#a,b,c;p1;p2;p3;p4". For example "3#1,2,4;AB;0;k;m" sets blindBet=3, ante=1,
				// chaalBet=2, maxBet=4, betAmounts="AB", lastMessage="k" and productIds="m". A short or non-numeric part throws
				// and is swallowed. Fields set before that point keep their new values, and the
				// rest keep their old ones.
				try {
					String rechargeways = returnObj.getUtfString("rechargeways");
					String[] battles = rechargeways.split("#");
					GameConfig.blindBet = Integer.parseInt(battles[0]);

					String[] payways = battles[1].split(";");
					String[] battle = payways[0].split(",");
					GameConfig.ante = Integer.parseInt(battle[0]);
					GameConfig.chaalBet = Integer.parseInt(battle[1]);
					GameConfig.maxBet = Integer.parseInt(battle[2]);
					GameConfig.betAmounts = payways[1];

					GameConfig.lastMessage = payways[3].trim();
					GameConfig.productIds = payways[4];
				} catch (Exception e) {

				}

				// Each optional setting gets its own try so a missing or malformed key skips only
				// that setting and parsing continues with the next.
				try {
					String nativeId = returnObj
							.getUtfString("facebook_native_placement_id");
					// A placement id is overwritten only by a non-null, non-empty value, so an
					// empty string from the server keeps the current one.
					if (nativeId != null && nativeId.length() > 0) {
						ServerSettings.nativePlacementId = nativeId;
					}
				} catch (Exception e) {

				}

				try {
					String outsideNativeId = returnObj
							.getUtfString("facebook_outside_native_placement_id");
					if (outsideNativeId != null && outsideNativeId.length() > 0) {
						ServerSettings.outsideNativePlacementId = outsideNativeId;
					}
				} catch (Exception e) {

				}

				try {
					String interstitialId = returnObj
							.getUtfString("facebook_interstitial_placement_id");
					if (interstitialId != null && interstitialId.length() > 0) {
						ServerSettings.interstitialPlacementId = interstitialId;
					}
				} catch (Exception e) {

				}

				try {
					// The "revenue", "adaid" and "adsid" values are each committed to preferences
					// on their own, stored under the keys "revenue", "aid" and "sid".
					boolean ifEnableAd = returnObj.getBool("revenue");
					GGGApplication.prefsEditor.putBoolean("revenue", ifEnableAd).commit();
				} catch (Exception e) {

				}
				try {
					int ia_ad = returnObj.getInt("adaid");
					GGGApplication.prefsEditor.putInt("aid", ia_ad).commit();
				} catch (Exception e) {

				}
				try {
					int sd_is = returnObj.getInt("adsid");
					GGGApplication.prefsEditor.putInt("sid", sd_is).commit();
				} catch (Exception e) {

				}

				try {
					String googlepayName = returnObj.getUtfString("googleplayname");
					if (googlepayName != null && googlepayName.length() > 0) {
						GameConfig.packageName = googlepayName;
					}
				} catch (Exception e) {

				}

				try {
					// Expects three comma-separated flags, each "0" or "1"; for example "1,0,1"
					// sets isTestMode true and iscardversion false. Any other value leaves that
					// flag unchanged, and fewer than three parts throw after the earlier flags are
					// set.
					String val = returnObj.getUtfString("billpolicy");
					String[] values = val.split(",");
					if (values[0].equals("0")) {
						GameConfig.isTestMode = false;
					} else if (values[0].equals("1")) {
						GameConfig.isTestMode = true;
					}
					if (values[1].equals("0")) {
						GameConfig.iscardversion = false;
					} else if (values[1].equals("1")) {
						GameConfig.iscardversion = true;
					}
					if (values[2].equals("0")) {
						GameConfig.FreecoinsStart = false;
					} else if (values[2].equals("1")) {
						GameConfig.FreecoinsStart = true;
					}
				} catch (Exception e) {

				}

				GameConfig.FreecoinsStart = false;

				try {
					// Both values are read before either is assigned, so if either key is missing
					// neither GameConfig field changes.
					int newUserCoin = returnObj.getInt("newusercoin");
					int lotteryPrice = returnObj.getInt("lotteryprice");
					GameConfig.newUserCoins = newUserCoin;
					GameConfig.lotteryPrice = lotteryPrice;
				} catch (Exception e) {

				}

				try {
					String dailyBonusArray = returnObj.getUtfString("dailybonusarray");
					String[] dailybonusArray = dailyBonusArray.split(",");
					// Loops over the lengths of the existing arrays, not the server lists, so
					// extra server values are ignored. If a length-7 array receives "100,200,300",
					// the first three entries are set and index 3 throws, which also skips the
					// rubies and the seven-day award.
					for (int i = 0; i < ServerSettings.dailyBonusCoins.length; i++) {
						ServerSettings.dailyBonusCoins[i] = Integer
								.parseInt(dailybonusArray[i]);
					}
					String dailyRubyArray = returnObj.getUtfString("dailyrubyarray");
					String[] dailyrubyArray = dailyRubyArray.split(",");
					for (int i = 0; i < ServerSettings.dailyBonusRubies.length; i++) {
						ServerSettings.dailyBonusRubies[i] = Integer
								.parseInt(dailyrubyArray[i]);
					}
					ServerSettings.sevenDayAward = returnObj
							.getInt("7daysawardrupee");
				} catch (Exception e) {

				}

				try {
					// djcount is stored before usersendboardcoin is read, so a missing second key
					// still leaves offlineGamesOffered updated.
					int djcount = returnObj.getInt("djcount");
					ServerSettings.offlineGamesOffered = djcount;

					int boardCoin = returnObj.getInt("usersendboardcoin");
					GameConfig.sendBoardCoins = boardCoin;
				} catch (Exception e) {

				}

				// The four ground lists are cleared even when "newgroundinfo" is missing or empty,
				// so such a reply leaves them empty.
				ArrayList<Room> groundList200 = GameData.getInstance()
						.getGroundList200();
				groundList200.clear();
				ArrayList<Room> groundList500 = GameData.getInstance()
						.getGroundList500();
				groundList500.clear();
				ArrayList<Room> groundList600 = GameData.getInstance()
						.getGroundList600();
				groundList600.clear();
				ArrayList<Room> groundList700 = GameData.getInstance()
						.getGroundList700();
				groundList700.clear();
				SFSArray arr = (SFSArray) returnObj.getSFSArray("newgroundinfo");
				if (arr != null && arr.size() > 0) {
					for (int i = 0; i < arr.size(); i++) {
						ISFSObject groundObj = arr.getSFSObject(i);
						int rid = groundObj.getInt("id");
						// A room whose id GameData already knows is skipped entirely, so an
						// existing entry keeps its old settings.
						if (GameData.getInstance().getRoomById(rid) == null) {
							Room room = new Room();
							room.setId(rid);
							room.setPopulation(groundObj.getInt("population"));
							room.setSideShowMax(groundObj.getInt("sideshowmax"));
							room.setTableMax(groundObj.getInt("tablemax"));
							room.setBalanceMax(groundObj.getInt("balancemax"));
							room.setPlayerMax(groundObj.getInt("playermax"));
							room.setBalanceLimit(groundObj.getInt("balancelimit"));
							String roomName = groundObj.getUtfString("name");
							room.setName(roomName);
							// The key is the name with spaces turned into underscores; for example
							// "Royal Table" becomes "Royal_Table".
							room.setKey(roomName.replace(' ', '_'));
							room.setClientIdx(groundObj.getInt("clientidx"));
							room.setImage(groundObj.getInt("image"));
							room.setBootAmount(groundObj.getInt("bootamount"));
							room.setBalanceMaxRupee(groundObj.getInt("balancemax"));
							room.setBlindMaxRupee(groundObj.getInt("blindmax"));
							room.setSpecialIcon(groundObj.getInt("specialicon"));

							// Ids are bucketed by range: 200–499, 500–599, 600–699 and 700–799.
							// For example, id 550 goes to groundList500, while ids below 200 or
							// from 800 up are built but added to no list.
							if (rid >= 200 && rid < 500) {
								groundList200.add(room);
							} else if (rid >= 500 && rid < 600) {
								groundList500.add(room);
							} else if (rid >= 600 && rid < 700) {
								groundList600.add(room);
							} else if (rid >= 700 && rid < 800) {
								groundList700.add(room);
							}
						}
					}
				}

				final SFSArray arr2 = (SFSArray) returnObj.getSFSArray("newmatch");
				// The match lists are cleared only when the array is non-empty, so an empty or
				// missing array keeps the previous matches.
				if (arr2 != null && arr2.size() > 0) {
					ArrayList<Room> matchList0 = GameData.getInstance()
							.getMatchList0();
					matchList0.clear();
					ArrayList<Room> matchList1 = GameData.getInstance()
							.getMatchList1();
					matchList1.clear();
					for (int i = 0; i < arr2.size(); i++) {
						ISFSObject groundObj = arr2.getSFSObject(i);
						int rid = groundObj.getInt("id");
						if (GameData.getInstance().getRoomById(rid) == null) {
							Logger.debug("添加比赛场信息",
									"gid:" + rid);
							Room room = new Room();
							room.setId(rid);
							room.setPopulation(groundObj.getInt("population"));
							room.setSideShowMax(groundObj.getInt("sideshowmax"));
							room.setTableMax(groundObj.getInt("tablemax"));
							room.setBalanceMax(groundObj.getInt("balancemax"));
							room.setPlayerMax(groundObj.getInt("playermax"));
							room.setBalanceLimit(groundObj.getInt("balancelimit"));
							String roomName = groundObj.getUtfString("name");
							room.setName(roomName);
							room.setKey(roomName.replace(' ', '_'));
							room.setClientIdx(groundObj.getInt("clientidx"));
							room.setImage(groundObj.getInt("image"));
							room.setBootAmount(groundObj.getInt("bootamount"));
							room.setBalanceMaxRupee(groundObj.getInt("balancemax"));
							room.setBlindMaxRupee(groundObj.getInt("blindmax"));
							room.setType(groundObj.getInt("type"));
							room.setIfPrePay(groundObj.getInt("ifprepay"));
							room.setPrepayCurrency(groundObj
									.getInt("prepaycurrency"));
							room.setPrepayAmount(groundObj.getInt("prepayamount"));
							room.setStartTimes(groundObj.getUtfString("starttime"));
							room.setEndTime(groundObj.getUtfString("endtime"));
							room.setAlertContent(groundObj.getUtfString("alertcontent"));
							room.matchGroup = groundObj.getInt("matchgroup");
							if (groundObj.containsKey("specialicon")) {
								room.setSpecialIcon(groundObj
										.getInt("specialicon"));
							}
							// Award rows are indexed by rank minus one, with column 0 for
							// diamonds, 1 for rubies and 2 for coins; rank 3 fills row 2, and
							// ranks outside 1–10 are ignored.
							if (groundObj.containsKey("award")) {
								SFSArray awards = (SFSArray) groundObj
										.getSFSArray("award");
								for (int awardIdx = 0; awardIdx < awards.size(); awardIdx++) {
									ISFSObject item = awards
											.getSFSObject(awardIdx);
									int rank = item.getInt("rank");
									if (rank > 0 && rank <= 10) {
										room.awards[rank - 1][0] = item
												.getInt("diamond");
										room.awards[rank - 1][1] = item
												.getInt("ruby");
										room.awards[rank - 1][2] = item
												.getInt("coin");
									}
								}
							}

							// Only match groups 0 and 1 are kept; a room with any other group is
							// built but stored nowhere.
							if (room.matchGroup == 0) {
								matchList0.add(room);
							} else if (room.matchGroup == 1) {
								matchList1.add(room);
							}
						}
					}

					if (matchList0 != null && matchList0.size() > 0) {
						for (int mn = 0; mn < (matchList0).size(); mn++) {
							String startTimes = (matchList0.get(mn))
									.getStartTimes();
							if (startTimes != null && startTimes.length() > 0) {
								// Each comma-separated start time gets its own reminder, and a
								// time that fails to parse is logged and skipped without affecting
								// the others.
								String[] sts = startTimes.split(",");
								for (int ss = 0; ss < sts.length; ss++) {
									try {
										long st = GameUtils.parseMatchTime(sts[ss]);
										long ct = System.currentTimeMillis();
										long at = (matchList0.get(mn))
												.getAlertAheadMinutes()
												* 60 * 1000;
										// The delay is the start time minus now minus the lead
										// time. For a match 10 minutes away with a 5-minute lead,
										// 600000 − 300000 gives 300000 ms, so the reminder fires
										// in 5 minutes.
										long remainMillis = st - ct - at;
										Logger.debug(logTag, "st=" + st
												+ ";ct=" + ct + ";at=" + at);

										Logger.debug(logTag, "比赛" + remainMillis
												+ "秒后开始提醒，负数不加提醒");
										// A zero or negative delay means the alert point has
										// already passed, so no reminder is scheduled.
										if (remainMillis > 0) {
											MatchReminderTask matchReminderTask = new MatchReminderTask(this);
											matchReminderTask.room = matchList0.get(mn);
											timer.schedule(matchReminderTask,
													remainMillis);
										}
									} catch (Exception ed) {
										Logger.debug(logTag, "qipao timer"
												+ ed.getMessage());
									}
								}
							}
						}
						// Sorting happens after scheduling, so the reminders keep references to
						// the rooms themselves, not to list positions.
						Collections.sort(matchList0,
								new ZeroGroupComparator(this));
					}

					if (matchList1 != null && matchList1.size() > 0) {
						for (int mn = 0; mn < (matchList1).size(); mn++) {
							String startTimes = (matchList1.get(mn))
									.getStartTimes();
							if (startTimes != null && startTimes.length() > 0) {
								String[] sts = startTimes.split(",");
								for (int ss = 0; ss < sts.length; ss++) {
									try {
										long st = GameUtils.parseMatchTime(sts[ss]);
										long ct = System.currentTimeMillis();
										long at = (matchList1.get(mn))
												.getAlertAheadMinutes()
												* 60 * 1000;
										long remainMillis = st - ct - at;
										Logger.debug(logTag, "st=" + st
												+ ";ct=" + ct + ";at=" + at);

										Logger.debug(logTag, "比赛" + remainMillis
												+ "秒后开始提醒，负数不加提醒");
										if (remainMillis > 0) {
											MatchReminderTask matchReminderTask = new MatchReminderTask(this);
											matchReminderTask.room = matchList1.get(mn);
											timer.schedule(matchReminderTask,
													remainMillis);
										}
									} catch (Exception ed) {
										Logger.debug(logTag, "qipao timer"
												+ ed.getMessage());
									}
								}
							}
						}
						Collections.sort(matchList1,
								new OneGroupComparator(this));
					}
				}

				// The check-in task is updated in place on the GameData object and only when the
				// reply includes one.
				SFSObject checkinObj = (SFSObject) returnObj.getSFSObject("checkintask");
				if (checkinObj != null) {
					CheckinTask cTask = GameData.getInstance().checkinTask;
					cTask.setTaskId(checkinObj.getInt("taskid"));
					cTask.setBonusCount(checkinObj.getInt("bonuscount"));
					cTask.setCoin(checkinObj.getLong("coin"));
					cTask.setTomorrowCoin(checkinObj.getInt("tomorrowcoin"));
				}

				SFSArray scrollMsgArr = (SFSArray) returnObj.getSFSArray("scrollmsg");
				// Scroll messages are cleared only when the new array is non-empty; otherwise the
				// earlier list stays and public notices below are appended to it.
				if (scrollMsgArr != null && scrollMsgArr.size() > 0) {
					GameData.getInstance().getScrollMessages().clear();
					for (int i = 0; i < scrollMsgArr.size(); i++) {
						SFSObject messageObj = (SFSObject) scrollMsgArr.getSFSObject(i);
						boolean addMsg = true;
						if (messageObj.containsKey("gid")) {
							// A message tied to a non-zero room id is dropped unless GameData
							// knows that room; gid 0 or no gid always keeps the message.
							int gid = messageObj.getInt("gid");
							if (gid != 0
									&& GameData.getInstance().getRoomById(gid) == null) {
								addMsg = false;
							}
						}
						if (addMsg) {
							ScrollMessage scrollMsg = new ScrollMessage();
							scrollMsg.setSenderUid(messageObj
									.getInt("senderuid"));
							// Replaces ">" with "&gt;" and "<" with "&lt;" in names and content;
							// for example "<VIP>" becomes "&lt;VIP&gt;".
							scrollMsg.setSenderName(""
									+ messageObj.getUtfString("sendername")
											.replaceAll(">", "&gt;")
											.replaceAll("<", "&lt;"));
							scrollMsg.setReceiverUid(messageObj
									.getInt("receiveruid"));
							scrollMsg.setReceiverName(""
									+ messageObj.getUtfString("receivername")
											.replaceAll(">", "&gt;")
											.replaceAll("<", "&lt;"));
							scrollMsg.setContent(""
									+ messageObj.getUtfString("content")
											.replaceAll(">", "&gt;")
											.replaceAll("<", "&lt;"));
							GameData.getInstance().getScrollMessages()
									.add(scrollMsg);
						}
					}
				}

				SFSArray publicNoticeArr = (SFSArray) returnObj
						.getSFSArray("publicnotice");
				if (publicNoticeArr != null && publicNoticeArr.size() > 0) {
					for (int i = 0; i < publicNoticeArr.size(); i++) {
						SFSObject messageObj = (SFSObject) publicNoticeArr
								.getSFSObject(i);
						// Position 1 notices become scroll messages from sender 0 named "System";
						// any other position only sets publicNoticeLink, so the last such notice
						// in the array wins.
						if (messageObj.getInt("position") == 1) {
							ScrollMessage scrollMsg = new ScrollMessage();
							scrollMsg.setContent(messageObj
									.getUtfString("content"));
							scrollMsg.setSenderUid(0);
							scrollMsg.setSenderName("System");
							GameData.getInstance().getScrollMessages()
									.add(scrollMsg);
						} else {
							GameData.getInstance().publicNoticeLink = messageObj
									.getUtfString("link");
						}
					}
				}

				String taskAwardArray = returnObj.getUtfString("taskawardarray");
				// The reward list is replaced only by a non-empty string, split on commas.
				if (taskAwardArray != null && !taskAwardArray.equals("")) {
					GameConfig.mayfair_rewards = taskAwardArray.split(",");
				}

				// Before new entries are synced, type-2 rows published more than 3 days ago are
				// marked invalid; 3 × 24 × 60 × 60 × 1000 is 259200000 ms.
				String reduceSQL = "update gameinfo set isvalid=0 where type=2 and publishtime<"
						+ (System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L);
				GameDatabase.getInstance().update(reduceSQL);
				String nonSharedGameInfoJson = returnObj
						.getUtfString("gameinfo");
				if (nonSharedGameInfoJson != null
						&& !nonSharedGameInfoJson.equals("")) {
					try {
						JSONObject nonSharedObj = new JSONObject(
								nonSharedGameInfoJson);
						JSONArray jsonArr = nonSharedObj
								.getJSONArray("gameinfolist");
						if (jsonArr.length() > 0) {
							String existIdsInDB = GameDatabase
									.getInstance()
									.queryColumn("select msgid from gameinfo where isvalid=1 and type<2");
							// Both id columns are joined between commas so an id can be matched as
							// ",id,". For example, "4,7" and "9" give ",4,7,9,", and the commas
							// keep id 1 from matching inside 12.
							String allExistIds = ","
									+ existIdsInDB
									+ ","
									+ GameDatabase
											.getInstance()
											.queryColumn("select msgid from gameinfo where isvalid=1 and type=2")
									+ ",";
							String currentIds = "";
							String spliter = "";
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject infoObj = (JSONObject) jsonArr.get(i);
								int id = infoObj.getInt("id");
								int type = infoObj.getInt("type");
								String imgUrl = infoObj.getString("imgurl");
								String title = infoObj.getString("title");
								String brief = infoObj.getString("brief");
								String detail = infoObj.getString("detail");
								int action = infoObj.getInt("action");
								String actionParam = infoObj
										.getString("actionparam");
								long publishTime = infoObj.getLong("publishtime");
								// Only ids not already valid in the table are inserted, and each
								// insert raises the news flag for its type 0, 1 or 2.
								if (!allExistIds.contains("," + id + ",")) {
									String insertSQL = "insert into gameinfo(msgid,type,imgurl,title,brief,detail,action,actionparam,publishtime,isvalid) values("
											+ id
											+ ","
											+ type
											+ ",'"
											+ escapeSql(imgUrl)
											+ "','"
											+ escapeSql(title)
											+ "','"
											+ escapeSql(brief)
											+ "','"
											+ escapeSql(detail)
											+ "',"
											+ action
											+ ",'"
											+ escapeSql(actionParam)
											+ "',"
											+ publishTime + ",1); ";
									GameDatabase.getInstance().insert(insertSQL);
									if (type == 0) {
										GGGApplication.hasNews0 = true;
									}
									if (type == 1) {
										GGGApplication.hasNews1 = true;
									}
									if (type == 2) {
										GGGApplication.hasNews2 = true;
									}
								}
								// Collects every id in the reply, inserted or not, into a
								// comma-separated string that is then wrapped in commas for the
								// same whole-id matching.
								currentIds += spliter + id;
								spliter = ",";
							}

							currentIds = "," + currentIds + ",";

							// Only ids of types 0 and 1 are compared with the reply; a stored id
							// absent from it is marked invalid. With stored "4,7" and reply ids 7
							// and 12, row 4 is invalidated. Type 2 rows expire only through the
							// age rule above.
							if (existIdsInDB.length() > 0) {
								String[] existIds = existIdsInDB.split(",");
								for (int j = 0; j < existIds.length; j++) {
									if (!currentIds.contains("," + existIds[j]
											+ ",")) {
										String updateSQL = "update gameinfo set isvalid=0 where msgid="
												+ existIds[j];
										GameDatabase.getInstance().update(updateSQL);
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				SFSArray personMsgArr = (SFSArray) returnObj.getSFSArray("personmsg");
				if (personMsgArr != null && personMsgArr.size() > 0) {
					for (int i = 0; i < personMsgArr.size(); i++) {
						ISFSObject messageObj = personMsgArr.getSFSObject(i);
						// Each personal message becomes a system notification whose tap reopens
						// this activity.
						NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						Intent intent = new Intent(SplashActivity.this,
								SplashActivity.class);
						PendingIntent contentIntent = PendingIntent
								.getActivity(SplashActivity.this, 0, intent,
										PendingIntent.FLAG_ONE_SHOT);
						Resources res = getResources();
						Bitmap bmp = BitmapFactory.decodeResource(res,
								R.drawable.dealer);
						// Each message is posted with the same notification id 1, and under
						// Android's notify rules a new post with that id replaces the previous
						// one, leaving the last message's content shown.
						Notification notification = new Notification.Builder(
								SplashActivity.this)
								.setSmallIcon(R.drawable.dealer)
								.setLargeIcon(bmp)
								.setContentIntent(contentIntent)
								.setContentTitle(
										getString(R.string.tab_name_msg))
								.setContentText(messageObj.getUtfString("content"))
								.build();
						// 发送通知，第一个参数是通知的id
						mNM.notify(1, notification);
					}
				}

				SFSArray propsArr = (SFSArray) returnObj.getSFSArray("props");
				// A "props" key whose array cannot be read empties the redemption table; a
				// non-empty array replaces the table's contents; otherwise the table is untouched.
				if (returnObj.containsKey("props") && propsArr == null) {
					GameDatabase.getInstance().update("delete from redemption");
				}
				if (propsArr != null && propsArr.size() > 0) {
					GameDatabase.getInstance().update("delete from redemption");
					for (int i = 0; i < propsArr.size(); i++) {
						SFSObject prop = (SFSObject) propsArr.getSFSObject(i);
						Redemption redemption = new Redemption();
						redemption.setId(prop.getInt("id"));
						redemption.setName(prop.getUtfString("name"));
						redemption.setRuby(prop.getInt("ruby"));
						redemption.setDiamond(prop.getInt("diamond"));
						redemption.setDescription(prop.getUtfString("description"));
						redemption.setImage(prop.getUtfString("image"));
						// Text fields pass through escapeSql before being placed inside quoted SQL
						// literals; numeric fields are inserted as they are.
						String sql = "insert into redemption(id,name,ruby,diamond,description,image) values("
								+ redemption.getId()
								+ ",'"
								+ escapeSql(redemption.getName())
								+ "',"
								+ redemption.getRuby()
								+ ","
								+ redemption.getDiamond()
								+ ",'"
								+ escapeSql(redemption.getDescription())
								+ "','"
								+ escapeSql(redemption.getImage()) + "')";
						GameDatabase.getInstance().insert(sql);
					}
				}

				// The in-memory redemption list is always reloaded from the table, so it mirrors
				// the database whether or not the reply changed it.
				ArrayList<Redemption> redemptionList = GameDatabase
						.getInstance().queryObjects("select * from redemption",
								Redemption.class);
				GameData.getInstance().getRedemptions().clear();
				GameData.getInstance().getRedemptions().addAll(redemptionList);

				// Pages and their adapter are rebuilt on every successful login and stored on the
				// application for later screens.
				GGGApplication.pages = buildImageViews();
				GGGApplication.pagerAdapter = new PageAdapter(SplashActivity.this,
						GGGApplication.pages);

				if (loginMode == 1) {
					loginMode = 0;
				}
				// These final steps run only if no earlier step threw: the connection is marked
				// logged in, the login time is saved, and message 0 goes to the UiHandler.
				ServerConnection.getInstance().loggedIn = true;
				GGGApplication.prefsEditor.putLong("lastLogonTime",
						System.currentTimeMillis());
				GGGApplication.prefsEditor.commit();
				handler.sendEmptyMessageDelayed(0, 0);
			} catch (Exception ex) {
				// Failures are only printed and logged, so the wait indicator and screen stay as
				// they were.
				ex.printStackTrace();
				Logger.verbose(logTag, "登录失败：" + ex.getMessage());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The first-launch time is written only while the key is absent, since -1 is the default
		// returned for a missing key.
		if (GGGApplication.prefs.getLong("FirstLaunch_TEENPATTI", -1) == -1) {
			GGGApplication.prefsEditor.putLong("FirstLaunch_TEENPATTI",
					System.currentTimeMillis()).commit();
		}

		setContentView(R.layout.splash);
		// The Facebook callback manager exists before the login callback is registered against it
		// later in this method.
		callbackManager = CallbackManager.Factory.create();
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		// The handler has to exist before the intro animation posts message 100 and before any
		// login reply reaches dispatch.
		handler = new UiHandler(this);

		SplashActivity.instance = this;

		long startTime = System.currentTimeMillis();
		Logger.debug(logTag, "开始加载appdata");
		// The initializer receives this context before GameData loads its app data, which happens
		// on the UI thread; the timing log measures that load.
		AppInitializer.getInstance().setContext(this);
		GameData.getInstance().loadAppData();
		Logger.debug(logTag, "结束加载appdata，耗时："
				+ (System.currentTimeMillis() - startTime) + "毫秒");

		Logger.debug(logTag, "开始加载res");
		startTime = System.currentTimeMillis();
		AppDataLoader appDataLoader = new AppDataLoader(this);
		// Data and resource loading each run on their own thread, so onCreate continues without
		// waiting for them.
		new Thread(appDataLoader).start();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		GameData.getInstance().setScreenWidth(dm.widthPixels);
		GameData.getInstance().setScreenHeight(dm.heightPixels);
		Logger.debug(logTag, "屏幕分辨率:" + "width:" + dm.widthPixels + "~"
				+ "height:" + dm.heightPixels);

		// The layout is scaled against a 960×540 design. For 2340×1080 the scales are 2.4375 and
		// 2.0; the uniform scale takes the smaller, 2.0, so scaled content fits both dimensions.
		float widthScale = (float) dm.widthPixels / 960;
		float heightScale = (float) dm.heightPixels / 540;
		GameData.getInstance().scaleX = widthScale;
		GameData.getInstance().scaleY = heightScale;
		GameData.getInstance().uniformScale = widthScale > heightScale ? heightScale
				: widthScale;

		// Starts at 1 and switches to 0 only when both system settings exist and are non-empty; a
		// failed read keeps 1.
		loginMode = 1;
		try {
			String pu_username = Settings.System.getString(
					getContentResolver(), "putao.username");
			String pu_password = Settings.System.getString(
					getContentResolver(), "putao.password");
			if (pu_username != null && !pu_username.equals("")
					&& pu_password != null && !pu_password.equals("")) {
				loginMode = 0;
			} else {
				loginMode = 1;
			}
		} catch (Exception e) {

		}

		ResourceLoader resourceLoader = new ResourceLoader(this);
		new Thread(resourceLoader).start();

		Logger.debug(logTag, "结束加载res，耗时："
				+ (System.currentTimeMillis() - startTime) + "毫秒");

		leftButton = (ImageButton) findViewById(R.id.bottom_left_button);
		leftButton.setOnClickListener(new LeftClickListener(this));

		rightButton = (ImageButton) findViewById(R.id.bottom_right_button);
		rightButton.setOnClickListener(new RightClickListener(this));

		middleButton = (ImageButton) findViewById(R.id.bottom_mid_button);
		middleButton.setOnClickListener(new MiddleClickListener(this));

		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookLoginCallback(this));

		// The billboard activity is launched right away with extra "from" set to 1, on top of this
		// screen.
		Intent intent = new Intent(SplashActivity.this,
				BillboardActivity.class);
		intent.putExtra("from", 1);
		startActivity(intent);

		// Umeng sessions continue if the app returns within 120000 ms, that is 2 minutes.
		MobclickAgent.setSessionContinueMillis(120000);
		MobclickAgent.setDebugMode(false);
		UMGameAgent.init(this);

		Logger.debug(logTag, "结束加载umeng，耗时："
				+ (System.currentTimeMillis() - startTime) + "毫秒");

		Logger.debug(logTag, "开始加载剩下的");
		startTime = System.currentTimeMillis();
		// showIntro is an instance field that starts true, so every newly created activity plays
		// the animation once and then clears it.
		if (showIntro) {
			animationLayout = (RelativeLayout) findViewById(R.id.animation_layout);

			ImageView img1 = (ImageView) findViewById(R.id.img_flower0);
			ImageView img2 = (ImageView) findViewById(R.id.img_flower1);
			ImageView img3 = (ImageView) findViewById(R.id.img_flower2);
			ImageView img4 = (ImageView) findViewById(R.id.img_flower3);
			ImageView img5 = (ImageView) findViewById(R.id.img_flower4);

			ViewAnimator vAnimator = new ViewAnimator();
			// The five flower images animate together: two slide in from the sides over 600 ms,
			// and three fade in over 650 or 1300 ms.
			vAnimator.interpolatorIndex = vAnimator.overshootIndex;

			vAnimator.slideInFromRight(img4, 600L, 0L);
			vAnimator.slideInFromLeft(img5, 600L, 0L);
			vAnimator.fadeIn(img2, 650L);
			vAnimator.fadeIn(img1, 650L);
			vAnimator.fadeIn(img3, 1300L);

			// Message 100 is posted 2700 ms later, after the longest 1300 ms fade has ended.
			handler.sendEmptyMessageDelayed(100, 2700);
			showIntro = false;
		}

		likeView = (LikeView) findViewById(R.id.like_view);
		// The like button targets a Facebook page object and is shown in button style.
		likeView.setClickable(true);
		likeView.setLikeViewStyle(LikeView.Style.BUTTON);
		likeView.setObjectIdAndType("https://www.facebook.com/ExampleGamePage",
				LikeView.ObjectType.PAGE);

		Logger.debug(logTag, "结束加载，耗时："
				+ (System.currentTimeMillis() - startTime) + "毫秒");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Logger.verbose(logTag, "removeListener");
		// This removes the listener added in startLogin. Pending handler messages are dropped so
		// delayed 0 or 100 messages never reach a destroyed activity, and the timer's thread and
		// pending match reminders end with it.
		GGGApplication.sfsClient.removeEventListener("login", this);
		handler.removeCallbacksAndMessages(null);
		timer.cancel();
		// Clears the Facebook SDK logging behaviours when the activity is destroyed.
		FacebookSdk.clearLoggingBehaviors();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the key is still passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// Loads the Facebook user and friends, then logs in with that account
	void loginWithFacebook() {
		// Shows the wait indicator before the Graph requests, which run asynchronously, so it
		// stays up until later code hides it.
		WaitIndicator.waitText = getString(R.string.app_name_svlg_third);
		WaitIndicator.show();
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		UserInfo user = new UserInfo();
		try {
			// The first request runs on its own and hands the empty UserInfo to its callback,
			// asking only for the id, name and link fields.
			GraphRequest request = GraphRequest.newMeRequest(accessToken,
					new FacebookUserCallback(this, user));
			Bundle parameters = new Bundle();
			parameters.putString("fields", "id,name,link");
			request.setParameters(parameters);
			request.executeAsync();
			// A second batch requests the profile and the friend list together, and the batch
			// callback runs after both have completed.
			GraphRequestBatch batch = new GraphRequestBatch(
					GraphRequest.newMeRequest(accessToken,
							new FacebookMeCallback(this)),
					GraphRequest.newMyFriendsRequest(accessToken,
							new FacebookFriendsCallback(this)));
			batch.addCallback(new FacebookBatchCallback(this));
			batch.executeAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The user and the login listener are set only when the check passes. The listener is
	 * registered after the connectAndLogin call.
	 */
	void startLogin(UserInfo user) {
		try {
			if (GameUtils.isNetworkAvailable(this)) {
				// GameData.currentUser is set before connecting, so the connection code can read
				// the user it logs in as.
				GameData.currentUser = user;

				// Without a network nothing here runs, and no listener is added.
				ServerConnection.getInstance().connectAndLogin();

				Logger.verbose(logTag, "addListener");
				GGGApplication.sfsClient.addEventListener("login", this);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows the wait indicator first and then logs in with a guest user built from this context.
	 */
	public final void loginAsGuest() {
		WaitIndicator.waitText = getString(R.string.app_name_svlg_third);
		WaitIndicator.show();

		try {
			startLogin(GameUtils.createGuestUser(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result to the Facebook callback manager so the login callback
		// receives its outcome.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds six image pages whose tags do not follow array order: positions 2, 3 and 4 carry tags
	 * 4, 3 and 2, while the others match their position.
	 */
	private ArrayList<View> buildImageViews() {
		ArrayList<View> pages = new ArrayList<View>();
		ImageView pageViews[] = new ImageView[6];
		for (int i = 0; i < 6; i++) {
			pageViews[i] = new ImageView(this);
		}

		pageViews[0].setBackgroundResource(R.drawable.img_0);
		pageViews[0].setTag(0);

		pageViews[1].setBackgroundResource(R.drawable.img_1);
		pageViews[1].setTag(1);

		pageViews[2].setBackgroundResource(R.drawable.img_5);
		pageViews[2].setTag(4);

		pageViews[3].setBackgroundResource(R.drawable.img_6);
		pageViews[3].setTag(3);

		pageViews[4].setBackgroundResource(R.drawable.img_2);
		pageViews[4].setTag(2);

		pageViews[5].setBackgroundResource(R.drawable.notice_icon);
		pageViews[5].setTag(5);

		for (int i = 0; i < 6; i++) {
			pages.add(pageViews[i]);
		}
		return pages;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the activity resumes, the three bottom buttons slide in from the right with
		// start offsets of 0, 60 and 120 ms.
		ViewAnimator vAnimator = new ViewAnimator();
		vAnimator.interpolatorIndex = vAnimator.overshootIndex;
		vAnimator.slideInFromRight(leftButton, 700L, 0L);
		vAnimator.slideInFromRight(middleButton, 700L, 60L);
		vAnimator.slideInFromRight(rightButton, 700L, 120L);
	}

	// Doubles single quotes so server text cannot break out of SQL string literals
	private static String escapeSql(String value) {
		// For example "Joe's" becomes "Joe''s"; null stays null, and string concatenation then
		// inserts the text "null".
		return value == null ? null : value.replace("'", "''");
	}
}
