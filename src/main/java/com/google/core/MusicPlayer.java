/*
 * Wraps one MediaPlayer set to loop. MediaPlayer.create returns null when the resource cannot be
 * prepared, and a thrown exception also leaves player null; every method checks for null first.
 */
package com.google.core;

import android.content.Context;
import android.media.MediaPlayer;

/** Loops one raw music file; every call is a no-op when the platform gives no player. */
public final class MusicPlayer {

	private MediaPlayer player;

	public MusicPlayer(Context context, int rawId) {
		try {
			player = MediaPlayer.create(context, rawId);
			if (player != null) {
				player.setLooping(true);
			}
		} catch (Exception e) {
			player = null;
		}
	}

	public void start() {
		resume();
	}

	public void pause() {
		try {
			// The isPlaying checks in pause and resume skip calls that would change nothing, and
			// an IllegalStateException from a player in a bad state is swallowed.
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		} catch (IllegalStateException e) {
		}
	}

	public void resume() {
		try {
			if (player != null && !player.isPlaying()) {
				player.start();
			}
		} catch (IllegalStateException e) {
		}
	}

	public void setVolume(float volume) {
		try {
			if (player != null) {
				player.setVolume(volume, volume);
			}
		} catch (IllegalStateException e) {
		}
	}

	public void release() {
		if (player != null) {
			player.release();
			// Clearing the field after release turns every later call, including a second release,
			// into a no-op.
			player = null;
		}
	}
}
