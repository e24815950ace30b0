/*
 * Row with a title and a value whose texts come from XML attributes at construction. The value can
 * later be changed through setContent and read through getContent. setCanClickable switches the
 * row between a plain white look without the arrow and a tappable look with the arrow and a
 * pressed-state background.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectStringView extends LinearLayout {
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.arrow_iv)
    FontIcon arrowIv;
    private Context context;
    private String title;
    private String content;
    private boolean clickable = false;

    public SelectStringView(Context context) {
        this(context, null);
    }

    public SelectStringView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SelectStringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_select_time, this);
        // Binding needs the inflated layout, so it follows inflate and comes before the setText
        // calls that use the bound fields.
        ButterKnife.bind(this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectStringView);
        // Styleable index 1 holds the title and index 0 the content. A missing attribute gives
        // null, which the TextView shows as empty.
        title = a.getString(1);
        content = a.getString(0);
        a.recycle();
        tvTitle.setText(title);
        contentTv.setText(content);
    }

    public void setCanClickable(boolean clickable) {
        if (!clickable) {
            arrowIv.setVisibility(GONE);
            timeLayout.setBackgroundColor(context.getResources().getColor(R.color.c_white));
        } else {
            arrowIv.setVisibility(VISIBLE);
            timeLayout.setBackgroundDrawable(context.getResources().getDrawable(com.belrebex.base.R.drawable.white_item_click));
        }
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setContent(int resId) {
        // The resource id is resolved to its string by the TextView, so getContent later returns
        // that resolved text.
        contentTv.setText(resId);
    }

    public String getContent() {
        // Reads back whatever the TextView currently shows, converted to a String.
        return contentTv.getText().toString();
    }
}
