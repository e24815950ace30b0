/*
 * A settings row with a title and three reminder chips. The app chip only shows a hint toast,
 * while the message and phone chips toggle on tap. Layout attributes supply the title and which
 * divider lines show. setChecked sets both states from outside, and setCallbacks installs the
 * predicates that decide whether a tap's toggle is kept. Every state change goes through
 * refreshViews, which redraws the title, chip colors and dividers together.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.annimon.stream.function.Predicate;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.uban.R;

public class NotifyWayItemView extends RelativeLayout{
    private View topLine;
    private View bottomLine;
    private TextView titleTv;
    private TextView appRemindTv;
    private TextView msgRemindTv;
    private TextView phoneRemindTv;
    
    private String title;
    /**
     * Checked states start false and change only through setChecked or an accepted tap.
     */
    private boolean msgRemindChecked;
    private boolean phoneRemindChecked;
    /**
     * Each predicate receives the proposed new state and returns true to accept it; with no
     * predicate set, taps on that chip do nothing.
     */
    private Predicate<Boolean> msgRemindCallback;
    private Predicate<Boolean> phoneRemindCallback;
    /**
     * Selects divider lines: 0 none, 1 top, 2 bottom, 3 both.
     */
    private int lineStyle;
    
    public NotifyWayItemView(Context context) {
        super(context);
        initView(null);
    }
    
    public NotifyWayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }
    
    public NotifyWayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }
    
    public NotifyWayItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }
    
    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.notify_way_item_view, this);
        
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        titleTv = findViewById(R.id.title_tv);
        appRemindTv = findViewById(R.id.app_remind_tv);
        msgRemindTv = findViewById(R.id.msg_remind_tv);
        phoneRemindTv = findViewById(R.id.phone_remind_tv);
        
        // Without attributes, as with the one-argument constructor, title stays null and lineStyle
        // stays 0, so both dividers are hidden.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, com.belrebex.base.R.styleable.NotifyWayItemView);
            // index 1: title text, index 0: line style
            title = typedArray.getString(1);
            lineStyle = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        
        bindListeners();
        refreshViews();
    }
    
    private void bindListeners() {
        appRemindTv.setOnClickListener(v -> ToastUtils.showToast(getContext(), getContext().getString(R.string.meet_app_remind_hint)));
        msgRemindTv.setOnClickListener(v -> {
            if (msgRemindCallback != null) {
                // The flag flips only after the predicate accepts: tapping an unchecked chip calls
                // test(true), and if that returns false the chip stays unchecked and is not
                // redrawn.
                if (msgRemindCallback.test(!msgRemindChecked)) {
                    msgRemindChecked = !msgRemindChecked;
                    refreshViews();
                }
            }
        });
        phoneRemindTv.setOnClickListener(v -> {
            if (phoneRemindCallback != null) {
                if (phoneRemindCallback.test(!phoneRemindChecked)) {
                    phoneRemindChecked = !phoneRemindChecked;
                    refreshViews();
                }
            }
        });
    }
    
    /**
     * Stores the predicates without redrawing or invoking them; they only run on later taps.
     */
    public void setCallbacks(Predicate<Boolean> msgRemindCallback, Predicate<Boolean> phoneRemindCallback) {
        this.msgRemindCallback = msgRemindCallback;
        this.phoneRemindCallback = phoneRemindCallback;
    }
    
    /**
     * Sets both states directly, bypassing the predicates, and redraws.
     */
    public void setChecked(boolean msgRemindChecked, boolean phoneRemindChecked) {
        this.msgRemindChecked = msgRemindChecked;
        this.phoneRemindChecked = phoneRemindChecked;
        refreshViews();
    }
    
    private void refreshViews() {
        // A null title, as when no attributes were given, is shown as empty text.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        } else {
            titleTv.setText("");
        }
        
        // Checked chips get white text on round background 3, unchecked ones black text on
        // background 4.
        if (msgRemindChecked) {
            msgRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            msgRemindTv.setTextColor(getResources().getColor(R.color.c_black));
            msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }
        
        if (phoneRemindChecked) {
            phoneRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            phoneRemindTv.setTextColor(getResources().getColor(R.color.c_black));
            phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }
        
        // Values outside 0 to 3 match no case, leaving both dividers as the layout inflated them.
        switch (lineStyle) {
            case 0:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(GONE);
                break;
            case 1:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(GONE);
                break;
            case 2:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(VISIBLE);
                break;
            case 3:
                topLine.setVisibility(VISIBLE);
                bottomLine.setVisibility(VISIBLE);
                break;
        }
    }
}
