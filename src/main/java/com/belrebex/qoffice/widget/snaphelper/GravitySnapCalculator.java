/*
 * Works out which child of a RecyclerView with a LinearLayoutManager or GridLayoutManager to snap
 * to for START, TOP, END or BOTTOM gravity, and how far to scroll to line it up with that edge.
 * findSnapView picks the view and records whether one was found. calculateDistanceToFinalSnap
 * turns the chosen view into an x/y scroll offset. The scroll listener added in
 * attachToRecyclerView reports the snapped adapter position once scrolling stops. The RTL flag,
 * read on attach, swaps start and end edges in both steps.
 */
package com.belrebex.qoffice.widget.snaphelper;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import java.util.Locale;

class GravitySnapCalculator {

    private GravitySnapHelper.SnapListener snapListener;

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Each helper is created on first use and then reused, so it stays bound to the first layout
     * manager passed in.
     */
    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    /**
     * Read from the default locale on attach, but only for START or END gravity; for TOP and
     * BOTTOM it stays false.
     */
    private boolean isRtl;
    /**
     * Set by every findSnapView call; the idle callback reports a position only when the last
     * search found a view.
     */
    private boolean hasSnapView;
    /**
     * When the far end of the list is fully visible, true keeps the edge child as the target
     * instead of returning no snap view.
     */
    private boolean snapToPadding;

    /**
     * Expected to be Gravity.START, TOP, END or BOTTOM; any other value makes findSnapView return
     * null.
     */
    private int gravity;

