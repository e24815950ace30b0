/*
 * A frame layout that a vertical drag slides between two resting Y positions by setting
 * translationY. expandedY is its own Y at the first touch; collapsedY is either set directly or
 * taken as the bottom edge of minYView at that touch. Both touch hooks route into handleTouch,
 * which decides whether a gesture moves this layout or goes to its children. On release between
 * the ends it animates to the nearer one through a Scroller, and computeScroll applies each step.
 * Progress from 0 at expandedY to 100 at collapsedY goes to the callback. One of the setMinY
 * overloads must be called before the first touch.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.belrebex.qoffice.biz.persondetail.callback.PullProgressCallback;

public class PersonPullFramelLayout extends FrameLayout {
    private int maxHeight = 0;

    private Scroller scroller;
    // -1000 marks a position that has not been captured yet
    private float expandedY = -1000;
    private float collapsedY = -1000;
    private float layoutHeight = -1000;
    private float touchStartY = -1000;
    private View minYView;
    private int downX, downY;
    private int deltaX, deltaY;
    private boolean moved = false;
    private PullProgressCallback callback;

    public PersonPullFramelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public PersonPullFramelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    private void initScroller(Context context) {
        this.scroller = new Scroller(context);
    }

    public void setCallback(PullProgressCallback callback) {
        this.callback = callback;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Once both ends are captured, progress is reported on every frame, including frames with
        // no running animation.
        if (expandedY != -1000 && collapsedY != -1000) {
            dispatchProgress();
        }
        if (scroller.computeScrollOffset()) {
            setContentOffset(scroller.getCurrY());
            // Within 5 px of the target the final Y is applied at once, so the layout settles
            // exactly on collapsedY or expandedY, which the equality checks in handleTouch depend
            // on.
            if (Math.abs(scroller.getCurrY() - scroller.getFinalY()) < 5) {
                setContentOffset(scroller.getFinalY());
            }
            // Requests another frame, and so another computeScroll call, until the scroller
            // reports that it has finished.
            postInvalidate();
        }
    }

    public void setMinY(View minYView) {
        this.minYView = minYView;
    }
    public void setMinY(int y) {
        collapsedY = y;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return handleTouch(1, ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return handleTouch(2, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // type 1: called from onInterceptTouchEvent, type 2: called from onTouchEvent
    private boolean handleTouch(int type, MotionEvent event) throws Exception {
        int action = event.getAction();
        boolean result = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (expandedY == -1000) {
                    expandedY = getY();
                }
                if (collapsedY == -1000) {
                    // The layout and minYView are compared in parent coordinates, so collapsed
                    // sits at minYView's bottom edge, above expandedY. For example, a bottom at
                    // 200 and a start at 600 give a 400 px travel.
                    collapsedY = minYView.getY() + minYView.getHeight();
                }
                if (layoutHeight == -1000) {
                    layoutHeight = getHeight();
                }
                touchStartY = getY();
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                moved = false;
                if (type == 1) {
                    result = super.onInterceptTouchEvent(event);
                    break;
                } else {
                    result = true;
                    break;
                }
            case MotionEvent.ACTION_MOVE:
                deltaX = (int) (event.getRawX() - downX);
                deltaY = (int) (event.getRawY() - downY);
                // Horizontal gestures and anything under 24 px vertically go to the default
                // handling, so children still get taps and sideways swipes.
                if (Math.abs(deltaX) > Math.abs(deltaY) || Math.abs(deltaY) < 24) {
                    if (type == 1) {
                        result = super.onInterceptTouchEvent(event);
                        break;
                    } else {
                        result = super.onTouchEvent(event);
                        break;
                    }
                } else {
                    // The new Y must lie strictly between collapsedY and expandedY. A drag that
                    // would reach or pass an end is not applied, so the layout stays at its last
                    // in-range position.
                    if (Math.abs(deltaY) > 24 && Math.abs(deltaY) > Math.abs(deltaX) && touchStartY + deltaY - collapsedY > 0 && touchStartY + deltaY - expandedY < 0) {
                        setContentOffset(touchStartY + deltaY);
                        moved = true;
                        dispatchProgress();
                        if (type == 1) {
                           // From the intercept path, true takes the rest of the gesture away from
                           // the child that received ACTION_DOWN.
                           result = true;
                            break;
                        }
                    } else {
                        // Already at one end and dragged further past it: the event is ignored and
                        // false is returned.
                        if (getY() == collapsedY && deltaY < -24) {
                            break;
                        }
                        if (getY() == expandedY && deltaY > 24) {
                           result = false;
                            break;
                        }
                        if (Math.abs(deltaY) < 24) {
                            super.onTouchEvent(event);
                        }
                        moved = false;
                       result = false;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getY() == collapsedY || getY() == expandedY) {
                    if (type == 1) {
                        super.onInterceptTouchEvent(event);
                    } else {
                        super.onTouchEvent(event);
                    }
                } else {
                    // Snaps to whichever end is nearer. With collapsedY 200 and expandedY 600 the
                    // midpoint is 400, so a release at 350 animates to 200 and a release at 450
                    // animates to 600.
                    float value = collapsedY + (expandedY - collapsedY)/2;

                    value = getY() < value ? collapsedY : expandedY;
                    animateTo((int) value);
                }
                // After a drag, the intercept path returns true on release, which keeps the child
                // from treating the gesture as a click.
                result = moved;
                break;
            default:
                if (type == 1) {
                    result = super.onInterceptTouchEvent(event);
                    break;
                } else {
                    result = super.onTouchEvent(event);
                    break;
                }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View view;
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            // Children are measured with an unspecified height, so each one reports its full
            // natural height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = view.getMeasuredHeight();
            if (h > height) {
                height = h;
            }
        }
        // The layout takes its tallest child's height unless maxHeight is positive. For children
        // of 300 and 500 px with maxHeight 400, the height is exactly 400.
        if (maxHeight <= 0 || maxHeight == height) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

    private void setContentOffset(float offset) {
        // The offset is an absolute Y in the parent. Subtracting getTop makes getY() equal to the
        // offset afterwards.
        setTranslationY(offset - getTop());
    }

    private void animateTo(int y) {
        scroller.setFinalX((int) getX());
        scroller.setFinalY(y);
        // Friction affects only flings. The startScroll below runs for the Scroller's default
        // duration.
        scroller.setFriction(200);
        scroller.startScroll((int) getX(), (int) getY(), 0, (int) (y - getY()));
        postInvalidate();
    }

    private void dispatchProgress() {
        if (callback != null) {
            // 0 at expandedY and 100 at collapsedY. With expandedY 600, collapsedY 200 and Y 400,
            // this gives 200 * 100 / 400 = 50.
            callback.onProgress((expandedY - getY()) * 100 / (expandedY - collapsedY));
        }
    }
}
