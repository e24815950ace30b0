/*
 * Lays out a RecyclerView list in three sections: the subclass's items first, then exactly one
 * count row, then one row per comment. getItemViewType picks the section from the position,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills it, passing item rows
 * to the abstract hooks a subclass must supply. The comment list and the displayed count are
 * separate state: updateComments sets both, while removeComment removes one comment and decrements
 * the count. Because of the count row, comment positions are offset by items.size() + 1.
 */
package com.belrebex.qoffice.biz.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.qoffice.biz.comment.CommentListener;
import com.belrebex.uban.R;

import java.util.List;

public abstract class CommentBaseAdapter<T> extends RecyclerView.Adapter {

    /**
     * getItemViewType returns only these three codes; any other viewType reaching
     * onCreateViewHolder goes to createOtherViewHolder.
     */
    private static final int COMMENT = 9997;

    private static final int COMMENT_COUNT = 9998;

    private static final int ITEM = 10000;

    private CommentListener listener;
    private List<CommentInfo> comments;
    private List<T> items;
    private Context context;
    /**
     * Number shown in the count row, independent of comments.size(); it stays 0 until
     * updateComments runs and drops by one in removeComment.
     */
    private int commentCount;

    public CommentBaseAdapter(List<CommentInfo> comments, List<T> items, Context context, CommentListener listener) {
        this.comments = comments;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public void updateComments(List<CommentInfo> comments, int commentCount) {
        this.commentCount = commentCount;
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * position must be the adapter position of the removed comment row; the count row sits right
     * after the items, so with 3 items notifyItemChanged(3) refreshes it to show the decremented
     * count.
     */
    public void removeComment(CommentInfo info, int position) {
        comments.remove(info);
        notifyItemRemoved(position);
        commentCount--;
        notifyItemChanged(items.size());
    }

    public T getItem(int position) {
        if(position >= 0 && position < items.size()){
            return items.get(position);
        }
        return null;
    }

    /**
     * Maps an adapter position to a comment index by subtracting the items and the count row; with
     * 3 items and 2 comments, positions 4 and 5 give comments 0 and 1, while 3 (the count row) or
     * 6 return null.
     */
    public CommentInfo getComment(int position) {
        if(position > items.size() && position < items.size() + comments.size() + 1){
            int commentPos = position - items.size() - 1;
            if(commentPos >= 0 && commentPos < comments.size()){
                return comments.get(position - items.size() - 1);
            }
        }
        return null;
    }

    public int getItemSize(){
        return items.size();
    }

    public Context getContext(){
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            return createItemViewHolder(parent);
        } else if (viewType == COMMENT_COUNT) {
            return new CommentCountHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_count, parent, false));
        } else if (viewType == COMMENT) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_comment_detail, parent, false);
            return new CommentHolder(v, context, listener);
        } else {
            return createOtherViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on holder class, not view type, so any holder from createOtherViewHolder also
        // falls through to bindItemViewHolder.
        if(holder instanceof CommentBaseAdapter.CommentCountHolder){
            ((CommentBaseAdapter.CommentCountHolder) holder).bindCount();
        }else if(holder instanceof CommentHolder){
            CommentInfo info = getComment(position);
            ((CommentHolder) holder).bindComment(info);
        }else {
            bindItemViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        int commentSize = comments.size();
        // The +1 is the count row, which is present even when there are no comments.
        return items.size() + commentSize + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return ITEM;
        } else if (position == items.size()) {
            return COMMENT_COUNT;
        } else {
            return COMMENT;
        }
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    /**
     * Returns null unless a subclass overrides it to supply holders for extra view types.
     */
    public RecyclerView.ViewHolder createOtherViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public class CommentCountHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_count)
        TextView mTvCount;

        public CommentCountHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the outer adapter's commentCount when the row is bound, so a new value shows only
         * after the row is rebound, as removeComment and updateComments trigger.
         */
        public void bindCount() {
            String count = commentCount + "";
            mTvCount.setText(count);
        }
    }
}
