/*
 * Shows a row with a title, a content text and optional top and bottom divider lines. Construction
 * inflates the layout, reads title, content and line style from XML attributes when they are
 * given, and calls refresh, which copies every field into the child views. setContent and setData
 * store new text and call refresh again. getContent returns the stored string, not the text on
 * screen.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.uban.R;

public class CommonItemView extends RelativeLayout {

    private View topLine;
    private View bottomLine;
    private TextView titleTv;
    private TextView contentTv;
    /**
     * Divider mode: 0 hides both lines, 1 shows only the top, 2 only the bottom and 3 both; other
     * values leave the lines untouched.
     */
    private int lineStyle;
    private String title;
    private String content;

    public CommonItemView(Context context) {
        super(context);
        initView(null);
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public CommonItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.common_item_view, this);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        titleTv = findViewById(R.id.title_tv);
        contentTv = findViewById(R.id.content_tv);
        if (attrs != null) {
            // Attributes are read by index in the CommonItemView styleable array, and a missing
            // one leaves its field null or 0.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.belrebex.base.R.styleable.CommonItemView);
            title = ta.getString(2);
            content = ta.getString(0);
            lineStyle = ta.getInt(1, 0);
            ta.recycle();
        }

        refresh();
    }

    public void setContent(String content) {
        this.content = content;
        refresh();
    }

    /**
     * Returns the stored value, which may be null even though the view then shows an empty string.
     */
    public String getContent() {
        return content;
    }

    /**
     * Both texts are replaced in one refresh, and a null or empty argument clears that text view.
     */
    public void setData(String title, String content) {
        this.title = title;
        this.content = content;
        refresh();
    }

    private void refresh() {
        String t = "";
        // Null and empty are treated the same: either one clears the view, so stale text never
        // stays on screen.
        if (!TextUtils.isEmpty(title)) {
            t = title;
        }
        titleTv.setText(t);

        t = "";
        if (!TextUtils.isEmpty(content)) {
            t = content;
        }
        contentTv.setText(t);


        // The line style is fixed after construction, so each refresh applies the same visibility
        // again.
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
            default:
        }


    }
}
