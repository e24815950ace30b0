/*
 * Builds a non-cancelable intro dialog with an optional remote image or placeholder, a title, a
 * list of text rows and one or two buttons. Callers set the image URL, placeholder, title,
 * contents, style type and listeners through setters before the dialog is created. onCreate reads
 * these values once to fill the ButterKnife-bound views, so later setter calls do not change the
 * shown views. The know and learn-more buttons both dismiss the dialog first, then call their
 * listener if one is set.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

public class FuncIntroDialogV2 extends Dialog {

    /**
     * Drawable resource id; only values above 0 are applied as the placeholder.
     */
    private int placeholderRes;
    private String imageUrl;
    private String title;
    /**
     * Each non-empty entry becomes one row; null or empty entries are skipped.
     */
    private String[] contents;
    /**
     * 1：没有了解更多，知道按钮变了颜色；其他值：一个知道，一个了解更多
     */
    private int styleType;
    /**
     * Null when the one-argument constructor is used; the learn-more button then only dismisses.
     */
    private OnLearnMoreListener learnMoreListener;
    private OnKnowClickListener knowListener;

    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;
    @BindView(R.id.intro_title_tv)
    TextView introTitleTv;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.know_tv)
    TextView knowTv;
    @BindView(R.id.btn_divider_view)
    View btnDividerView;
    @BindView(R.id.learn_more_tv)
    TextView learnMoreTv;

    public FuncIntroDialogV2(Context context) {
        super(context, com.belrebex.uban.R.style.share_dialog);
    }

    public FuncIntroDialogV2(Context context, OnLearnMoreListener cl) {
        super(context, com.belrebex.uban.R.style.share_dialog);
        this.learnMoreListener = cl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.dialog_item_intro_v2);
        setCancelable(false);
        ButterKnife.bind(this);

        // Parsed as a URI, so the string must carry its scheme; an empty or null value leaves the
        // image unset.
        if (!TextUtils.isEmpty(imageUrl)) {
            introImageView.setImageURI(Uri.parse(imageUrl));
        }
        if (placeholderRes > 0) {
            introImageView.getHierarchy().setPlaceholderImage(placeholderRes);
        }
        // When empty, the title text from the layout stays.
        if (!TextUtils.isEmpty(title)) {
            introTitleTv.setText(title);
        }

        if(contents != null && contents.length > 0) {
            for (int i = 0; i < contents.length; i++) {
                if (!TextUtils.isEmpty(contents[i])) {
                    View itemView = View.inflate(getContext(), R.layout.dialog_intro_v2_content_item, null);
                    RelativeLayout cl = itemView.findViewById(R.id.each_content_layout);
                    // Only index 0 gets a top margin of 0. If contents[0] is empty, no row is
                    // built for it, so with {"", "a"} the row for "a" keeps whatever margin the
                    // item layout gives it.
                    if(i == 0) {
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = 0;
                        cl.setLayoutParams(params);
                    }

                    TextView tv = itemView.findViewById(R.id.each_content_tv);
                    tv.setText(contents[i]);

                    contentLayout.addView(itemView);
                }
            }
        }

        // The default value 0 takes the two-button branch; the know button is coloured c_brand
        // here and c_gray4 otherwise.
        if(styleType == 1) {
            btnDividerView.setVisibility(View.GONE);
            learnMoreTv.setVisibility(View.GONE);
            knowTv.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_brand));
        } else {
            btnDividerView.setVisibility(View.VISIBLE);
            learnMoreTv.setVisibility(View.VISIBLE);
            knowTv.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        }

    }

    /**
     * Each branch dismisses before calling its listener; the return and the break lead to the same
     * exit.
     */
    @OnClick({R.id.know_tv, R.id.learn_more_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.know_tv:
                dismiss();
                if(knowListener != null) {
                    knowListener.onKnowClick(v);
                    return;
                }
                break;
            case R.id.learn_more_tv:
                dismiss();
                if (learnMoreListener != null) {
                    learnMoreListener.onCkicked(v);
                    return;
                }
                break;
            default:
                break;
        }
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContents(String[] contents) {
        this.contents = contents;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * With no listener set, a know click only dismisses.
     */
    public void setOnKnowClickListener(OnKnowClickListener knowListener) {
        this.knowListener = knowListener;
    }

    public interface OnLearnMoreListener {
        void onCkicked(View view);
    }

    public interface OnKnowClickListener {
        void onKnowClick(View view);
    }
}
