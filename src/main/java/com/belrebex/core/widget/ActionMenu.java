/*
 * Drop-down action menu built from a list of items, each row showing an optional icon text and a
 * label. Callers set the items, a click listener and optionally a selected index, then call
 * showAtView or showAtOffset. That call rebuilds the rows and a fresh PopupWindow from the current
 * items every time, so setItems takes effect on the next show. The selected row uses the brand
 * color, rows with their own color use it, and other rows use default gray and dark colors.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.PopupWindowCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.AppBaseActivity;

import java.util.List;

public class ActionMenu {

    /**
     * Data for one row. A textColor of 0 means no custom color, and the row falls back to the
     * default colors.
     */
    public static class ActionItem {
        public String iconText;

        public String contentText;

        public int textColor;

        public ActionItem() {

        }

        public ActionItem(String iconText, String contentText) {
            super();
            this.iconText = iconText;
            this.contentText = contentText;
        }

        public ActionItem(String iconText, String contentText, int textColor) {
            super();
            this.iconText = iconText;
            this.contentText = contentText;
            this.textColor = textColor;
        }

        /**
         * Two items are equal when their contentText matches or both are null. Icon text and color
         * are ignored, and hashCode follows the same rule.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ActionItem actionItem = (ActionItem) obj;
            return contentText != null ? contentText.equals(actionItem.contentText) : actionItem.contentText == null;
        }

        @Override
        public int hashCode() {
            return contentText != null ? contentText.hashCode() : 0;
        }
    }

    private ViewGroup contentView;

    private List<ActionItem> items;

    private PopupWindow popupWindow;

    private Context context;

    /**
     * Position of the highlighted row, with -1 meaning none. It is kept across rebuilds, so it
     * applies the next time the rows are built.
     */
    private int selectedIndex = -1;

    private View.OnClickListener itemClickListener;

    public ActionMenu(Context context, List<ActionItem> items) {
        super();
        this.context = context;
        this.items = items;
    }

    public ActionMenu(Context context, List<ActionItem> items, View.OnClickListener itemClickListener) {
        super();
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Negative indexes are ignored. A valid index is stored even before any rows exist. Rows are
     * recolored in place only when the menu has been built and the index is below its row count;
     * otherwise the stored value waits for the next build.
     */
    public void setSelectedIndex(int index) {
        if (index < 0) {
            return;
        }

        selectedIndex = index;
        if (contentView == null || contentView.getChildCount() <= 0) {
            return;
        }

        if (index >= contentView.getChildCount()) {
            return;
        }

        for (int i = 0; i < contentView.getChildCount(); i++) {
            View popupView = contentView.getChildAt(i);
            TextView icon = (TextView) popupView.findViewById(R.id.popupview_icon);
            TextView content = (TextView) popupView.findViewById(R.id.popupview_content);
            if (i == selectedIndex) {
                icon.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                content.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
            } else if (items != null && i < items.size() && items.get(i).textColor != 0) {
                icon.setTextColor(items.get(i).textColor);
                content.setTextColor(items.get(i).textColor);
            } else {
                icon.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                content.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));

            }
        }

    }

    public void setItems(List<ActionItem> items) {
        this.items = items;
    }

    /**
     * Reuses the inflated container but clears it first. It then inflates one row per item, colors
     * and fills that row, and grows the menu width to fit the widest row before wrapping the
     * container in a new PopupWindow.
     */
    private void buildContent() {
        if (contentView == null) {
            contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.top_right_pop_layout, null);
        }
        contentView.removeAllViews();

        // Starting width, which can only grow. For example, where 1dp is 2px the floor is 260px; a
        // 50px label with an icon needs 50 + 190 = 240px, so the width stays 260px.
        int maxWidth = DensityUtils.dp2px(context, 130);

        if (CollectionUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                ActionItem item = items.get(i);
                View convertView = LayoutInflater.from(context).inflate(R.layout.top_right_pop_item, null);
                // The first row has no divider above it.
                if (i == 0) {
                    convertView.findViewById(R.id.divide).setVisibility(View.GONE);
                }
                TextView icon = (TextView) convertView.findViewById(R.id.popupview_icon);
                TextView content = (TextView) convertView.findViewById(R.id.popupview_content);
                if (i == selectedIndex) {
                    icon.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                    content.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                } else if (item.textColor != 0) {
                    icon.setTextColor(item.textColor);
                    content.setTextColor(item.textColor);
                } else {
                    icon.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                    content.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));
                }

                if (TextUtils.isEmpty(item.iconText)) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setText(item.iconText);
                }

                content.setText(item.contentText);
                int contentWidth = DensityUtils.measureText(content, item.contentText);
                // reserve extra room beside the text, more when an icon is shown
                if (!TextUtils.isEmpty(item.iconText)) {
                    int allWidth = contentWidth + DensityUtils.dp2px(context, 95);
                    if (allWidth > maxWidth) {
                        maxWidth = allWidth;
                    }
                } else {
                    int allWidth = contentWidth + DensityUtils.dp2px(context, 60);
                    if (allWidth > maxWidth) {
                        maxWidth = allWidth;
                    }
                }

                // Measuring with unspecified specs gives the row's natural width, which raises the
                // menu width if the layout needs more than the estimate.
                convertView.measure(0, 0);
                if (convertView.getMeasuredWidth() > maxWidth) {
                    maxWidth = convertView.getMeasuredWidth();
                }

                // The tag carries the row position, so one shared click listener can tell the rows
                // apart.
                convertView.setTag(i);
                convertView.setOnClickListener(itemClickListener);

                contentView.addView(convertView);
            }
        }
        popupWindow = new PopupWindow(contentView, maxWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        // Any touch that reaches the container's own listener closes the menu; returning false
        // leaves the event unconsumed.
        contentView.setOnTouchListener((v, event) -> {
            dismiss();
            return false;
        });
    }

    /**
     * Computes the horizontal offset as the distance from the target's left edge (its x plus its
     * parent's x) to the screen's right edge, with an 8dp vertical offset. For example, a 1080px
     * screen with parent x 0 and target x 900 gives an offset of 180.
     */
    public void showAtView(View targetView, AppBaseActivity activity) {
        float x = targetView.getX();
        float parentX = ((View) targetView.getParent()).getX();
        int offset = (int) (context.getResources().getDisplayMetrics().widthPixels - parentX - x);
        showAtOffset(targetView, offset, DensityUtils.dp2px(context, 8), activity);
    }

    /**
     * Does nothing when there are no items. The offsets are negated, so positive values shift the
     * menu left and up from the drop-down position under the target.
     */
    public void showAtOffset(View targetView, int xoffset, int yoffset, AppBaseActivity activity) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        buildContent();
        // The popup is first shown while not focusable, and the activity then switches to
        // immersive full screen. Only after that is focus enabled and pushed to the showing popup
        // with update().
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.update();

        PopupWindowCompat.showAsDropDown(popupWindow, targetView, -xoffset, -yoffset, 0);
        activity.fullScreenImmersive();
        popupWindow.setFocusable(true);
        popupWindow.update();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isMenuShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        } else {
            return false;
        }
    }


    /**
     * The methods from here on are aliases that delegate to the methods above.
     */
    public void show(View targetView, AppBaseActivity activity) {
        showAtView(targetView, activity);
    }

    public boolean isShowing() {
        return isMenuShowing();
    }

    public void dismissMenu() {
        dismiss();
    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    public void show(View targetView, int xoffset, int yoffset, AppBaseActivity activity) {
        showAtOffset(targetView, xoffset, yoffset, activity);
    }
}
