/*
 * Shows a row with a left image, a title, an optional content line, a right side that is either a
 * font icon or a checkbox, and top and bottom dividers with an adjustable left margin.
 * Construction inflates and binds the layout, reads the icon, texts, line style and margin from
 * XML, and then calls refresh, which writes every field to the child views. The text and icon
 * setters store a value, refresh, and return this so calls can be chained. setType and setChecked
 * act on the checkbox directly.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ImageItemView extends RelativeLayout {

    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.right_fi)
    FontIcon rightFi;
    @BindView(com.belrebex.base.R.id.check_box)
    CheckBox rightbox;
    @BindView(R.id.bottom_line)
    View bottomLine;
    /**
     * Resource id for the left image: R.color.c_gray4 when an attribute set lacks it, and 0 when
     * no attribute set is passed.
     */
    private int leftIconRes;
    private String title;
    private String content;
    private String rightIconText;
    /**
     * Divider mode: 0 hides both lines, 1 shows the top, 2 the bottom and 3 both; other values
     * leave the lines untouched.
     */
    private int lineStyle;
    /**
     * Left inset in pixels, applied only to dividers that the current line style shows.
     */
    private int lineMargin;
    /**
     * Right-side mode: 0 keeps the font icon, and any positive value switches to the checkbox.
     */
    private int type;

    public ImageItemView(Context context) {
        super(context);
        initView(null);
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        inflate(getContext(), R.layout.image_item_view, this);
        ButterKnife.bind(this);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ImageItemView);
            // Attributes are read by index in the ImageItemView styleable array.
            // getDimensionPixelSize converts the margin to pixels, so 16dp at density 2.0 becomes
            // 32.
            leftIconRes = ta.getResourceId(1, R.color.c_gray4);
            title = ta.getString(5);
            content = ta.getString(0);
            rightIconText = ta.getString(4);
            lineStyle = ta.getInt(3, 0);
            lineMargin = ta.getDimensionPixelSize(2, 0);
            ta.recycle();
        }

        refresh();
    }

    public ImageItemView setTitle(String title) {
        this.title = title;
        refresh();
        return this;
    }

    public ImageItemView setTitleColor(int color){
        titleTv.setTextColor(color);
        return this;
    }

    public ImageItemView setContent(String content) {
        this.content = content;
        refresh();
        return this;
    }

    public ImageItemView setContentColor(int color){
        contentTv.setTextColor(color);
        return this;
    }
    
    public ImageItemView setLeftIcon(int id){
        this.leftIconRes = id;
        refresh();
        return this;
    }

    private void refresh() {
        leftIv.setImageResource(leftIconRes);
        // type is set only through setType, so it is 0 during construction and this branch can run
        // only on a later refresh.
        if(type > 0){
            rightbox.setVisibility(VISIBLE);
            rightFi.setVisibility(GONE);
        }
        // The title view always stays visible; a null or empty title just clears its text.
        String t = "";
        if (!TextUtils.isEmpty(title)) {
            t = title;
        }
        titleTv.setText(t);

        // Unlike the title, empty content hides its view entirely.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setVisibility(VISIBLE);
            contentTv.setText(content);
        } else {
            contentTv.setVisibility(GONE);
        }

        // The font icon is shown only when there is glyph text, and is hidden otherwise.
        if (!TextUtils.isEmpty(rightIconText)) {
            rightFi.setVisibility(VISIBLE);
            rightFi.setText(rightIconText);
        } else {
            rightFi.setVisibility(GONE);
        }

        switch (lineStyle) {
            case 0:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(GONE);
                break;
            case 1:
                topLine.setVisibility(VISIBLE);
                // The margin goes only to lines that are shown. For example, lineStyle 2 with
                // lineMargin 32 shows only the bottom line and insets it 32px from the left.
                setLineMargin(topLine, lineMargin);
                bottomLine.setVisibility(GONE);
                break;
            case 2:
                topLine.setVisibility(GONE);
                bottomLine.setVisibility(VISIBLE);
                setLineMargin(bottomLine, lineMargin);
                break;
            case 3:
                topLine.setVisibility(VISIBLE);
                setLineMargin(topLine, lineMargin);
                bottomLine.setVisibility(VISIBLE);
                setLineMargin(bottomLine, lineMargin);
                break;
            default:
        }


    }

    private void setLineMargin(View line, int margin) {
        LayoutParams lp = (LayoutParams) line.getLayoutParams();
        // With null LayoutParams the margin is skipped and no error is raised.
        if (lp != null) {
            lp.leftMargin = margin;
        }
    }

    /**
     * 右边类型  0为右icon 1多选
     */
    public void setType(int type){
        // Unlike the text setters, this does not call refresh; the stored type still takes effect
        // on the next refresh.
        this.type = type;
        if(rightbox != null && type > 0){
            rightbox.setVisibility(VISIBLE);
            rightFi.setVisibility(GONE);
        }
    }


    /**
     * The state is set whether or not the checkbox is visible; this class keeps no copy, so it
     * lives only in the CheckBox.
     */
    public void setChecked(boolean isChecked){
        if(rightbox != null){
            rightbox.setChecked(isChecked);
        }
    }
}
