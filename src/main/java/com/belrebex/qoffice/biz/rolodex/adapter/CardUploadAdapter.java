/*
 * Binds card entries to list rows and shows a larger preview of a card when its row is tapped.
 * Each row loads a thumbnail, then shows either a progress label or a message-and-button panel,
 * chosen by matching the card's status string against UploadStatus names. The delete icon and the
 * retry button both pass their clicks to the one listener given to the constructor, with the row
 * position as the view tag.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.adapter.CommonAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.db.generator.BCradInfoEntity;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.qoffice.biz.rolodex.data.UploadStatus;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.widget.ImagePreviewDialog;
import com.belrebex.uban.R;

import java.util.List;

public class CardUploadAdapter extends CommonAdapter<BCradInfoEntity> {

    /**
     * Shared by every row's delete icon and action button, so the receiver must read the row
     * position from the clicked view's tag and tell the two buttons apart by the view itself.
     */
    private View.OnClickListener clickListener;

    public CardUploadAdapter(Context mContext, List<BCradInfoEntity> mList, View.OnClickListener clickListener) {
        super(mContext, mList);
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // Unlike getItem, this does not check for null, so the list passed in must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        if (mList != null) {
            obj = mList.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps whatever visibility and text its last bind set, so each status
            // branch below sets every view it uses again.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_crad, null);
        }

        // Captured as final so the listener, which is replaced on every bind, previews the card
        // now at this position and not the card a recycled view showed before.
        final BCradInfoEntity card = mList.get(position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreview(parent.getContext(), card);
            }
        });

        SimpleDraweeView cardPic = ViewFinder.find(convertView, R.id.card_pic);
        LinearLayout fieldBk = ViewFinder.find(convertView, R.id.field_bk);
        LinearLayout fieldBka = ViewFinder.find(convertView, R.id.field_bka);
        TextView fieldText = ViewFinder.find(convertView, R.id.field_text);
        Button fieldBtn = ViewFinder.find(convertView, R.id.field_btn);
        FontIconWidget delete = ViewFinder.find(convertView, com.belrebex.base.R.id.delete);
        TextView loading = ViewFinder.find(convertView, R.id.loading);

        delete.setTag(position);
        delete.setOnClickListener(clickListener);

        // The thumbnail uses the card's department and phone values with "/2/", while the preview
        // uses department and address with "/0/".
        RolodexUtils.loadAvatar(card.getDepartment(), card.getPhone(), "/2/", cardPic);
        // Statuses are strings compared with enum names; a status matching none of the four
        // branches leaves the views as the last bind left them, and a null status throws here.
        if (card.getStatus().equals(UploadStatus.upload.toString())) {
            loading.setText(com.belrebex.base.R.string.card_upload);
            loading.setVisibility(View.VISIBLE);
            fieldBk.setVisibility(View.GONE);
            fieldBka.setVisibility(View.GONE);
        } else if (card.getStatus().equals(UploadStatus.upload_succeed.toString())) {
            loading.setText(com.belrebex.base.R.string.card_identified);
            loading.setVisibility(View.VISIBLE);
            fieldBk.setVisibility(View.GONE);
            fieldBka.setVisibility(View.GONE);
        } else if (card.getStatus().equals(UploadStatus.identified_failed.toString())) {
            fieldText.setText(com.belrebex.base.R.string.card_identified_failed1);
            fieldBtn.setText(com.belrebex.base.R.string.re_scan);
            fieldBtn.setTag(position);
            fieldBtn.setOnClickListener(clickListener);
            loading.setVisibility(View.GONE);
            fieldBk.setVisibility(View.VISIBLE);
            fieldBka.setVisibility(View.VISIBLE);
        } else if (card.getStatus().equals(UploadStatus.upload_failed.toString())) {
            fieldText.setText(com.belrebex.base.R.string.card_upload_failed);
            fieldBtn.setText(com.belrebex.base.R.string.crad_re_upload);
            fieldBtn.setTag(position);
            fieldBtn.setOnClickListener(clickListener);
            loading.setVisibility(View.GONE);
            fieldBk.setVisibility(View.VISIBLE);
            fieldBka.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Shows the dialog and then loads the image into its imageView; confirm and cancel both only
     * dismiss it.
     */
    public void showPreview(Context context, final BCradInfoEntity cardEntity){
        final ImagePreviewDialog dialog = new ImagePreviewDialog(context, "Preview");
        dialog.show();
        RolodexUtils.loadAvatar(cardEntity.getDepartment(), cardEntity.getAddress(), "/0/", dialog.imageView);
        dialog.setListener(new ImagePreviewDialog.ImagePreviewListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }
        });
    }
}
