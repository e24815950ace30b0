/*
 * Binds FrequentUserVo records to list rows showing name, title and an avatar, and forwards row
 * taps and long presses to the hosting screen through FrequentUserListener. The listener is taken
 * from the constructor's context, so that context must implement it. Each getItemCount call also
 * toggles the supplied empty view, which keeps it in step with the data whenever the list is
 * redrawn.
 */
package com.belrebex.qoffice.biz.main.frequent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.uban.R;

import java.util.List;

public class FrequentContactsAdapter extends CommonAdapter {
    private Context context;
    private FrequentUserListener listener;
    private View emptyView;


    public interface FrequentUserListener {
        void onUserClick(FrequentUserVo user);

        void onUserLongClick(FrequentUserVo user);
    }

    public FrequentContactsAdapter(Context context, List<FrequentUserVo> userList, View emptyView) {
        super(context, R.layout.simple_list_item_4, userList);
        this.context = context;
        // Throws ClassCastException if the context does not implement FrequentUserListener, so
        // listener is non-null once construction succeeds.
        listener = (FrequentUserListener) context;
        this.emptyView = emptyView;
    }


    /**
     * Removes by equals from the backing data and does not notify; callers must call
     * notifyDataSetChanged themselves.
     */
    public void removeUser(FrequentUserVo user) {
        mDatas.remove(user);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (null != mDatas) {
            emptyView.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
            count = mDatas.size();
        }
        return count;
    }

    @Override
    protected void convert(ViewHolder holder, Object item) {
        FrequentUserVo user = (FrequentUserVo) item;
        bindUser(holder, user);
    }

    protected void bindUser(ViewHolder holder, final FrequentUserVo user) {
        TextView tvTitle = (TextView) holder.getView(com.belrebex.base.R.id.tv_title);
        TextView tvDesc = (TextView) holder.getView(com.belrebex.base.R.id.tv_sub_title);
        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onUserClick(user);
                }
            }
        });
        holder.getView(R.id.item_layout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onUserLongClick(user);
                }
                // Returning true consumes the long press, so a plain click does not fire as well.
                return true;
            }
        });
        AvatarImageView imgAvatar = (AvatarImageView) holder.getView(com.belrebex.base.R.id.img_avatar);
        // Hides the divider on the last row: with three users, the one at index 2 equals count
        // minus 1 and gets GONE. Calling getItemCount here also updates the empty view.
        holder.getView(com.belrebex.base.R.id.line).setVisibility(mDatas.indexOf(user) == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        tvTitle.setText(user.name);
        tvDesc.setText(user.title);
        imgAvatar.setCurrentOrgNameAvatar(user.name, user.uid);
    }
}
