package com.google.core;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.talritia.teenpatti.R;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps the front context and plays the short sound effects through a SoundPool. */
public final class AppInitializer {

	private static final AppInitializer instance = new AppInitializer();
	private static final int[] SOUNDS = { R.raw.sfx_click, R.raw.sfx_alert, R.raw.click_sound };

	/** Effect volume, 0..1. */
	public float effectVolume = 0.5f;
	private volatile Activity context;
	private volatile SoundPool soundPool;
	private final ConcurrentHashMap<Integer, Integer> soundIds = new ConcurrentHashMap<Integer, Integer>();

	private AppInitializer() {
	}

	public static AppInitializer getInstance() {
		return instance;
	}

	public void setContext(Activity activity) {
		context = activity;
	}

	public Activity getContext() {
		return context;
	}

	/** Loads the raw sounds; may run on a background thread. */
	public synchronized void loadSounds() {
		if (soundPool != null || context == null) {
			return;
		}
		SoundPool pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
		soundPool = pool;
		for (int rawId : SOUNDS) {
			soundIds.put(rawId, pool.load(context.getApplicationContext(), rawId, 1));
		}
	}

	/** Plays a loaded sound at the effect volume; does nothing for a sound not loaded yet. */
	public void playSound(int rawId) {
		SoundPool pool = soundPool;
		Integer id = soundIds.get(rawId);
		if (pool != null && id != null) {
			pool.play(id, effectVolume, effectVolume, 1, 0, 1.0f);
		}
	}
}
