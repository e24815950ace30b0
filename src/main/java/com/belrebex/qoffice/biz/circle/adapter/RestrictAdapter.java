/*
 * Binds restriction entries to list rows, showing a department icon for type 2 and the person's
 * avatar for any other type, with the name set in both cases.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.content.Context;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.circle.model.RestrictVO;

import java.util.List;

public class RestrictAdapter extends CommonAdapter<RestrictVO> {

    public RestrictAdapter(Context context, int layoutId, List<RestrictVO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RestrictVO vo) {
      if(2 == vo.getType()){
          holder.getView(R.id.img_dep).setVisibility(View.VISIBLE);
          // INVISIBLE rather than GONE keeps the hidden view's layout space, so both kinds of row
          // keep the same layout.
          holder.getView(R.id.img_avatar).setVisibility(View.INVISIBLE);
      }else {
          holder.getView(R.id.img_dep).setVisibility(View.INVISIBLE);
          holder.getView(R.id.img_avatar).setVisibility(View.VISIBLE);
          ((AvatarImageView)holder.getView(R.id.img_avatar)).setCurrentOrgNameAvatar(vo.getName(),vo.getUid());
      }
        holder.setText(R.id.tv_name, vo.getName());
    }

    /**
     * Replaces the backing list and redraws every row.
     */
    public void setData(List<RestrictVO> mDatas) {
        this.mDatas = mDatas;
        this.notifyDataSetChanged();
    }
}
