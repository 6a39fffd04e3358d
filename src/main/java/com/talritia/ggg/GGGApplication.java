/*
 * Sets up the process-wide shared state when the application starts. This covers preferences with
 * a single shared editor, the SmartFox client, the view lists, the page adapter and its flags, and
 * the local database.
 */
package com.talritia.ggg;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;

import com.google.o.PageAdapter;
import com.google.q.GameDatabase;

import java.util.ArrayList;

import sfs2x.client.SmartFox;

public class GGGApplication extends Application {

	public static SmartFox sfsClient;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	public static ArrayList<View> groundViews = new ArrayList<View>();
	public static ArrayList<View> pages = new ArrayList<View>();
	public static PageAdapter pagerAdapter;
	public static boolean inBackground, muted, adShowing, hasNews0, hasNews1, hasNews2;
	public static long startTime;

	@Override
	public void onCreate() {
		super.onCreate();
		startTime = System.currentTimeMillis();
		prefs = getSharedPreferences("ggg", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		sfsClient = new SmartFox();
		groundViews = new ArrayList<View>();
		pages = new ArrayList<View>();
		// The adapter wraps the same pages list object, so views added to pages later appear in it
		// without a new adapter.
		pagerAdapter = new PageAdapter(this, pages);
		inBackground = muted = adShowing = false;
		hasNews0 = hasNews1 = hasNews2 = false;
		// GameDatabase.open keeps its existing instance when called again with this application's
		// context, so later calls from screens reuse this store.
		GameDatabase.open(this);
	}
}
