// Stand-in for the AdMore ad SDK: serves only the ads a test puts in offered, and records clicks.
package com.admore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdMore {
	public static final List<NativeData> offered = Collections.synchronizedList(new ArrayList<NativeData>());
	public static final List<NativeData> clicked = Collections.synchronizedList(new ArrayList<NativeData>());

	public static List<NativeData> getNativeAds(Context context) {
		synchronized (offered) {
			return new ArrayList<NativeData>(offered);
		}
	}

	public static void clickAd(Context context, NativeData ad) { clicked.add(ad); }
}
