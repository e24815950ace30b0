/*
 * Shows a title and an image for one item, with the image loaded by Fresco's SimpleDraweeView from
 * a URI string; bindViews must run before bindData.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.AppContext;
import com.belrebex.uban.R;

public class OpenAccountHolder {
    private TextView                nameView;

    private SimpleDraweeView imageView;

    public void bindViews(View view) {
        nameView = (TextView) view.findViewById(R.id.openaccount_item_name);
        imageView = (SimpleDraweeView) view.findViewById(R.id.openaccount_item_image);
    }

    /**
     * highlightTitle picks the brand color, otherwise the main text color; both branches set a
     * color so reused items stay correct.
     */
    public void bindData(String title, String image, boolean highlightTitle) {
        nameView.setText(title);
        imageView.setImageURI(Uri.parse(image));
        if (highlightTitle) {
            nameView.setTextColor(AppContext.getApplication().getResources().getColor(R.color.c_brand));
        } else {
            nameView.setTextColor(AppContext.getApplication().getResources().getColor(R.color.s_text_main_color));
        }
    }
}
