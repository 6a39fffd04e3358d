/*
 * Starts view animations: each effect builds an Animation, and a shared step sets its duration,
 * start offset and the interpolator picked by interpolatorIndex before making the view visible and
 * starting it. interpolatorIndex belongs to the instance and stays -1 unless set, which leaves
 * each animation's own or default interpolator. slideOutToRight takes its own path: it does not
 * change visibility and attaches an AnimationEndListener built with this animator and the view.
 */
package com.google.cardgame;

import static android.view.animation.Animation.RELATIVE_TO_PARENT;
import static android.view.animation.Animation.RELATIVE_TO_SELF;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public final class ViewAnimator {
	/**
	 * Match Animation.RELATIVE_TO_SELF (1) and RELATIVE_TO_PARENT (2); the effects here use the
	 * static imports instead.
	 */
	public final int typeRelativeToSelf = 1;
	public final int typeRelativeToParent = 2;
	/**
	 * -1 matches no case in applyAnimation, so the interpolator is left unchanged.
	 */
	public int interpolatorIndex = -1;
	/**
	 * These values equal the switch cases in applyAnimation, e.g. setting interpolatorIndex to
	 * bounceIndex (4) gives every later effect a BounceInterpolator.
	 */
	public final int linearIndex = 0;
	public final int accelerateIndex = 1;
	public final int decelerateIndex = 2;
	public final int accelerateDecelerateIndex = 3;
	public final int bounceIndex = 4;
	public final int overshootIndex = 5;
	public final int anticipateIndex = 6;
	public final int anticipateOvershootIndex = 7;

	public ViewAnimator() {
	}

	/**
	 * index selects the interpolator (0 to 7); duration and startOffset are in milliseconds.
	 */
	private static void applyAnimation(Animation animation, int index, long duration, long startOffset) {
		switch (index) {
		case 0:
			animation.setInterpolator(new LinearInterpolator());
			break;

		case 1:
			animation.setInterpolator(new AccelerateInterpolator());
			break;

		case 2:
			animation.setInterpolator(new DecelerateInterpolator());
			break;

		case 3:
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			break;

		case 4:
			animation.setInterpolator(new BounceInterpolator());
			break;

		case 5:
			// Tension 0.8 is below the class default of 2.0, so the overshoot past the end is
			// smaller.
			animation.setInterpolator(new OvershootInterpolator(0.8F));
			break;

		case 6:
			animation.setInterpolator(new AnticipateInterpolator());
			break;

		case 7:
			animation.setInterpolator(new AnticipateOvershootInterpolator());
			break;

		default:
			break;
		}
		// Duration and offset are set whatever the index, even when no interpolator is chosen.
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
	}

	private void startWithAnimation(View view, Animation animation, long duration, long startOffset) {
		applyAnimation(animation, interpolatorIndex, duration, startOffset);
		// Made visible before starting so the animation can be seen.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
	
	// View animation effects

	public final void fadeIn(View view, long startOffset) {
		// Fades from fully transparent to opaque over 600 ms, after startOffset.
		startWithAnimation(view, new AlphaAnimation(0.0F, 1.0F), 600L, startOffset);
	}

	public final void slideInFromTop(View view) {
		// Relative to the parent: y runs from -1 parent height, just above, to the
		// layout position.
		startWithAnimation(view, new TranslateAnimation(RELATIVE_TO_PARENT, 0.0F, RELATIVE_TO_PARENT, 0.0F, RELATIVE_TO_PARENT, -1F, RELATIVE_TO_PARENT, 0.0F), 960L, 0L);
	}
	
	public final void slideInDiagonal(View view, long startOffset) {
		// Starts one parent width right and one parent height down, e.g. +1080 and +1920 pixels in
		// a 1080x1920 parent, and moves to the layout position over 700 ms.
		startWithAnimation(view, new TranslateAnimation(RELATIVE_TO_PARENT, 1.0F, RELATIVE_TO_PARENT, 0.0F, RELATIVE_TO_PARENT, 1.0F, RELATIVE_TO_PARENT, 0.0F), 700L, startOffset);
	}

	public final void slideInFromRight(View view, long duration, long startOffset) {
		// x runs from one parent width to the right back to 0; y stays put.
		startWithAnimation(view, new TranslateAnimation(RELATIVE_TO_PARENT, 1.0F, RELATIVE_TO_PARENT, 0.0F, RELATIVE_TO_PARENT, 0.0F, RELATIVE_TO_PARENT, 0.0F), duration, startOffset);
	}

	public final void slideInFromLeft(View view, long duration, long startOffset) {
		// Mirror of slideInFromRight: x runs from one parent width to the left back to 0.
		startWithAnimation(view, new TranslateAnimation(RELATIVE_TO_PARENT, -1F, RELATIVE_TO_PARENT, 0.0F, RELATIVE_TO_PARENT, 0.0F, RELATIVE_TO_PARENT, 0.0F), duration, startOffset);
	}

	public final void slideInFromRightByOwnWidth(View view, long duration, long startOffset) {
		// Relative to the view itself, so it starts one own width to the right.
		TranslateAnimation animation = new TranslateAnimation(RELATIVE_TO_SELF, 1.0F, RELATIVE_TO_SELF, 0.0F, RELATIVE_TO_SELF, 0.0F, RELATIVE_TO_SELF, 0.0F);
		// This AccelerateInterpolator survives only while interpolatorIndex is outside 0 to 7;
		// otherwise applyAnimation replaces it.
		animation.setInterpolator(new AccelerateInterpolator());
		startWithAnimation(view, animation, duration, startOffset);
	}
	
	public final void slideOutToRight(View view, long duration) {
		// Moves from the layout position to one own width right, e.g. a 200-pixel view ends 200
		// pixels right.
		TranslateAnimation animation = new TranslateAnimation(RELATIVE_TO_SELF, 0.0F, RELATIVE_TO_SELF, 1.0F, RELATIVE_TO_SELF, 0.0F, RELATIVE_TO_SELF, 0.0F);
		animation.setInterpolator(new AccelerateInterpolator());
		applyAnimation(animation, interpolatorIndex, duration, 0L);
		// The listener gets this animator and the view, so whatever happens when the slide ends is
		// up to AnimationEndListener.
		animation.setAnimationListener(new AnimationEndListener(this, view));
		view.startAnimation(animation);
	}

    public final void pulseScale(View view) {
	     // Grows 3.5% about the center, e.g. a 200-pixel view peaks near 207 pixels, and draws at
	     // normal size again once done since fillAfter is not set.
	     startWithAnimation(view, new ScaleAnimation(1.0F, 1.035F, 1.0F, 1.035F, RELATIVE_TO_SELF, 0.5F, RELATIVE_TO_SELF, 0.5F), 960L, 0L);
	 }

    public final void spinIn(View view) {
        // One full clockwise turn about the center in 900 ms.
        startWithAnimation(view, new RotateAnimation(0.0F, 360F, RELATIVE_TO_SELF, 0.5F, RELATIVE_TO_SELF, 0.5F), 900L, 0L);
    }

    /**
     * Rotates over duration, with no start offset.
     */
    public final void spinOut(View view, long duration) {
        // The negative end angle turns the view counterclockwise, the opposite of spinIn.
        startWithAnimation(view, new RotateAnimation(0.0F, -360F, RELATIVE_TO_SELF, 0.5F, RELATIVE_TO_SELF, 0.5F), duration, 0L);
    }
}
