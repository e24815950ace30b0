/*
 * Shows each UserVo of a list as an avatar in a RecyclerView, choosing per user between a
 * name-and-avatar form and an organisation user avatar.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectedPersonAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<UserVo> mList;

    public SelectedPersonAdapter(Context context,List<UserVo> list){
        mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_avatar_item,parent,false);
        viewHolder = new MyViewHolder(view);
        // The avatar view is found once, by the user_avatar id from the base R class, and kept in
        // the holder.
        viewHolder.imageView = (AvatarImageView) view.findViewById(com.belrebex.base.R.id.user_avatar);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        // Out-of-range positions and null entries skip binding, leaving the view unchanged.
        if(i>=0&& i<mList.size()&&mList.get(i)!=null){

            UserVo user = mList.get(i);
            // Opacity is reset to full on each bind.
            viewHolder.imageView.setAlpha(1.0f);
            // A CARD-type user with a non-empty remark passes the remark as the second argument of
            // setNameAndAvatar. Every other user gets setOrgUserAvatar with orgId, name and uid as
            // text.
            if (user.getSearchType() == UserVo.SearchType.CARD && !TextUtils.isEmpty(user.remark)) {
                viewHolder.imageView.setNameAndAvatar(user.name, user.remark);
            } else {
                viewHolder.imageView.setOrgUserAvatar(user.orgId, user.name, String.valueOf(user.uid));
            }
        }
    }
}
