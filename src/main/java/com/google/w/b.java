package com.google.w;

// Ad and bonus settings the login answer carries
public class b {

	// Ad placement ids: native, outside native, interstitial
	public static String a_2 = "", b_2 = "", c_2 = "";
	// Daily bonus coins and rubies, day 1 to 7
	public static int[] a_3 = new int[7], b_3 = new int[7];
	// The 7-day award
	public static int c;
	// Offline games offered before the not-enough-coins prompt (djcount)
	public static int b = 3;
}
