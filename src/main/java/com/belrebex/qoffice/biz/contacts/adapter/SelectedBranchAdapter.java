/*
 * Shows the names of a list of BranchVo objects as text items in a RecyclerView, one item per list
 * entry.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The caller's list is stored itself rather than copied, so the item count and texts follow later
 * changes once the RecyclerView is notified.
 */
public class SelectedBranchAdapter extends RecyclerView.Adapter<BranchViewHolder> {

    private Context mContext;
    private List<BranchVo> mList;


    public SelectedBranchAdapter(Context context,List<BranchVo> list){
        mContext = context;
        this.mList = list;
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BranchViewHolder viewHolder = null;
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_branch_text_item,parent,false);
        viewHolder = new BranchViewHolder(view);
        // The text view is found by the user_avatar id from the base R class and kept in the
        // holder for later binds.
        viewHolder.textView = (TextView) view.findViewById(com.belrebex.base.R.id.user_avatar);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BranchViewHolder viewHolder, int i) {
        BranchVo branchVo = mList.get(i);
        // A null entry leaves the view as it was; each non-null entry resets alpha to full
        // opacity.
        if(branchVo!=null){
            viewHolder.textView.setText(branchVo.name);
            viewHolder.textView.setAlpha(1.0f);
        }
    }
}
