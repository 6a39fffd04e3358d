package com.google.cardgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talritia.ggg.GGGApplication;
import com.talritia.ggg.activity.PayActivity;
import com.talritia.ggg.data.GameData;
import com.talritia.ggg.data.Room;
import com.talritia.ggg.data.UserInfo;
import com.talritia.teenpatti.R;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Helpers shared by the screens: exit, chat encoding, recharge, formatting, network, guest user,
 * ground choice, offline game count and the "not enough coins" prompt.
 */
public final class GameUtils {

	private GameUtils() {
	}

	/** Disconnects from the server and finishes the activity (and the tasks below it when all). */
	public static void exitGame(Activity activity, boolean all) {
		if (GGGApplication.sfsClient != null) {
			GGGApplication.sfsClient.disconnect();
		}
		if (all) {
			activity.finishAffinity();
		} else {
			activity.finish();
		}
	}

	/** Chat text for the wire, URL-encoded UTF-8. */
	public static String encodeMessage(String message) {
		try {
			return URLEncoder.encode(message, "UTF-8");
		} catch (Exception e) {
			return message;
		}
	}

	public static void openRecharge(Context context) {
		Intent intent = new Intent(context, PayActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** SHA-256 of the serial number, as lower-case hex. */
	public static String sign(String serialno) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(serialno.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/** 1234567 -> "1,234,567". */
	public static String formatCoins(long coins) {
		return String.format(Locale.US, "%,d", coins);
	}

	/** 150, "coins" -> "150 coins". */
	public static String formatAmount(int amount, String word) {
		return amount + " " + word;
	}

	/** "HH:mm" today, local time, as epoch millis. */
	public static long parseMatchTime(String time) {
		String[] parts = time.trim().split(":");
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
		cal.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}

	public static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The guest user: imei = device id, imsi = subscriber id, name = phone model. */
	public static UserInfo createGuestUser(Activity activity) {
		DeviceInfo info = DeviceInfo.collectInfo(activity);
		UserInfo user = new UserInfo();
		user.setImei(info.getDeviceId());
		user.setImsi(info.getSubscriberId());
		user.setName(info.getModel());
		return user;
	}

	/** Id of the ground with the highest balance limit the user's coins reach, else -1. */
	public static int findAffordableGround() {
		GameData data = GameData.getInstance();
		long coins = data.userInfo.getCoins();
		int id = -1;
		long best = Long.MIN_VALUE;
		for (Room room : data.getRooms()) {
			long limit = room.getBalanceLimit();
			if (coins >= limit && limit > best) {
				best = limit;
				id = room.getId();
			}
		}
		return id;
	}

	public static int getOfflineGameCount(Activity activity) {
		return GGGApplication.prefs.getInt("offlineGames", 0);
	}

	public static void countOfflineGame(Activity activity) {
		GGGApplication.prefsEditor.putInt("offlineGames", getOfflineGameCount(activity) + 1).commit();
	}

	/** "Not enough coins" prompt with Recharge / Offline game / Share / Exit; each button closes it. */
	public static void showNotEnoughCoins(Activity activity, String key, int amount) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		Analytics.onEvent("not_enough_coins", params);
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_no_coins);
		((TextView) dialog.findViewById(R.id.no_coins_title)).setText(activity.getString(R.string.str_not_enough_coins)
				+ formatAmount(amount, activity.getString(R.string.str_coins)));
		int[] ids = { R.id.no_coins_recharge, R.id.no_coins_offline, R.id.no_coins_share, R.id.no_coins_exit };
		View.OnClickListener[] listeners = { new RechargeClickListener(activity), new OpenGame3ClickListener(activity),
				new ShareClickListener(), new ExitClickListener(activity) };
		for (int i = 0; i < ids.length; i++) {
			final View.OnClickListener listener = listeners[i];
			dialog.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					listener.onClick(v);
				}
			});
		}
		dialog.show();
	}
}
