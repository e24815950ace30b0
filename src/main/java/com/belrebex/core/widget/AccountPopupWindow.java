/*
 * Popup window that tints the activity's status bar while it is visible. Each of the four
 * overridden show methods first lets PopupWindow display the popup, then, on API 23 and above,
 * applies the gray status bar color. The dismiss listener bound in the constructor restores the
 * title background color. The activity is kept for both steps, so it must be the one whose status
 * bar should change.
 */
package com.belrebex.core.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.belrebex.core.util.UiHelper;
import com.belrebex.uban.R;

public class AccountPopupWindow extends PopupWindow {

    private Activity activity;

    public AccountPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
        // Bound once here so that every dismissal, however it is triggered, restores the status
        // bar color.
        bindDismissListener(activity);
    }

    private void bindDismissListener(final Activity activity) {
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (Build.VERSION.SDK_INT >= 23) {
                    int color = activity.getResources().getColor(R.color.title_background);
                    UiHelper.applyStatusBarStyle(activity, color);
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyStatusBarColor();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        applyStatusBarColor();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        applyStatusBarColor();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyStatusBarColor();
    }

    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= 23) {
            int color = activity.getResources().getColor(R.color.c_gray4);
            UiHelper.applyStatusBarStyle(activity, color);
        }
    }
}
