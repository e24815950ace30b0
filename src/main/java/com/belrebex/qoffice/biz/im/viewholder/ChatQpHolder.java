/*
 * Fills a name, description and title item; bindViews must run on the inflated item before
 * bindData, and highlightTitle switches the name color between the brand color and the main text
 * color.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.uban.R;

public class ChatQpHolder {
    private TextView nameView;

    private TextView descView;

    private TextView titleView;

    public void bindViews(View view) {
        nameView = (TextView) view.findViewById(R.id.chat_qp_name);
        descView = (TextView) view.findViewById(R.id.chat_qp_desc);
        titleView = (TextView) view.findViewById(R.id.chat_qp_title);
    }

    /**
     * A color is set in both branches so a reused item never keeps the other one.
     */
    public void bindData(String name, String desc, String title, boolean highlightTitle) {
        nameView.setText(name);
        descView.setText(desc);
        titleView.setText(title);

        if (highlightTitle) {
            nameView.setTextColor(AppContext.getApplication().getResources().getColor(R.color.c_brand));
        } else {
            nameView.setTextColor(AppContext.getApplication().getResources().getColor(R.color.s_text_main_color));
        }
    }
}
