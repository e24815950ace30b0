/*
 * A popup with two text items inflated from openaccount_more_info_pop. It sizes itself to wrap its
 * content, takes focus and closes on outside touches. A click on either item is passed to the
 * listener given at construction, which receives the clicked view, and then the popup dismisses
 * itself. setCancelCareVisible shows or hides the second item.
 */
package com.belrebex.qoffice.biz.openaccount.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrebex.uban.R;

public class MoreInfoPopupWindow extends PopupWindow implements View.OnClickListener {

    private View.OnClickListener clickListener;
    private TextView clearContentView, cancelCareView;
    private LayoutInflater inflater;


    public MoreInfoPopupWindow(Context context, View.OnClickListener l) {
        super(context);
        clickListener = l;
        inflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.openaccount_more_info_pop, null);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击外部可关闭
        this.setOutsideTouchable(true);
        // 设置背景
        this.setBackgroundDrawable(new BitmapDrawable());
        // Being focusable lets the popup take key events, so the back key closes it.
        this.setFocusable(true);
        initViews(view);
    }

    private void initViews(View contentView) {
        clearContentView = (TextView) contentView.findViewById(R.id.tv_clearcontent);
        clearContentView.setOnClickListener(this);
        cancelCareView = (TextView) contentView.findViewById(R.id.tv_cancelcare);
        cancelCareView.setOnClickListener(this);
    }

    /**
     * 设置取消关注的可见性
     */
    public void setCancelCareVisible(boolean isVisible) {
        cancelCareView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener, a click still closes the popup.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // Dismissing after forwarding means the listener runs while the popup is still showing.
        dismiss();
    }
}
