/*
 * Shows one page of a grid of chat "add" actions. newInstance stores the page index and the
 * available height in the arguments, and onCreate reads them back. setItems supplies the full item
 * list and a click listener shared by every page. The view is a RecyclerView with a
 * GridLayoutManager. Its adapter shows only this page's slice of the list, offsetting each
 * position by page * columns * rows and sizing every cell from the screen width and the given
 * height.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.im.session.ChatAddItem;
import com.belrebex.uban.R;

import java.util.List;

public class ChatAddFragment extends Fragment {

    /**
     * columns and rows are static, so they are shared by every instance. Changing them alters the
     * page size used by all pages for both slicing and cell sizing.
     */
    public static int columns = 4;
    public static int rows = 2;

    private int page;
    private int listHeight;

    private int itemWidth;
    private int itemHeight;

    private List<ChatAddItem> items;
    private View.OnClickListener clickListener;

    public static ChatAddFragment newInstance(int index, int height) {
        ChatAddFragment fragment = new ChatAddFragment();

        Bundle args = new Bundle();
        args.putInt("position", index);
        args.putInt("height", height);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Must be called before the adapter counts or binds items; while items is null, getItemCount
     * reports 0 and nothing is shown.
     */
    public void setItems(List<ChatAddItem> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        page = (int) getArguments().get("position");
        listHeight = getArguments().getInt("height");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRecyclerView(getActivity());
    }

    /**
     * Cell width is the screen width minus 16dp, divided by columns. Cell height is the passed
     * height minus 100dp, divided by rows. For example, a height of 600px with 100dp equal to
     * 200px gives (600 - 200) / 2 = 200px per cell.
     */
    public RecyclerView createRecyclerView(Context context) {
        int bottomHeight = DensityUtils.dp2px(getActivity(), 100);
        int padding = DensityUtils.dp2px(getActivity(), 16);
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels - padding) / columns;
        itemHeight = (listHeight - bottomHeight) / rows;
        RecyclerView listView = new RecyclerView(context);
        RecycleAdapter adapter = new RecycleAdapter();
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setVerticalScrollBarEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(context,columns);
        listView.setLayoutManager(manager);
        return  listView;
    }

    protected class RecycleAdapter extends RecyclerView.Adapter{

        public RecycleAdapter() {
        }

        public class AddViewHolder extends RecyclerView.ViewHolder {
            ImageView iconView;
            TextView textView;
            ImageView dotView;
            View rootView;

            public AddViewHolder(View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.chat_add_root);
                iconView = (ImageView) itemView.findViewById(R.id.chat_select_image);
                textView = (TextView) itemView.findViewById(R.id.chat_select_text);
                dotView = (ImageView ) itemView.findViewById(R.id.dot_view);
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AddViewHolder vh = null;
            vh = new AddViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.chat_select_item, null));
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AddViewHolder) {
                AddViewHolder itemHolder = (AddViewHolder) holder;
                // itemIndex stays inside the list because getItemCount caps positions at the items
                // left for this page.
                if (position >= 0 && position < items.size()) {
                    // With 4 columns, 2 rows and page 1, position 0 maps to item 8 and position 2
                    // maps to item 10.
                    int itemIndex = position + (page * columns * rows);
                    ChatAddItem info = items.get(itemIndex);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                    itemHolder.rootView.setLayoutParams(params);
                    itemHolder.rootView.setOnClickListener(clickListener);
                    // The icon resource id is the tag, so the shared click listener tells items
                    // apart by their icon.
                    itemHolder.rootView.setTag(info.iconResId);
                    itemHolder.iconView.setImageResource(info.iconResId);
                    itemHolder.textView.setText(info.text);
                    // The dot is reset to GONE on every bind, so a recycled holder never keeps a
                    // dot from another item. It is then shown only for the two icons whose
                    // preference flag is unset or still true.
                    itemHolder.dotView.setVisibility(View.GONE);
                    if (info.iconResId == com.belrebex.base.R.drawable.mess_red && PrefsManager.getInstance().getBooleanWithDefault("firstusehongbao", true)) {
                        itemHolder.dotView.setVisibility(View.VISIBLE);
                    }else if (info.iconResId == com.belrebex.base.R.drawable.mess_mess && PrefsManager.getInstance().getBooleanWithDefault("firstusebida", true)) {
                        itemHolder.dotView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // The count is a full page of columns * rows, or fewer on the last page. With 11 items
            // and 8 per page, page 1 gets 11 - 8 = 3.
            int pageCount = columns * rows;
            if (items == null) {
                return 0;
            }
            int restCount = items.size() - page * columns * rows;
            if (restCount < pageCount) {
                pageCount = restCount;
            }
            return pageCount;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }
}
