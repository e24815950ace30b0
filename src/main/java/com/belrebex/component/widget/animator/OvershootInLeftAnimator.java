/*
 * Replaces only the add animation of the default item animator; moves, removals and changes keep
 * their defaults.
 */
package com.belrebex.component.widget.animator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/** List item animations where an added item slides in from the left and overshoots a little. */
public class OvershootInLeftAnimator extends DefaultItemAnimator {
	@Override
	public boolean animateAdd(final RecyclerView.ViewHolder holder) {
		final View view = holder.itemView;
		// Shifts the item left by the whole root view's width before sliding it back to 0.
		view.setTranslationX(-view.getRootView().getWidth());
		view.animate().translationX(0).setDuration(getAddDuration())
				.setInterpolator(new OvershootInterpolator(1f))
				.withEndAction(new Runnable() {
					@Override
					public void run() {
						view.setTranslationX(0);
						dispatchAddFinished(holder);
					}
				}).start();
		// The add runs immediately here, and dispatchAddFinished in the end action reports when it
		// is done.
		return false;
	}

	@Override
	public void endAnimation(RecyclerView.ViewHolder item) {
		// Cancelling and zeroing the offset before super keeps an interrupted item from staying
		// shifted.
		item.itemView.animate().cancel();
		item.itemView.setTranslationX(0);
		super.endAnimation(item);
	}
}
