/*
 * Compound row view that inflates a fixed item layout into itself and binds that layout's child
 * views into fields. When XML attributes are present, they set the divider's visibility, the
 * title, the icon text and the icon background during construction. The other methods hand out the
 * child views or push text and icon settings onto them. The String text setters make a view
 * visible only for non-empty input and never hide it.
 */
package com.belrebex.qoffice.biz.clouddiskv2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.widget.FileIcon;
import com.belrebex.uban.R;

public class BaseItemMenu extends RelativeLayout {

    @BindView(R.id.item_cb)
    CheckBox itemCb;
    @BindView(com.happly.link.R.id.icon)
    FileIcon iconView;
    @BindView(R.id.size_tv)
    TextView sizeTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tip_tv)
    TextView titleTipTv;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.bottom_tv1)
    TextView bottomTv1;
    @BindView(R.id.sub_title)
    TextView subTitleTv;
    @BindView(R.id.bottom_tv2)
    TextView bottomTv2;
    @BindView(com.belrebex.base.R.id.line)
    View line;

    /**
     * Passes null attributes down the chain, so the attribute block is skipped and the layout's
     * own defaults stay.
     */
    public BaseItemMenu(Context context) {
        this(context, null);
    }

    /**
     * Style attribute 0 means no default style is applied to the attributes read below.
     */
    public BaseItemMenu(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseItemMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout as children of this RelativeLayout.
        // Binding has to happen before the attribute block, which writes into the bound views.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.disk_index_item, this), this);

        if (attrs != null) {
            // attribute indices within R.styleable.BaseItemMenu
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseItemMenu);
            // A missing showLine hides the divider, and a missing haveBg keeps the icon
            // background. recycle comes only after every value has been read.
            boolean showLine = typedArray.getBoolean(2, false);
            String title = typedArray.getString(3);
            String icon = typedArray.getString(0);
            boolean haveBg = typedArray.getBoolean(1,true);
            typedArray.recycle();

            if (showLine) {
                line.setVisibility(View.VISIBLE);
            }else {
                line.setVisibility(View.GONE);
            }

            // Runs whenever attributes are present, so a missing title attribute leaves the title
            // empty.
            titleTv.setText(title);

            // A missing or empty icon keeps the icon set by the layout.
            if (!TextUtils.isEmpty(icon)) {
                iconView.setIcon(icon);
            }
            iconView.setHaveBg(haveBg);
        }
    }

    @OnClick({R.id.status_tv, R.id.item_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.status_tv:
                break;
            case R.id.item_cb:
                break;
        }
    }

    public CheckBox getItemCb() {
        return itemCb;
    }

    /**
     * Replaces only the field reference; the checkbox shown in the layout is not changed.
     */
    public void setItemCb(CheckBox itemCb) {
        this.itemCb = itemCb;
    }

    public void setIcon(int iconRes) {
        iconView.setIcon(iconRes);
    }

    public void setIconBgColor(int color) {
        iconView.setBgColor(color);
    }

    public void setIconColor(int color) {
        iconView.setIconColor(color);
    }

    public void setHaveBg(boolean bg) {
        iconView.setHaveBg(bg);
    }

    public TextView getSizeTv() {
        return sizeTv;
    }

    /**
     * Null or empty input leaves the current text and visibility as they are, so this cannot be
     * used to clear or hide the size.
     */
    public void setSizeTv(String sizeTv) {
        if (!TextUtils.isEmpty(sizeTv)) {
            this.sizeTv.setVisibility(VISIBLE);
            this.sizeTv.setText(sizeTv);
        }
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * Unlike the String overload, this always makes the title visible and takes a string resource
     * id.
     */
    public void setTitle(int title) {
        titleTv.setVisibility(VISIBLE);
        titleTv.setText(title);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(title);
        }

    }

    public TextView getTitleTipTv() {
        return titleTipTv;
    }

    /**
     * Sets the text only; visibility stays as the layout or earlier calls left it.
     */
    public void setTitleTip(int tip) {
        titleTipTv.setText(tip);
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    /**
     * Like the other view setters, this swaps the stored reference and does not touch the
     * displayed hierarchy.
     */
    public void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public TextView getStatusTv() {
        return statusTv;
    }

    public void setStatusTv(TextView statusTv) {
        this.statusTv = statusTv;
    }

    public TextView getBottomTv1() {
        return bottomTv1;
    }

    public void setBottomTv1(TextView bottomTv1) {
        this.bottomTv1 = bottomTv1;
    }

    public TextView getBottomTv2() {
        return bottomTv2;
    }

    public void setBottomTv2(TextView bottomTv2) {
        this.bottomTv2 = bottomTv2;
    }

    public View getLine() {
        return line;
    }

    public void setLine(View line) {
        this.line = line;
    }

    /**
     * Same rule as setSizeTv: null or empty input changes nothing.
     */
    public void setSubTitle(String content) {
        if (!TextUtils.isEmpty(content)) {
            subTitleTv.setVisibility(VISIBLE);
            subTitleTv.setText(content);
        }
    }
}
