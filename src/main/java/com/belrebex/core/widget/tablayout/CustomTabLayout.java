/*
 * Extends TabLayout so that tab views go into an inner LinearLayout, TabIndicatorView, which also
 * draws its own underline. The constructor uses reflection to look up two private int fields, the
 * superclass's dpToPx, and a lerp method on a class named by string, and caches them; later
 * measuring and animating depend on those handles. addTab configures each tab through the
 * superclass's private configureTab, then addTabView inserts the tab's view into the indicator
 * view. On each layout, the indicator view either restarts a running underline animation for the
 * remaining time or moves the underline to the selected child's edges.
 */
package com.belrebex.core.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomTabLayout extends TabLayout {


    /**
     * cachedMode holds the int read from the superclass field "l" and cachedGravity the one read
     * from "k"; onMeasure compares them with MODE_FIXED and Gravity.CENTER_HORIZONTAL, and both
     * stay 0 if their lookup throws.
     */
    private int cachedMode, cachedGravity;
    /**
     * Kept as a handle, unlike the mode field, because onMeasure writes Gravity.NO_GRAVITY back
     * into it when the tabs do not fit.
     */
    private Field gravityField;
    /**
     * Called with dp values 16 (measure gutter) and 24 (animation overshoot); its int result is a
     * pixel size.
     */
    private Method dpToPxMethod;
    /**
     * Static, invoked with a null receiver to blend a start and a target edge by the animated
     * fraction.
     */
    private Method lerpMethod;


    public CustomTabLayout(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0.
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Read TabLayout's private mode and gravity fields through reflection
        try {
            // All lookups share one try in this order, so if one throws, every later handle stays
            // null and every later cached value keeps its default.
            Field modeField = TabLayout.class.getDeclaredField("l");
            modeField.setAccessible(true);
            cachedMode = modeField.getInt(this);


            gravityField = TabLayout.class.getDeclaredField("k");
            gravityField.setAccessible(true);
            cachedGravity = gravityField.getInt(this);


            dpToPxMethod = TabLayout.class.getDeclaredMethod("dpToPx", int.class);
            dpToPxMethod.setAccessible(true);

            Class<?> aClass = Class.forName("android.support.design.widget.a");
            lerpMethod = aClass.getDeclaredMethod("lerp", int.class, int.class, float.class);


        } catch (NoSuchFieldException e) {
            // Failures are only printed; construction goes on, and the indicator view is still
            // created below.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Height is MATCH_PARENT so the underline, drawn at this view's bottom edge, sits at the
        // bottom of the tab layout. addViewInLayout, as TabLayout's addView takes TabItems only and
        // a scroll view's addView a single child.
        indicatorView = new TabIndicatorView(context);
        addViewInLayout(indicatorView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A 3 dp underline in the brand color; both setters invalidate only when the value
        // changes.
        indicatorView.setIndicatorHeight(DensityUtils.dpToPx(3));
        indicatorView.setIndicatorColor(getResources().getColor(R.color.c_brand));
    }


    /**
     * Tab views go into indicatorView instead of the superclass's own strip. A tab whose parent
     * is another layout causes an IllegalArgumentException. Reflection failures are printed, and
     * then the tab is neither added nor selected.
     */
    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {

        try {
            // parent is a private field of Tab; the identity check rejects a tab made by another
            // TabLayout before anything is configured.
            Field mParent = tab.getClass().getDeclaredField("parent");
            mParent.setAccessible(true);
            if (mParent.get(tab) != this) {
                throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
            }

            Method configureTab = TabLayout.class.getDeclaredMethod("configureTab", Tab.class, int.class);
            configureTab.setAccessible(true);
            // configureTab gets the requested position first; addTabView then inserts the view at
            // tab.getPosition().
            configureTab.invoke(this, tab, position);
            addTabView(tab);

            if (setSelected) {
                // Selection happens only after the tab's view is in the indicator view.
                tab.select();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The params returned by createLayoutParamsForTabs are cast to LinearLayout.LayoutParams. Any
     * other type throws ClassCastException, and addTab does not catch that.
     */
    private void addTabView(Tab tab) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException, NoSuchFieldException {

        Method createLayoutParamsForTabsMethod = TabLayout.class.getDeclaredMethod("createLayoutParamsForTabs");
        createLayoutParamsForTabsMethod.setAccessible(true);

        // view is a private field of Tab that holds its on-screen view.
        Field mView = tab.getClass().getDeclaredField("view");
        mView.setAccessible(true);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) createLayoutParamsForTabsMethod.invoke(this);
        // Inserting at tab.getPosition() keeps child order equal to tab order; for example, a tab
        // added at 0 goes before the existing views.
        indicatorView.addView((View) mView.get(tab), tab.getPosition(), lp);
    }


    /**
     * Created and added as child 0 in the constructor; it holds the views of every tab added
     * through addTab.
     */
    private CustomTabLayout.TabIndicatorView indicatorView;

    /**
     * Stores the underline's left and right pixel edges, and draw paints them over the tab views.
     * selectedPosition starts at -1, so getChildAt returns null and the bounds stay -1 until a
     * valid position is set.
     */
    private class TabIndicatorView extends LinearLayout {
        private final Paint indicatorPaint;
        int selectedPosition = -1;
        /**
         * Fraction from 0 to 1 of the way toward the next tab; updateIndicatorPosition blends the
         * two tabs' edges with it.
         */
        float positionOffset;
        private TabIndicatorAnimator animator;


        /**
         * -1 means no underline; draw skips it.
         */
        private int indicatorLeft = -1;
        private int indicatorRight = -1;
        private int indicatorHeight;

        TabIndicatorView(Context context) {

            super(context);
            // A LinearLayout with no background skips drawing, so without this the underline would
            // never be painted.
            setWillNotDraw(false);

            indicatorPaint = new Paint();
        }

        void setIndicatorColor(int color) {

            if (indicatorPaint.getColor() != color) {
                indicatorPaint.setColor(color);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        void setIndicatorHeight(int height) {

            if (indicatorHeight != height) {
                indicatorHeight = height;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Only an exact width gives a known total to share among the tabs; any other mode
            // keeps the plain LinearLayout measurement.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                return;
            }

            if (cachedMode == MODE_FIXED && cachedGravity == Gravity.CENTER_HORIZONTAL) {
                // This is a special case where we need the items to be centered horizontally
                // rather than centered within each 'slot'.
                final int count = getChildCount();
                int largestTabWidth = 0;
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    // Hidden tabs do not count toward the widest width.
                    if (child.getVisibility() == View.VISIBLE) {
                        largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                    }
                }

                if (largestTabWidth <= 0) {
                    // If we don't have a largest child yet, skip until the next measure pass
                    return;
                }

                // If the dpToPx call throws, the gutter stays 0.
                int gutter = 0;
                try {
                    gutter = (int) dpToPxMethod.invoke(CustomTabLayout.this, 16);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                boolean remeasureNeeded = false;
                // Example: with 4 tabs, a widest width of 80 px, a measured width of 400 and a
                // gutter of 32, 320 <= 336 holds, so each tab gets width 80 and weight 0; at a
                // width of 350 the else branch runs instead.
                if (largestTabWidth * count <= getMeasuredWidth() - gutter * 2) {
                    for (int i = 0; i < count; i++) {
                        final LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                        // A child is rewritten and a remeasure flagged only when it differs, so a
                        // pass that follows a completed one changes nothing.
                        if (lp.width != largestTabWidth || lp.weight != 0) {
                            lp.width = largestTabWidth;
                            lp.weight = 0;
                            remeasureNeeded = true;
                        }
                    }
                } else {
                    // When the tabs don't fit, the superclass field is set to NO_GRAVITY and
                    // cachedGravity follows, so later passes skip this whole branch; the
                    // superclass's updateTabViews(false) then runs.
                    try {
                        gravityField.setInt(CustomTabLayout.this, Gravity.NO_GRAVITY);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    cachedGravity = Gravity.NO_GRAVITY;
                    try {
                        Method updateTabViewsMethod = TabLayout.class.getDeclaredMethod("updateTabViews", boolean.class);
                        updateTabViewsMethod.setAccessible(true);
                        updateTabViewsMethod.invoke(CustomTabLayout.this,false);

                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                    remeasureNeeded = true;
                }

                if (remeasureNeeded) {
                    // Now re-measure after our changes
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Children have their final positions after super.onLayout, and the indicator edges
            // are read from them.
            super.onLayout(changed, l, t, r, b);

            if (animator != null && animator.isRunning()) {
                // Cancel the current animator and animate to the new bounds
                // over the remaining duration
                animator.cancel();
                // Example: a 300 ms animation cancelled at fraction 0.4 restarts toward the new
                // bounds with round(0.6 * 300) = 180 ms.
                long duration = animator.getDuration();
                animateIndicatorTo(selectedPosition,
                        Math.round((1f - animator.getAnimatedFraction()) * duration));
            } else {
                // If we've been laid out, update the indicator to match the newly selected View
                updateIndicatorPosition();
            }
        }

        /**
         * Example: with offset 0.25, the selected tab at 0 to 100 and the next at 100 to 200, left
         * = 0.25*100 + 0.75*0 = 25 and right = 0.25*200 + 0.75*100 = 125.
         */
        private void updateIndicatorPosition() {
            final View selectedTitle = getChildAt(selectedPosition);
            int left, right;

            if (selectedTitle != null && selectedTitle.getWidth() > 0) {
                left = selectedTitle.getLeft();
                right = selectedTitle.getRight();

                if (positionOffset > 0f && selectedPosition < getChildCount() - 1) {
                    // Draw the selection partway between the tabs
                    View nextTitle = getChildAt(selectedPosition + 1);
                    // The int cast truncates the blended value toward zero.
                    left = (int) (positionOffset * nextTitle.getLeft() + (1f - positionOffset) * left);
                    right = (int) (positionOffset * nextTitle.getRight() + (1f - positionOffset)
                            * right);
                }
            } else {
                // A missing or zero-width child hides the underline.
                left = right = -1;
            }

            setIndicatorBounds(left, right);
        }


        void setIndicatorBounds(int left, int right) {
            if (left != indicatorLeft || right != indicatorRight) {
                // If the indicator's left/right has changed, invalidate
                indicatorLeft = left;
                indicatorRight = right;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }

        /**
         * Cancels any running animation, then animates from a start span to the target child's
         * edges over duration milliseconds. With no child at position it snaps to
         * updateIndicatorPosition, and when start equals target it starts nothing.
         */
        void animateIndicatorTo(final int position, int duration) {
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }

            final boolean isRtl = ViewCompat.getLayoutDirection(this)
                    == ViewCompat.LAYOUT_DIRECTION_RTL;

            final View targetView = getChildAt(position);
            if (targetView == null) {
                // If we don't have a view, just update the position now and return
                updateIndicatorPosition();
                return;
            }

            // Now we'll animate to the new position
            int targetLeft = targetView.getLeft();
            int targetRight = targetView.getRight();
            int startLeft;
            int startRight;

            // Adjacent or same tab: the underline slides from its current edges.
            if (Math.abs(position - selectedPosition) <= 1) {
                // Adjacent tabs, no need to overshoot
                startLeft = indicatorLeft;
                startRight = indicatorRight;
            } else {
                // The views are not adjacent so we need to 'overshoot' so that the indicator
                // looks like it's going in the correct direction

                int x = 0;
                try {
                    // If the call throws, x stays 0 and the start becomes a point on the target's
                    // edge.
                    x = (int) dpToPxMethod.invoke(24);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Both edges start at one point x pixels past the far side of the target, so the
                // line grows toward it from the direction of travel; example in LTR going from tab
                // 3 to tab 0 with target 0 to 100: both start at 100 + x, and left runs to 0 while
                // right runs to 100.
                if (position < selectedPosition) {
                    // We're going end-to-start
                    startLeft = startRight = isRtl ? targetLeft - x : targetRight + x;
                } else {
                    // We're going start-to-end
                    startLeft = startRight = isRtl ? targetRight + x : targetLeft - x;
                }
            }

            // No animator is created when the start bounds already equal the target.
            if (startLeft != targetLeft || startRight != targetRight) {
                try {
                    Class<?> clazz = Class.forName("android.support.design.widget.x");
                    Method createAnimatorMethod = clazz.getDeclaredMethod("createAnimator");
                    TabIndicatorAnimator indicatorAnimator = (TabIndicatorAnimator) createAnimatorMethod.invoke(null);
                    indicatorAnimator.setInterpolator(new FastOutSlowInInterpolator());
                    indicatorAnimator.setDuration(duration);
                    // The fraction runs from 0 to 1, and the update listener lerps each edge from
                    // its captured start to the target.
                    indicatorAnimator.setFloatValues(0, 1);
                    // Final copies, so the anonymous listener can capture the start edges.
                    final int finalStartLeft = startLeft;
                    final int finalStartRight = startRight;
                    indicatorAnimator.setUpdateListener(new TabIndicatorAnimator.TabUpdateListener() {
                        @Override
                        public void onAnimationUpdate(TabIndicatorAnimator animator) {
                            final float fraction = animator.getAnimatedFraction();
                            try {
                                setIndicatorBounds(
                                        (int) lerpMethod.invoke(null, finalStartLeft, targetLeft, fraction),
                                        (int) lerpMethod.invoke(null, finalStartRight, targetRight, fraction));
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    indicatorAnimator.setAnimationListener(new TabIndicatorAnimator.DefaultAnimationListener() {
                        @Override
                        public void onAnimationEnd(TabIndicatorAnimator animator) {
                        }
                    });

                    indicatorAnimator.start();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // The underline is drawn after super.draw, so it lies on top of the tab views.
            super.draw(canvas);

            // Thick colored underline below the current selection
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                // It spans the bottom indicatorHeight rows: for example, a height of 48 and an
                // indicator of 9 fill rows 39 to 48.
                canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight,
                        indicatorRight, getHeight(), indicatorPaint);
            }
        }


    }

}