    GravitySnapCalculator(int gravity, boolean snapToPadding,
                          GravitySnapHelper.SnapListener snapListener) {
        this.gravity = gravity;
        this.snapToPadding = snapToPadding;
        this.snapListener = snapListener;
        // Once a scroll settles on a snapped view, the snap listener hears its position.
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The view is searched for again on idle so the reported position is where the
                // list settled; hasSnapView skips that search when the last one found nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasSnapView) {
                    View view = findSnapView(recyclerView.getLayoutManager());
                    if (view != null) {
                        snapListener.onSnap(recyclerView.getChildAdapterPosition(view));
                    }
                }
            }
        };
    }

    /**
     * Clears the fling listener of the given RecyclerView, resolves the layout direction for
     * START/END gravity and adds the scroll listener when a snap listener is set.
     * Does nothing if {@code recyclerView} is {@code null}.
     *
     * @param recyclerView The RecyclerView instance to attach to.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(null);
            if (gravity == Gravity.START || gravity == Gravity.END) {
                isRtl = isRtlLayout();
            }
            if (snapListener != null) {
                recyclerView.addOnScrollListener(scrollListener);
            }
        }
    }

    private boolean isRtlLayout() {
        // Layout direction from locale exists only from API 17, so older devices always count as
        // left-to-right.
        return Build.VERSION.SDK_INT >= 17 &&
                TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                        == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Returns {x, y} distances from the target's snapping edge to the padded list edge, with 0 on
     * an axis that cannot scroll. Any gravity other than START uses the end edge horizontally, and
     * any other than TOP uses it vertically. Example: LTR, START, decorated start 130, left
     * padding 16 gives out[0] = 114.
     */
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager,
            View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            }
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            }
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * Only LinearLayoutManager and subclasses such as GridLayoutManager get a snap view; START and
     * END search horizontally, TOP and BOTTOM vertically.
     */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        boolean isLinear = layoutManager instanceof LinearLayoutManager;
        View view = null;
        if (isLinear) {
            switch (gravity) {
                case Gravity.START:
                    view = findStartView(layoutManager, getHorizontalHelper(layoutManager));
                    break;
                case Gravity.TOP:
                    view = findStartView(layoutManager, getVerticalHelper(layoutManager));
                    break;
                case Gravity.END:
                    view = findEndView(layoutManager, getHorizontalHelper(layoutManager));
                    break;
                case Gravity.BOTTOM:
                    view = findEndView(layoutManager, getVerticalHelper(layoutManager));
                    break;
            }
        }

        this.hasSnapView = view != null;
        return view;
    }

    /**
     * Signed distance from the decorated start to the padded start, negative when the view sits
     * before it. In RTL it hops once to distanceToEnd with forceLayoutDirection true, which stops
     * the two methods calling each other forever.
     */
    private int distanceToStart(View targetView, OrientationHelper helper,
                                boolean forceLayoutDirection) {
        if (forceLayoutDirection || !isRtl) {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        } else {
            return distanceToEnd(targetView, helper, true);
        }
    }

    /**
     * Mirror of distanceToStart, using decorated end and padded end; the forced flag again ends
     * the RTL swap after one hop.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper,
                              boolean forceLayoutDirection) {
        if (forceLayoutDirection || !isRtl) {
            return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        } else {
            return distanceToStart(targetView, helper, true);
        }
    }

    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            boolean reverseLayout = linearManager.getReverseLayout();
            int firstVisibleChildPosition = reverseLayout ?
                    linearManager.findLastVisibleItemPosition() :
                    linearManager.findFirstVisibleItemPosition();
            // Equals the span count for a grid, so a step moves one whole row; for example, with
            // span 3, position 6 steps to 9.
            int offset = layoutManager instanceof GridLayoutManager ?
                    ((GridLayoutManager) layoutManager).getSpanCount() - 1 + 1 :
                    1;

            if (firstVisibleChildPosition == RecyclerView.NO_POSITION) {
                return null;
            }

            View firstChildView = layoutManager.findViewByPosition(firstVisibleChildPosition);
            // Fraction of the first child still inside the list: its decorated end over its size,
            // or in RTL the space from its start to the total over its size. A 200 px item ending
            // at 150 gives 0.75.
            float firstChildRate = isRtl ?
                    (float) (helper.getTotalSpace() - helper.getDecoratedStart(firstChildView))
                            / helper.getDecoratedMeasurement(firstChildView) :
                    (float) helper.getDecoratedEnd(firstChildView)
                            / helper.getDecoratedMeasurement(firstChildView);

            // True once the far end of the adapter is fully visible, where there is no room left
            // to scroll further.
            boolean isLastItem = reverseLayout
                    ? linearManager.findFirstCompletelyVisibleItemPosition() == 0
                    : linearManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1;

            // A child more than half visible is kept. At the list end it is kept only with
            // snapToPadding, otherwise there is no snap. A child at 0.4 is passed over for the one
            // a step or a row on.
            if ((firstChildRate > 0.5f && !isLastItem)
                    || (snapToPadding && isLastItem)) {
                return firstChildView;
            } else if (isLastItem) {
                return null;
            } else {
                return reverseLayout ?
                        layoutManager.findViewByPosition(
                                firstVisibleChildPosition - offset) :
                        layoutManager.findViewByPosition(
                                firstVisibleChildPosition + offset);
            }
        }
        return null;
    }

    private View findEndView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
            boolean reverseLayout = linearManager.getReverseLayout();
            int lastVisibleChildPosition = reverseLayout ?
                    linearManager.findFirstVisibleItemPosition() :
                    linearManager.findLastVisibleItemPosition();
            int offset = layoutManager instanceof GridLayoutManager ?
                    ((GridLayoutManager) layoutManager).getSpanCount() - 1 + 1 :
                    1;

            if (lastVisibleChildPosition == RecyclerView.NO_POSITION) {
                return null;
            }

            View lastChildView = layoutManager.findViewByPosition(lastVisibleChildPosition);
            // Fraction of the last child still inside, measured from the end edge; with total
            // 1000, start 880 and size 200 in LTR it is 0.6, so the child is kept.
            float lastChildRate = isRtl ?
                    (float) helper.getDecoratedEnd(lastChildView)
                            / helper.getDecoratedMeasurement(lastChildView) :
                    (float) (helper.getTotalSpace() - helper.getDecoratedStart(lastChildView))
                            / helper.getDecoratedMeasurement(lastChildView);
            // True once position 0, or the last position when reversed, is fully visible, meaning
            // the list is at its beginning.
            boolean isFirstItem = reverseLayout
                    ? linearManager.findLastCompletelyVisibleItemPosition()
                    == layoutManager.getItemCount() - 1
                    : linearManager.findFirstCompletelyVisibleItemPosition() == 0;

            if ((lastChildRate > 0.5f && !isFirstItem)
                    || (snapToPadding && isFirstItem)) {
                return lastChildView;
            } else if (isFirstItem) {
                return null;
            } else {
                return reverseLayout ?
                        layoutManager.findViewByPosition(
                                lastVisibleChildPosition + offset) :
                        layoutManager.findViewByPosition(
                                lastVisibleChildPosition - offset);
            }
        }
        return null;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
