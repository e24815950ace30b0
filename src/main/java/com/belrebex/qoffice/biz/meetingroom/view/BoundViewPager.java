/*
 * Extends a height-wrapping pager so that a drag out past either end is reported. Each gesture's
 * down X is stored, the first move is compared with it to fire onSwipeOutStart or onSwipeOutEnd,
 * and paging then goes on as usual.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belrebex.component.widget.viewpager.WrapHeightViewPage;

public class BoundViewPager extends WrapHeightViewPage {

  SwipeOutListener listener;
  /**
   * Reset on each down event and set on the first move, even when neither end matches, so a
   * gesture is checked and reported at most once.
   */
  private boolean swipeTriggered = false;
  private float downX;


  public BoundViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public void setOnSwipeOutListener(SwipeOutListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    float currentX = event.getX();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        swipeTriggered = false;
        downX = currentX;
        break;
      case MotionEvent.ACTION_MOVE:
        if (listener != null) {
          if (!swipeTriggered) {
            // A finger moving right on the first page, e.g. down at 100 and moving to 140, is a
            // swipe out at the start.
            if (downX < currentX && getCurrentItem() == 0) {
              listener.onSwipeOutStart();
            } else if (downX > currentX && getCurrentItem() == getAdapter().getCount() - 1) {
              listener.onSwipeOutEnd();
            }
            swipeTriggered = true;
          }
        }
        break;
    }
    // The result always comes from the superclass, so a swipe-out report never takes the gesture
    // away from paging.
    return super.onInterceptTouchEvent(event);
  }


  public interface SwipeOutListener {

    void onSwipeOutStart();

    void onSwipeOutEnd();
  }
}
