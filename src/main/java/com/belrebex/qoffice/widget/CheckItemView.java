/*
 * Shows a row with a text label, a font-glyph status icon and optional top and bottom divider
 * lines. Each constructor inflates the layout into this view and, when an attribute set is given,
 * reads the text, line style and checked flag from it. A single refresh method then copies all
 * three fields into the child views. Any code that changes one of those fields must call refresh
 * afterwards, as setCheck does.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CheckItemView extends RelativeLayout {
    private View      topLine;
    private View      bottomLine;
    private TextView  contentTv;
    private FontIcon  statusIcon;
    /**
     * Divider mode: 0 hides both lines, 1 shows only the top, 2 only the bottom and 3 both. Any
     * other value leaves the lines as the layout set them.
     */
    private int       lineStyle;
    private String    text;
    private boolean   checked;

    public CheckItemView(Context context) {
        super(context);
        // With no attribute set, text stays null, lineStyle 0 and checked false, so refresh shows
        // an empty label, no lines and the unchecked icon.
        initView(null);
    }

    public CheckItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public CheckItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public CheckItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below search those children.
        inflate(getContext(), R.layout.check_item_view, this);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        contentTv = findViewById(R.id.content_tv);
        statusIcon = findViewById(R.id.status_fi);
        if (attrs != null) {
            // Values are read by position in the CheckItemView styleable array, and each field
            // keeps its default when its attribute is absent; the array must be recycled once the
            // reads are done.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.belrebex.base.R.styleable.CheckItemView);
            text = ta.getString(1);
            lineStyle = ta.getInt(2, 0);
            checked =   ta.getBoolean(0,false);
            ta.recycle();
        }

        refresh();
    }

    /**
     * Only the checked state can change after construction; text and line style keep the values
     * read from XML.
     */
    public void setCheck(boolean checked) {
        this.checked = checked;
        refresh();
    }

    private void refresh() {
        String t = "";
        // A null or empty text becomes an empty string, so the label is cleared rather than left
        // with earlier content.
        if (!TextUtils.isEmpty(text)) {
            t = text;
        }
        contentTv.setText(t);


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

        // The icon is a font glyph, so its colour is set as a text colour: c_brand with
        // icon_font_duigou11 when checked, c_gray3 with icon_font_weixuanzhong otherwise.
        if (checked){
            statusIcon.setTextColor(getContext().getResources().getColor(R.color.c_brand));
            statusIcon.setText(com.belrebex.base.R.string.icon_font_duigou11);
        }else{
            statusIcon.setTextColor(getContext().getResources().getColor(R.color.c_gray3));
            statusIcon.setText(com.belrebex.base.R.string.icon_font_weixuanzhong);
        }

    }
}
