/*
 * Binds each gagged-user record to a list row and lets the viewer lift the gag. convert fills the
 * avatar, name, description and end time, then wires the remove button. That button either asks
 * first through a confirm dialog or calls ungagUser on the presenter of the hosting
 * ForbidMainActivity directly. Row opacity and the choice of dialog use the same active-gag test
 * against the current clock. setData swaps the whole list and redraws.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.content.Context;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;
import com.belrebex.qoffice.biz.circle.presenter.GagPresenter;
import com.belrebex.qoffice.biz.circle.ui.admin.ForbidMainActivity;

import java.util.List;

public class ForbidUserAdapter extends CommonAdapter<WQGagUserInfo> {


    /**
     * Holds the most recently opened confirm dialog so its onConfirm callback can dismiss it; each
     * click on an active row replaces it.
     */
    private CommonDialog dialog;

    public ForbidUserAdapter(Context context, int layoutId, List<WQGagUserInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, WQGagUserInfo user) {
        ((AvatarImageView)holder.getView(R.id.img_avatar)).setCurrentOrgNameAvatar(user.getName(),user.getUid());
        // An end time of -1 shows the forever string; any other value goes to DateUtils.formatDate
        // as a millisecond timestamp, the same unit the click check compares with
        // System.currentTimeMillis.
        holder.setText(com.belrebex.uban.R.id.tv_deadline,user.getEndTime() == -1 ? mContext.getString(com.belrebex.uban.R.string.forever) :
                DateUtils.formatDate(user.getEndTime()));
        holder.setText(R.id.tv_name,user.getName());
        holder.setText(com.belrebex.uban.R.id.tv_content,user.getDesc());

        holder.getView(com.belrebex.uban.R.id.bt_remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a gag that ends in the future, or never (-1), asks for confirmation first.
                // Expired gags are removed at once.
                if(user.getEndTime() == -1 || user.getEndTime() > System.currentTimeMillis()){
                    // mContext is cast to ForbidMainActivity and its presenter to GagPresenter, so
                    // the remove button works only when the adapter was built with that activity
                    // as its context; any other context throws ClassCastException on click.
                    dialog = new CommonDialog(mContext, new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ((GagPresenter)((ForbidMainActivity)mContext).getPresenter()).ungagUser(user);
                            dialog.dismiss();
                        }
                    });
                    dialog.setContent(mContext.getString(com.belrebex.uban.R.string.remove_forbid_hint));
                    dialog.show();
                }else {
                    ((GagPresenter)((ForbidMainActivity)mContext).getPresenter()).ungagUser(user);
                }
            }
        });

        // Active gags, including -1, are fully opaque; expired ones are drawn at half opacity.
        if(user.getEndTime() == -1 || user.getEndTime() > System.currentTimeMillis()){
            holder.getRootView().setAlpha(1f);
        }else {
            holder.getRootView().setAlpha(0.5f);
        }
    }

    /**
     * Replaces the backing list reference itself and redraws every row.
     */
    public void setData(List<WQGagUserInfo> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }
}
