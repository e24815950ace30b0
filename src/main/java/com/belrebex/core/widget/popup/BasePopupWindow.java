package com.belrebex.core.widget.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup placed by its subclass relative to an anchor view. Before placing, the content is
 * measured and verticalOffset set to its height, so a subclass can put the popup above the
 * anchor. Touches outside close it.
 */
public abstract class BasePopupWindow {

    protected final Context context;
    protected final PopupWindow popupWindow;
    protected int verticalOffset;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /** Screen position of the popup's top-left corner for this anchor. */
    protected abstract Point calculatePosition(View anchor);

    public void setContentView(View view) {
        popupWindow.setContentView(view);
    }

    public void show(View anchor) {
        View content = popupWindow.getContentView();
        if (content == null) {
            return;
        }
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        verticalOffset = content.getMeasuredHeight();
        Point point = calculatePosition(anchor);
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, point.x, point.y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
