/*
 * Removes a view from the layout once its animation finishes, by setting it GONE rather than
 * INVISIBLE, so it no longer takes space. Start and repeat events are deliberately left empty.
 */
package com.google.cardgame;

import android.view.View;
import android.view.animation.Animation;

/** Hides the view when its slide-out animation ends. */
final class AnimationEndListener implements Animation.AnimationListener {

	final ViewAnimator animator;
	final View view;

	AnimationEndListener(ViewAnimator animator, View view) {
		this.animator = animator;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
