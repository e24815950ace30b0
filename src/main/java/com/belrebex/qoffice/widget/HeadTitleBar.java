/*
 * Shows a title bar with a back icon, a title, a right side that holds either a text button or an
 * icon, and a bottom divider. Construction inflates the layout, binds the child views, reads texts
 * and the divider flag from XML attributes, and calls refresh. setTitle and setRightTvContent
 * store a value and refresh again. The colour, background, enabled and listener setters act on the
 * child views directly, so refresh never reapplies them.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class HeadTitleBar extends RelativeLayout {
    /**
     * Default back glyph. When an attribute set is given, initView replaces it with the attribute
     * value, which is null if that attribute is absent; refresh then leaves the icon's text as the
     * layout set it.
     */
    private String backIconText = getContext().getString(R.string.icon_font_fanhui);
    private String title;
    private String rightIconText;
    private String rightTvText;
    @BindView(com.belrebex.uban.R.id.back_fi)
    FontIcon backFi;
    @BindView(com.belrebex.uban.R.id.title_tv)
    TextView titleTv;
    @BindView(com.belrebex.uban.R.id.right_tv)
    TextView rightTv;
    @BindView(com.belrebex.uban.R.id.right_fi)
    FontIcon rightFi;
    @BindView(com.belrebex.uban.R.id.bottom_line)
    View bottomLine;

    /**
     * True unless the XML turns it off, and no setter changes it later.
     */
    private boolean bottomLineVisible = true;

    public HeadTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public HeadTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        inflate(getContext(), com.belrebex.uban.R.layout.head_title_bar, this);
        // Binding after inflate fills the annotated fields from the children that were just added.
        ButterKnife.bind(this);
        if (attrs != null) {
            // Values are read by index in the HeadTitleBar styleable array, and the divider
            // defaults to visible.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.belrebex.uban.R.styleable.HeadTitleBar);
            backIconText = ta.getString(0);
            title = ta.getString(4);
            rightIconText = ta.getString(3);
            rightTvText = ta.getString(2);
            bottomLineVisible = ta.getBoolean(1, true);
            ta.recycle();
        }

        refresh();
    }


    /**
     * The listener is set on the back icon only; unless this is called, nothing here handles a tap
     * on it.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        backFi.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }
    
    public void setRightTvContent(String text){
        this.rightTvText = text;
        refresh();
    }

    public void setRightTvContentEnabled(boolean enabled){
        rightTv.setEnabled(enabled);
    }

    public void setRightTvTextColor(int color){
        rightTv.setTextColor(color);
    }

    public void setTextColor(int color){
        backFi.setTextColor(color);
        titleTv.setTextColor(color);
        rightTv.setTextColor(color);
        rightFi.setTextColor(color);
    }

    /**
     * The value goes to setBackgroundResource, so it must be a resource id, such as a drawable or
     * colour resource, not a packed colour int.
     */
    public void setContentBackground(int color){
        backFi.setBackgroundResource(color);
        rightTv.setBackgroundResource(color);
        rightFi.setBackgroundResource(color);
    }

    private void refresh() {
        // Empty values are skipped rather than cleared, so setTitle(null) leaves the previous
        // title on screen.
        if (!TextUtils.isEmpty(backIconText)) {
            backFi.setText(backIconText);
        }

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        // Right text takes priority over the right icon: with both set only the text shows, and
        // with neither set both are hidden.
        if (!TextUtils.isEmpty(rightTvText)){
            rightTv.setVisibility(VISIBLE);
            rightTv.setText(rightTvText);
            rightFi.setVisibility(GONE);
        }else{
            if (!TextUtils.isEmpty(rightIconText)) {
                rightTv.setVisibility(GONE);
                rightFi.setVisibility(VISIBLE);
                rightFi.setText(rightIconText);
            }else{
                rightTv.setVisibility(GONE);
                rightFi.setVisibility(GONE);
            }
        }

        // The flag is applied on every refresh, but because it never changes after construction
        // the result is always the same.
        if (bottomLineVisible) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }
}
