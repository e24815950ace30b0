/*
 * setData replaces the button row and starts a roll that advances the current button every three
 * seconds, wrapping to the first after the last. A tap selects a button without restarting the
 * timer, so the next step continues from the tapped one. select, the roll runnable and the click
 * listeners share the data, the current index and the button views, which line up one to one with
 * data.buttons. Attaching restarts the roll and detaching stops it.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A title, a subtitle, a picture and a row of buttons under it, then a foot tip. The buttons
 * take turns every few seconds; the current one is highlighted and its picture shown. Tapping a
 * button shows it at once.
 */
public class RollPagerBtnView extends LinearLayout {

    private static final long ROLL_MILLIS = 3000;

    /** One button: its label, its font icon and the picture shown while it is current. */
    public static class PageButton {
        public final String text;
        public final String icon;
        public final int imageRes;

        public PageButton(String text, String icon, int imageRes) {
            this.text = text;
            this.icon = icon;
            this.imageRes = imageRes;
        }
    }

    public static class PageData {
        public String title;
        public String subTitle;
        public String footTip;
        public List<PageButton> buttons = new ArrayList<>();
    }

    private final TextView titleView;
    private final TextView subTitleView;
    private final ImageView imageView;
    private final LinearLayout buttonRow;
    private final TextView footView;
    private final List<TextView> buttonViews = new ArrayList<>();
    private PageData data;
    private int current;
    /**
     * Reposts itself after each step; with three buttons and current 2, the next step selects (2 +
     * 1) % 3 = 0.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // Ends the cycle when there is no data or no buttons, since nothing is posted again.
            if (data != null && !data.buttons.isEmpty()) {
                select((current + 1) % data.buttons.size());
                postDelayed(this, ROLL_MILLIS);
            }
        }
    };

    public RollPagerBtnView(Context context) {
        this(context, null);
    }

    /**
     * Children are added top to bottom: title, subtitle, picture, button row, foot tip.
     */
    public RollPagerBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = addText(18);
        subTitleView = addText(14);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        buttonRow = new LinearLayout(context);
        addView(buttonRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footView = addText(12);
    }

    private TextView addText(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setData(PageData data) {
        this.data = data;
        showText(titleView, data.title);
        showText(subTitleView, data.subTitle);
        showText(footView, data.footTip);
        // Old buttons are dropped so that indices in buttonViews match the new list.
        buttonRow.removeAllViews();
        buttonViews.clear();
        for (int i = 0; i < data.buttons.size(); i++) {
            final int index = i;
            PageButton button = data.buttons.get(i);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(button.icon + "\n" + button.text);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // Zero width with weight 1 gives every button an equal share of the row.
            buttonRow.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            buttonViews.add(view);
        }
        // Clears a pending step first so that repeated setData calls do not stack timers.
        removeCallbacks(roll);
        if (!data.buttons.isEmpty()) {
            select(0);
            postDelayed(roll, ROLL_MILLIS);
        }
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void select(int index) {
        // index must be within data.buttons; the picture follows the button, and every other
        // button is dimmed to half opacity.
        current = index;
        imageView.setImageResource(data.buttons.get(index).imageRes);
        for (int i = 0; i < buttonViews.size(); i++) {
            buttonViews.get(i).setAlpha(i == index ? 1f : 0.5f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a single pending step when setData already posted one.
        removeCallbacks(roll);
        if (data != null && !data.buttons.isEmpty()) {
            postDelayed(roll, ROLL_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting step so it does not keep running while detached.
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
