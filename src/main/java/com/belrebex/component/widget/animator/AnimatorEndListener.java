/*
 * Leaves start, cancel and repeat empty, so subclasses need only implement onAnimationEnd.
 */
package com.belrebex.component.widget.animator;

import android.animation.Animator;

/** An animator listener for the end alone. */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {
	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
