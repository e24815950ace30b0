/*
 * Runs a pull-to-refresh header: while dragging, the pull component sizes the container through
 * setHeight, and onRelease either collapses it or holds it at the icon size with the image
 * spinning. Once the header settles open, the PullAction callback's onPull is invoked; without a
 * callback the header closes again at once. playExitAnimation shrinks the image, swaps in the logo
 * drawable and grows it back, then collapses the header after a short pause. Collapsing to zero is
 * the one step that stops the spin, restores the dot drawable and clears the loading flag, so
 * every path ends there.
 */
package com.belrebex.qoffice.biz.work.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.widget.pullrv.PullAction;
import com.belrebex.core.widget.pullrv.PullListener;
import com.belrebex.component.widget.animator.AnimatorEndListener;

public class WorkLoadingHeader implements PullListener {

    private Context context;

    private ImageView imageView;

    private RelativeLayout container;

    private ObjectAnimator rotateAnimator;

    /**
     * In pixels, this is both the release threshold and the height the header rests at while
     * loading.
     */
    private static final int iconSize = DensityUtils.dp2px(35);
    
    /**
     * Set on a qualifying release and cleared only when the header has collapsed to zero;
     * playExitAnimation checks it.
     */
    private boolean loading = false;

    private PullAction callback;

    public WorkLoadingHeader(Context context, ImageView imageView, RelativeLayout container) {
        this.context = context;
        this.imageView = imageView;
        this.container = container;

        setupRotation();
    }

    public void setCallback(PullAction callback) {
        this.callback = callback;
    }

    private void setupRotation() {
        // Ending at 359 rather than 360 avoids showing the same angle twice where the infinite
        // repeat wraps back to 0.
        rotateAnimator = ObjectAnimator.ofFloat(imageView, "rotation", 0.0f, 359.0f);
        rotateAnimator.setDuration(700);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void setHeight(int height) {
        // Called by the pull component during a drag and by every frame of animateHeight.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = height;
        container.setLayoutParams(params);
        container.requestLayout();
    }

    /**
     * A release at the icon's height or more starts loading: the dot spins while the header
     * settles at that height and the callback loads. A shorter pull closes the header.
     */
    @Override
    public void onRelease(int height) {
        // For example, releasing at 20dp with a 35dp icon animates the container from 20dp down to
        // 0.
        if (height < iconSize) {
            animateHeight(0);
            return;
        }
        loading = true;
        rotateAnimator.start();
        animateHeight(iconSize);
    }

    private void animateHeight(final int height) {
        // Starts from the container's current laid-out height, so the header moves on from
        // wherever the pull left it.
        ValueAnimator animator = ValueAnimator.ofInt(container.getHeight(), height);
        animator.addUpdateListener((v) -> {
            Integer val = (Integer) v.getAnimatedValue();
            setHeight(val);
        });
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A collapse is finished here: stopping the spin and resetting the drawable
                // readies the header for the next pull.
                if (height == 0) {
                    rotateAnimator.end();
                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.work_loading_dot));
                    
                    loading = false;
                    return;
                }

                // The header stays open at icon height while the callback works; only
                // playExitAnimation closes it afterwards.
                if (callback != null) {
                    callback.onPull();
                    return;
                }

                animateHeight(0);
            }
        });
    }

    public void playExitAnimation() {
        // Skips the exit sequence when no release started loading, such as after a short pull that
        // only collapsed the header.
        if (!loading) {
            return;
        }

        // Shrinks to 20% so the drawable swap in playEntryAnimation happens while the image is
        // small.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.2f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.2f);
        AnimatorSet set = new AnimatorSet();
        set.play(anim1).with(anim2);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playEntryAnimation();
            }
        });
        set.start();
    }

    private void playEntryAnimation() {
        // The spin is stopped before the logo replaces the dot, so the logo is shown without
        // rotating.
        rotateAnimator.end();
        imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.work_loading_logo));


        ObjectAnimator anim1 = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1.0f);

        AnimatorSet set = new AnimatorSet();
        set.play(anim1).with(anim2);
        set.setDuration(200);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the logo visible for 300 ms before collapsing; the collapse's end handler
                // then resets the icon and the loading flag.
                ThreadUtils.postDelayed(() -> animateHeight(0), 300);
            }
        });
        
        set.start();
    }

}
