/*
 * Feeds a RecyclerView with a feed list in one of two layouts. The main list puts a header at
 * position 0 and an optional new-message row at position 1, then the feeds, and ends with one
 * footer row. The user list has only the feeds plus that footer. The footer depends on the feed
 * list and the noMore flag: an empty-state row when there are no feeds, a no-more row once noMore
 * is set, and a loading row otherwise. Every method that turns a feed index into an adapter
 * position, or back, applies the same header and new-message offset. scrollListener asks
 * LoadMoreListener for the next page, and the owner reports back through setLoading and setNoMore.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.NewMessageVO;
import com.belrebex.uban.R;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; each row gets
     * exactly one of them.
     */
    private static final int VIEW_TYPE_HEAD = 1;
    private static final int VIEW_TYPE_NEW_MESSAGE = 2;
    private static final int VIEW_TYPE_FEED = 3;
    private static final int VIEW_TYPE_LOAD = 4;
    private static final int VIEW_TYPE_NO_MORE = 5;
    private static final int VIEW_TYPE_EMPTY = 6;

    // Main list shows a header (and optionally a new-message row) above the feeds
    private static final int LIST_TYPE_MAIN = 1;
    private static final int LIST_TYPE_USER = 2;
    /**
     * A first page with fewer feeds than this marks the list as having nothing more to load.
     */
    private static final int PAGE_SIZE = 20;

    private List<FeedVO> feeds;
    private NewMessageVO newMessage;
    private Activity activity;
    private FeedActionListener feedListener;
    private LoadMoreListener loadMoreListener;
    private boolean readOnly;
    /**
     * Blocks further load requests from scrollListener and, while feeds exist, turns the footer
     * from the loading row into the no-more row.
     */
    private boolean noMore = false;
    /**
     * True while a page request is in flight; scrollListener sets it, and only setLoading(false)
     * clears it so the next load can start.
     */
    private boolean loading = false;
    private int listType = LIST_TYPE_MAIN;
    private String sourceTag = "";

    public interface FeedActionListener {

        void onUserClick(long userId, int pos);

        void onFeedClick(FeedVO feed, int pos);

        void onFeedOperate(FeedVO feed, int operateType, int pos, String name);

        void onCommentSubmit(FeedVO feed, String content, String replyName, int replyUid, int[] atUids, int pos);

        void onMenuSelect(int id);
    }

    /**
     * Builds a user list, which has no header or new-message row. With 12 initial feeds noMore
     * becomes true since 12 < 20; an empty list leaves noMore false, and the footer is then the
     * empty-state row.
     */
    public CircleAdapter(List<FeedVO> feeds, Activity activity, FeedActionListener feedListener, LoadMoreListener listener, boolean readOnly, String sourceTag) {
        this.feeds = feeds;
        if (!CollectionUtils.isEmpty(feeds)) {
            noMore = feeds.size() < PAGE_SIZE;
        }
        this.activity = activity;
        this.feedListener = feedListener;
        this.loadMoreListener = listener;
        this.listType = LIST_TYPE_USER;
        this.readOnly = readOnly;
        this.sourceTag = sourceTag;
    }

    /**
     * Builds the main list; listType keeps its MAIN default, and a null newMessage leaves out the
     * row at position 1.
     */
    public CircleAdapter(List<FeedVO> feeds, Activity activity, NewMessageVO newMessage, boolean readOnly, FeedActionListener feedListener, LoadMoreListener loadMoreListener) {
        this.feeds = feeds;
        if (!CollectionUtils.isEmpty(feeds)) {
            noMore = feeds.size() < PAGE_SIZE;
        }
        this.activity = activity;
        this.newMessage = newMessage;
        this.readOnly = readOnly;
        this.feedListener = feedListener;
        this.loadMoreListener = loadMoreListener;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    /**
     * The new-message row always sits at position 1, right after the header, so the first non-null
     * value inserts a row there and later values only rebind it.
     */
    public void updateNewMessage(NewMessageVO newMessage) {
        if (this.newMessage == null) {
            this.newMessage = newMessage;
            notifyItemInserted(1);
        } else {
            this.newMessage = newMessage;
            notifyItemChanged(1);
        }
    }

    public void updateFeed(FeedVO feed, boolean isDelete) {
        if (feeds == null || feed == null) {
            return;
        }
        // Lookup goes through List.indexOf, so the match follows FeedVO.equals; a feed not in the
        // list is ignored.
        int index = feeds.indexOf(feed);

        if (index == -1) {
            return;
        }
        if (isDelete) {
            feeds.remove(index);
            if (listType == LIST_TYPE_MAIN) {
                // In the main list the header, and the new-message row when set, shift adapter positions.
                notifyItemRemoved(newMessage != null ? index + 2 : index + 1);
            } else {
                notifyItemRemoved(index);
            }
            return;
        }
        // In the main list the adapter position is the index plus one for the header, plus one
        // more when the new-message row exists; e.g. index 0 with a message row maps to position
        // 2.
        feeds.set(index, feed);
        if (listType == LIST_TYPE_MAIN) {
            int item = index + 1;
            if (newMessage != null) {
                item = item + 1;
            }
            notifyItemChanged(item);
        } else {
            notifyItemChanged(index);
        }
    }

    /**
     * Also drops the new-message row, so the main list shrinks to the header plus the empty-state
     * footer, 2 rows in all.
     */
    public void clearFeeds() {
        feeds.clear();
        newMessage = null;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                View headView = inflater.inflate(R.layout.item_circle_header, parent, false);
                return new HeadHolder(headView, readOnly);
            case VIEW_TYPE_NEW_MESSAGE:
                View messageView = inflater.inflate(R.layout.item_circle_message, parent, false);
                return new NewMessageHolder(messageView, activity);
            case VIEW_TYPE_FEED:
                View feedView = inflater.inflate(R.layout.item_circle_feed, parent, false);
                return new FeedHolder(feedView, activity, readOnly, feedListener,
                        listType, RichTextHelper.getInstance(), sourceTag);
            case VIEW_TYPE_LOAD:
                View footer = inflater.inflate(R.layout.item_circle_loading, parent, false);
                return new LoadMoreHolder(footer);
            case VIEW_TYPE_NO_MORE:
                footer = inflater.inflate(R.layout.item_circle_no_more, parent, false);
                return new NoMoreHolder(footer);
            case VIEW_TYPE_EMPTY:
                // The empty-state row uses a different layout in the main list than in the user
                // list.
                if (listType == LIST_TYPE_MAIN) {
                    View empty = inflater.inflate(R.layout.item_circle_empty_main, parent, false);
                    return new EmptyHolder(empty);
                } else {
                    View empty = inflater.inflate(R.layout.item_circle_empty, parent, false);
                    return new EmptyHolder(empty);
                }
        }
        // A view type outside the six constants falls through to a null holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, picks the binding; feed rows map their position
        // back to a list index through getFeedAt.
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).bindData();
        } else if (holder instanceof NewMessageHolder) {
            ((NewMessageHolder) holder).bindData(newMessage);
        } else if (holder instanceof FeedHolder) {
            FeedVO feed = getFeedAt(position);
            ((FeedHolder) holder).bindFeed(feed);
        }
    }

    @Override
    public int getItemCount() {
        // Main list: feeds plus header plus footer, plus one for the new-message row; user list:
        // feeds plus footer. E.g. 3 feeds with a message row give 6 rows in the main list and 4 in
        // the user list.
        int count;
        if (listType == LIST_TYPE_MAIN) {
            count = feeds.size() + 2;
            if (newMessage != null) {
                count++;
            }
        } else {
            count = feeds.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // In the main list 0 is always the header, 1 is the new-message row when one is set, the
        // last position is the footer, and everything between is a feed.
        if (listType == LIST_TYPE_MAIN) {
            if (position == 0) {
                return VIEW_TYPE_HEAD;
            } else if (position == 1) {
                if (newMessage != null) {
                    return VIEW_TYPE_NEW_MESSAGE;
                } else {
                    // With no message row and no feeds the count is 2, so position 1 is the last
                    // row and becomes the footer.
                    if (position == getItemCount() - 1) {
                        if (!CollectionUtils.isEmpty(feeds)) {
                            if (noMore) {
                                return VIEW_TYPE_NO_MORE;
                            }
                            return VIEW_TYPE_LOAD;
                        }
                        return VIEW_TYPE_EMPTY;
                    }
                }
            }
            // Footer choice: feeds present with noMore gives the no-more row, feeds present
            // without it give the loading row, and no feeds give the empty-state row.
            if (position == getItemCount() - 1) {
                if (!CollectionUtils.isEmpty(feeds)) {
                    if (noMore) {
                        return VIEW_TYPE_NO_MORE;
                    }
                    return VIEW_TYPE_LOAD;
                }
                return VIEW_TYPE_EMPTY;
            }
        } else {
            if (position == getItemCount() - 1) {
                if (!CollectionUtils.isEmpty(feeds)) {
                    if (noMore) {
                        return VIEW_TYPE_NO_MORE;
                    }
                    return VIEW_TYPE_LOAD;
                }
                return VIEW_TYPE_EMPTY;
            }
        }
        return VIEW_TYPE_FEED;
    }

    private boolean hasNewMessage() {
        return newMessage != null && newMessage.getNewMsgCount() > 0;
    }

    /**
     * Undoes the offsets used in getItemCount: with a message row, adapter position 2 maps to feed
     * index 0. Positions outside the list give null.
     */
    private FeedVO getFeedAt(int position) {
        if (listType == LIST_TYPE_MAIN) {
            position--;
            if (newMessage != null) {
                position--;
            }
        }
        if (position < 0 || position >= feeds.size()) {
            return null;
        }
        return feeds.get(position);
    }

    /**
     * Public so the owner can attach it to the RecyclerView; only a LinearLayoutManager is
     * handled, and other layout managers never trigger a load.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalCount = getItemCount();
                // Fires at most once per request, because loading stays true until
                // setLoading(false), and never after noMore is set. The last visible row must be
                // the final row and the scroll must move down (dy > 0).
                if (loadMoreListener != null && !noMore && !loading) {
                    if (lastVisible >= totalCount - 1 && dy > 0) {
                        Log.d("tag", "@@@@ loading");
                        loading = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    };


    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * Changes only the backing list; unlike updateFeed with isDelete, no notify call is made here.
     */
    public void removeFeed(FeedVO feed) {
        feeds.remove(feed);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Footer rows: static layouts with nothing to bind.
     */
    static class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    static class NoMoreHolder extends RecyclerView.ViewHolder {
        NoMoreHolder(View itemView) {
            super(itemView);
        }
    }

    static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
