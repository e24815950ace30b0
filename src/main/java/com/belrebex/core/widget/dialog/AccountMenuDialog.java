/*
 * Builds the sub-menu in code: one centred text row per sub-menu, stacked in a white column inside
 * a dialog window anchored bottom-left and shifted right to the tapped menu's column. A tap on a
 * row dismisses the dialog, then hands the menu and record id to CoreHelper; a tap outside just
 * closes it.
 */
package com.belrebex.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.openaccount.model.AccountMenu;

import java.util.List;

/**
 * The sub-menu of an official account's menu bar: a column of entries shown above the tapped
 * menu (position of menuCount equal columns). An entry opens through CoreHelper.openAccountMenu.
 */
public class AccountMenuDialog extends Dialog {

    public AccountMenuDialog(final Activity activity, final String recordId, List<AccountMenu> subMenus,
                             int menuCount, int position) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (final AccountMenu menu : subMenus) {
            TextView item = new TextView(activity);
            item.setText(menu.getName());
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    CoreHelper.openAccountMenu(activity, recordId, menu);
                }
            });
            list.addView(item);
        }
        setContentView(list);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // The screen is split into menuCount equal columns, and max stops a count of zero from
            // dividing by zero. Example: 1080px wide with 3 menus gives 360px columns, and
            // position 2 puts the window at x = 720.
            int columnWidth = screenWidth / Math.max(1, menuCount);
            // A transparent window background drops the default dialog frame, so only the white
            // column shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.width = columnWidth;
            params.x = columnWidth * position;
            // Raises the window 50dp from the bottom edge, which is 100px at density 2.0.
            params.y = (int) (50 * activity.getResources().getDisplayMetrics().density);
            window.setAttributes(params);
        }
    }
}
