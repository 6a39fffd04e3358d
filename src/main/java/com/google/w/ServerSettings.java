package com.google.w;

// Ad and bonus settings the login answer carries
public class ServerSettings {

	// Ad placement ids: native, outside native, interstitial
	public static String nativePlacementId = "", outsideNativePlacementId = "", interstitialPlacementId = "";
	// Daily bonus coins and rubies, day 1 to 7
	public static int[] dailyBonusCoins = new int[7], dailyBonusRubies = new int[7];
	// The 7-day award
	public static int sevenDayAward;
	// Offline games offered before the not-enough-coins prompt (djcount)
	public static int offlineGamesOffered = 3;
}
