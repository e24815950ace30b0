/*
 * Sizes a FrameLayout so that its content area, inside the padding, matches a width-to-height
 * ratio. setAspectRatio stores the ratio and asks for a new layout only when the value changes,
 * and onMeasure reads it. onMeasure changes one side of the size the parent offers and then
 * measures again with exact specs. When a crop size is present, the ratio is bypassed: the view
 * takes that size and places its first child at the origin. Until a positive ratio is set, the
 * parent's specs pass through unchanged.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrebex.qoffice.biz.video.camera2.CameraSize;

/**
 * A {@link FrameLayout} that will try to resize itself to meet aspect ratio requirements.
 */
public class AspectFrameLayout extends FrameLayout {
    /**
     * -1 marks "no ratio". onMeasure acts only when the ratio is above 0, so both -1 and 0 leave
     * the parent's specs alone.
     */
    private double aspectRatio = -1;

    @Nullable
    private CameraSize cropSize = null;

    private int cropWidth;
    private int cropHeight;

    public AspectFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AspectFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the aspect ratio.
     */
    public void setAspectRatio(double aspectRatio) {
        // Negative ratios are rejected. Zero is accepted, but it turns ratio sizing off.
        if (aspectRatio < 0) {
            throw new IllegalArgumentException();
        }

        // An equal value skips requestLayout, so repeated calls with the same ratio cost nothing.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A crop size wins over the ratio. Because this returns before super.onMeasure, this pass
        // measures no children.
        if(cropSize != null){
            setMeasuredDimension(cropSize.getWidth(), cropSize.getHeight());

            return;
        }
        if (aspectRatio > 0) {
            int initialWidth = MeasureSpec.getSize(widthSpec);
            int initialHeight = MeasureSpec.getSize(heightSpec);

            // Padding is removed first so the ratio applies to the content area, and it is added
            // back before the new specs are built.
            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            initialWidth -= horizontalPadding;
            initialHeight -= verticalPadding;

            final double viewAspectRatio = (double) initialWidth / initialHeight;
            // Example: target 1.5 in a 900x900 content area gives view ratio 1.0 and difference
            // 0.5, so the width becomes 900*1.5 = 1350. Target 1.5 in 1000x500 gives 1.5/2.0-1 =
            // -0.25, so the height becomes 1000/1.5 = 666.
            final double aspectDifference = aspectRatio / viewAspectRatio - 1;

            // Within 1% the offered specs are kept as they are, which avoids re-measuring over
            // rounding noise.
            if (Math.abs(aspectDifference) < 0.01) {
                // No changes on aspect ratio.
            } else {
                if (aspectDifference > 0) {
                    // width priority
                    initialWidth = (int) (initialHeight * aspectRatio);
                } else {
                    // height priority
                    initialHeight = (int) (initialWidth / aspectRatio);
                }
                initialWidth += horizontalPadding;
                initialHeight += verticalPadding;

                // EXACTLY forces the FrameLayout to take the computed size, whatever mode the
                // parent used.
                widthSpec = MeasureSpec.makeMeasureSpec(initialWidth, MeasureSpec.EXACTLY);
                heightSpec = MeasureSpec.makeMeasureSpec(initialHeight, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // In crop mode only the first child is laid out, at 0,0 with the cropWidth by cropHeight
        // size. Any other children are not positioned.
        if (cropSize != null && getChildAt(0) != null) {
            getChildAt(0).layout(0, 0, cropWidth, cropHeight);
            return;
        }
        // Let the base class do layout.
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Returns the crop height. cropSize must be non-null before this is called.
     */
    public int getCroppSize(){
        return cropSize.getHeight();
    }
}
