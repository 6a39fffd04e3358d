// Stand-in for the Umeng game analytics SDK: keeps pay/buy reports as text, sends nothing.
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMGameAgent {
	public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
	static volatile boolean initialized;

	public static void init(Context context) { initialized = true; }

	public static void pay(double money, double coin, int source) { reports.add("pay:" + money); }

	public static void buy(String item, int number, double price) { reports.add("buy:" + item); }
}
