/*
 * Empty-state panel that inflates a fixed layout into itself and shows an image, a title, two
 * subtitles, a main button and an inner content container. initView looks up every child once,
 * then, when XML attributes are present, fills each child from its resource attribute or hides it
 * with GONE. The setters change the text or image and set the child to VISIBLE, so a child hidden
 * at inflation can be shown later. getContentView hands out the inner container so callers can add
 * their own children.
 */
package com.belrebex.core.widget.emptyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;

/**
 * 公共空视图，规范
 */
public class StandardEmptyView extends FrameLayout {
    public static int TYPE_NORMAL = 1;
    public static int TYPE_ERROR = 2;

    TextView titleView;
    TextView subTitleView;
    TextView subTitleView2;
    TextView mainButtonView;
    ImageView imageView;
    LinearLayout containerLayout;
    LinearLayout contentView;

    public StandardEmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public StandardEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout directly, so findViewById on the returned
        // view searches this frame's own children.
        View view = inflater.inflate(R.layout.standard_empty_view, this);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        containerLayout = (LinearLayout) view.findViewById(R.id.container_layout);
        imageView = (ImageView) view.findViewById(R.id.image_iv);
        subTitleView = (TextView) view.findViewById(R.id.subtitle_tv);
        subTitleView2 = (TextView) view.findViewById(R.id.subtitle_tv2);
        mainButtonView = (TextView) view.findViewById(R.id.main_button_tv);
        contentView = (LinearLayout) view.findViewById(R.id.content_view);

        // With no attributes, as from the one-argument constructor, nothing is hidden and every
        // child keeps what the layout file gives it.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StandardEmptyView);
            // getResourceId returns the -1 default when the attribute is absent or is not a
            // resource reference, so leaving out imageRes hides the image rather than showing an
            // empty box.
            int res = ta.getResourceId(R.styleable.StandardEmptyView_imageRes, -1);
            if (res != -1)
                imageView.setImageResource(res);
            else
                imageView.setVisibility(GONE);

            res = ta.getResourceId(R.styleable.StandardEmptyView_titleText, -1);
            if (res != -1)
                titleView.setText(res);
            else
                titleView.setVisibility(GONE);

            res = ta.getResourceId(R.styleable.StandardEmptyView_subtitleText, -1);
            if (res != -1)
                subTitleView.setText(res);
            else
                subTitleView.setVisibility(GONE);

            res = ta.getResourceId(R.styleable.StandardEmptyView_subtitleText2, -1);
            if (res != -1) {
                subTitleView2.setText(res);
                subTitleView2.setVisibility(VISIBLE);
            } else
                subTitleView2.setVisibility(GONE);

            res = ta.getResourceId(R.styleable.StandardEmptyView_mainButtonText, -1);
            if (res != -1)
                mainButtonView.setText(res);
            else
                mainButtonView.setVisibility(GONE);

            // Recycling returns the TypedArray to the shared pool, so it has to come after the
            // last read.
            ta.recycle();
        }
    }

    public void setImageRes(int res) {
        imageView.setImageResource(res);
        imageView.setVisibility(VISIBLE);
    }

    public void setTitle(int res) {
        titleView.setText(res);
        titleView.setVisibility(VISIBLE);
    }

    public void setTitleVisable(int visable) {
        titleView.setVisibility(visable);
    }

    public void setSubTitle(int res) {
        subTitleView.setText(res);
        subTitleView.setVisibility(VISIBLE);
    }

    public void setSubTitle2(String str) {
        subTitleView2.setText(str);
        subTitleView2.setVisibility(VISIBLE);
    }

    /**
     * An empty or null string makes the subtitle INVISIBLE rather than GONE, so it still takes its
     * space and the views below it do not move.
     */
    public void setSubTitle(String subTitle) {
        if (TextUtils.isEmpty(subTitle))
            subTitleView.setVisibility(INVISIBLE);
        else {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(VISIBLE);
        }
    }

    public void setSubTitleVisable(int visable) {
        subTitleView.setVisibility(visable);
    }

    public void setMainButton(int res) {
        mainButtonView.setText(res);
        mainButtonView.setVisibility(VISIBLE);
    }

    public void setMainButtonVisibility(int visibility) {
        mainButtonView.setVisibility(visibility);
    }

    public void setMainButtonClickListener(OnClickListener listener) {
        mainButtonView.setOnClickListener(listener);
    }

    public LinearLayout getContentView() {
        return contentView;
    }
}
