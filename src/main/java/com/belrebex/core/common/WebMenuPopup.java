/*
 * Builds and shows a popup action menu for a web page, rebuilding the item list every time it is
 * shown or given new menus. With no page-supplied menus it offers built-in items: send (only when
 * logged in), then delete or collect depending on whether a current name is set, then open, copy
 * and reload. With supplied menus it lists their names and selects the one matching the current
 * name. A tap dismisses the popup and reports either the supplied menu's action or the built-in
 * item's display text to the listener.
 */
package com.belrebex.core.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.jsbridge.model.WebMenu;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.ActionMenu.ActionItem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.List;

public class WebMenuPopup {

    private Context context;

    private ActionMenu popup;

    private List<WebMenu> menus;

    private OnActionListener listener;

    /**
     * In built-in mode a non-empty value swaps the collect item for delete; in supplied-menu mode
     * it picks which item is shown as selected.
     */
    private String currentName;

    public WebMenuPopup(Context context, List<WebMenu> menus, String currentName, OnActionListener listener) {
        this.context = context;
        this.menus = menus;
        this.currentName = currentName;
        this.listener = listener;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    private void buildMenu() {
        // Stays -1 when nothing matches, and that -1 is passed unchanged to setSelectedIndex.
        int currentIndex = -1;
        List<ActionItem> items = new ArrayList<>();
        if (menus == null || menus.size() == 0) {
            if (LoginDataManager.getInstance().isLoggedIn()) {
                items.add(new ActionItem(context.getString(R.string.icon_font_wo2), context.getString(R.string.webview_send)));
            }
            if (!TextUtils.isEmpty(currentName)) {
                items.add(new ActionItem(context.getString(R.string.icon_font_yishanchu), context.getString(R.string.delete)));
            } else {
                items.add(new ActionItem(context.getString(R.string.icon_font_shoucang), context.getString(R.string.webview_collect)));
            }
            items.add(new ActionItem(context.getString(R.string.icon_font_liulanqi), context.getString(R.string.webview_open)));
            items.add(new ActionItem(context.getString(R.string.icon_font_lianjie), context.getString(R.string.webview_copy)));
            items.add(new ActionItem(context.getString(R.string.icon_font_shuaxin), context.getString(R.string.webview_reload)));
        } else {
            int size = menus.size();
            for (int i = 0; i < size; i++) {
                WebMenu webMenu = menus.get(i);
                ActionItem actionItem = new ActionItem();
                actionItem.contentText = webMenu.getName();
                items.add(actionItem);
                // Example: menus named A, B and C with currentName "B" give currentIndex 1; if
                // several names match, the last match wins.
                if (!TextUtils.isEmpty(currentName) && webMenu.getName().equals(currentName)) {
                    currentIndex = i;
                }
            }
        }
        final int finalCurrentIndex = currentIndex;
        popup = new ActionMenu(context, items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                // Relies on each clicked item view carrying its Integer position as its tag; that
                // position indexes menus when they are non-empty and the built-in items otherwise.
                int position = (int) v.getTag();
                if (menus != null && menus.size() > 0) {
                    WebMenu webMenu = menus.get(position);
                    // A supplied menu with an empty action is dismissed without notifying the
                    // listener.
                    if (!TextUtils.isEmpty(webMenu.getAction()) && listener != null) {
                        listener.onActionSelected(webMenu.getAction());
                    }
                } else {
                    ActionItem actionItem = items.get(position);
                    if (listener != null) {
                        // Built-in items report their localized display text, so the listener must
                        // compare against the same string resources to tell them apart.
                        listener.onActionSelected(actionItem.contentText);
                    }
                }
            }
        });
        popup.setSelectedIndex(finalCurrentIndex);
    }

    public void setMenus(List<WebMenu> menus) {
        this.menus = menus;
        buildMenu();
    }

    public void showAt(View view) {
        // Rebuilding on each show picks up changes to login state and currentName made since the
        // last build.
        buildMenu();
        if (popup != null) {
            // The context is cast to AppBaseActivity, so this popup must be constructed with such
            // an activity.
            popup.show(view, (AppBaseActivity) context);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        if (popup != null) {
            return popup.isShowing();
        }
        return false;
    }

    public interface OnActionListener {

        void onActionSelected(String action);
    }

}
