/*
 * Shows a text tip in a popup whose layout has a downward arrow, placing the popup so the arrow
 * points at the center of an anchor view. setTipText must run before the position is calculated,
 * since it inflates the layout and finds the arrow view the arithmetic reads.
 */
package com.belrebex.core.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

public class TipPopupWindow extends BasePopupWindow {
    protected int positionX = -1;
    protected int positionY = -1;
    private ImageView arrowView;
    private int arrowCenterX = 0;
    private int arrowBottomMargin = 0;

    public TipPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected Point calculatePosition(View anchor) {
        updatePosition(anchor);
        return new Point(positionX, positionY);
    }

    private void updatePosition(View src) {
        // With a null anchor the last computed position, or -1 for both at first, is returned.
        if (null != src) {
            int[] location = new int[2];
            src.getLocationOnScreen(location);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)arrowView
                    .getLayoutParams();
            arrowCenterX = layoutParams.leftMargin + arrowView.getMeasuredWidth() / 2;
            arrowBottomMargin = layoutParams.bottomMargin;
            // Example: an anchor at x 100 and 80 wide centers at 140; an arrow with left margin 20
            // and width 16 centers at 28, so the popup's left edge goes to 112.
            positionX = location[0] + (src.getMeasuredWidth() / 2) - arrowCenterX;
            positionY = location[1] - verticalOffset - arrowBottomMargin;
        }
    }

    public void setAnimationStyle(int animAction) {
        popupWindow.setAnimationStyle(animAction);
    }

    public void setTipText(String text) {
        View v = LayoutInflater.from(context).inflate(R.layout.qmui_popup_layout, null, false);
        arrowView = (ImageView) v.findViewById(R.id.arrow_down);
        TextView tv = (TextView) v.findViewById(R.id.context_tv);
        tv.setText(text);
        super.setContentView(v);
    }
}
