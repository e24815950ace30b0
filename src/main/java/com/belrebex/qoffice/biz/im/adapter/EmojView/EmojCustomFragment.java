/*
 * Shows one page of the user's custom stickers in a 4-by-2 grid, where the first cell of the first
 * page is an add button. newInstance keeps the sticker list in a field and the height and page
 * index in the arguments. onCreate turns these into cell sizes, and onCreateView builds the grid
 * and its adapter. The adapter shifts list indexes by one to leave room for the add cell and tags
 * each cell with "add" or its list index as text. onClick parses that tag to call onAddClick or
 * onSmileClick, and onActivityResult rebuilds the adapter so every cell is bound again.
 */
package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import java.io.File;
import java.util.List;

public class EmojCustomFragment extends BaseEmojFragment {

    private RecyclerView recyclerView = null;
    private CustomSmileAdapter adapter = null;
    private int height = 0;
    private int position = 0;
    private int spacing = 0;
    private int itemWidth = 0;
    private int itemHeight = 0;
    private CustomSmileListener listener = null;

    public void setListener(CustomSmileListener listener) {
        this.listener = listener;
    }

    private List<CustomSmileEntity> smiles = null;

    /**
     * Create fragment for page with icons
     *
     * @param position index of page to create fragment for
     * @return instance of EmojCustomFragment
     */
    public static EmojCustomFragment newInstance(int height, int position, List<CustomSmileEntity> data, CustomSmileListener listener) {
        EmojCustomFragment f = new EmojCustomFragment();
        // The list is kept by reference in a field rather than in the arguments. The adapter reads
        // it on every bind, so changes made to it show up when the cells rebind.
        f.smiles = data;
        Bundle b = new Bundle();
        b.putInt("height", height);
        b.putInt("position", position);
        f.setArguments(b);
        f.setListener(listener);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        height = getArguments().getInt("height");
        position = getArguments().getInt("position");
        // Takes 50dp off the height passed in. For example, 500px remaining gives spacing 20,
        // itemHeight (500 - 20) / 2 = 240, and on a 1080px screen itemWidth (1080 - 80) / 4 = 250.
        height = height - DensityUtils.dp2px(getActivity(), 50.0f);
        spacing = height / 25;
        itemWidth = (getContext().getResources().getDisplayMetrics().widthPixels - spacing * 4) / 4;
        itemHeight = (height - spacing) / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The grid lives in a wrapper layout and is looked up by id, unlike the built-in sticker
        // fragment, which returns a bare RecyclerView.
        View view = inflater.inflate(R.layout.fragment_customsmile, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.view);
        adapter = new CustomSmileAdapter();
        adapter.pageIndex = position;
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
        return view;
    }

    @Override
    public int getPageCount() {
        // The count starts at 1 so that a null or empty list still yields one page holding only
        // the add cell.
        int count = 1;
        if (smiles != null && smiles.size() > 0) {
            // Counts the add cell as one extra item. For example, 7 stickers make 8 items and
            // exactly 1 page; 8 stickers make 9 items, and 9 % 8 = 1, so the count is 1 + 1 = 2
            // pages.
            if ((smiles.size() + 1) % (2 * 4) == 0) {
                count = (smiles.size() + 1) / (2 * 4);
            } else {
                count = count + ((smiles.size() + 1) / (2 * 4));
            }
        }
        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses getView(), so this only works once onCreateView has returned the layout.
        recyclerView = (RecyclerView) getView().findViewById(R.id.view);
        adapter = new CustomSmileAdapter();
        adapter.pageIndex = position;
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(manager);
    }

    private class CustomSmileAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private int pageIndex = 0;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_item, null, false);
            GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(params);
            return new CustomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CustomViewHolder) {
                CustomViewHolder viewHolder = (CustomViewHolder) holder;
                // Cells are numbered across pages. For example, cell 0 on page 1 is index 8, which
                // becomes smiles[7] after the add cell is subtracted.
                int index = position + 8 * pageIndex;
                // Only cell 0 of page 0 reaches index 0, so there is exactly one add button, and
                // it sits on the first page.
                if (index == 0) {
                    viewHolder.image.setVisibility(View.GONE);
                    viewHolder.icon.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setTag("add");
                } else {
                    if (smiles != null) {
                        index = index - 1;
                        if (index < smiles.size()) {
                            viewHolder.image.setVisibility(View.VISIBLE);
                            viewHolder.icon.setVisibility(View.GONE);
                            CustomSmileEntity smile = smiles.get(index);
                            String path = smile.getUrl();
                            boolean isgif = smile.getIsGif();
                            // A local file path is preferred when it is non-empty and exists on
                            // disk; otherwise the image loads from the entity's URL.
                            if (!TextUtils.isEmpty(smile.getPath()) && new File(smile.getPath()).exists()) {
                                path = "file://" + smile.getPath();
                            }
                            CoreHelper.loadImage(path, isgif, viewHolder.image, false);
                            // The tag holds the list index after the add-cell shift, as text, so
                            // onClick can use it directly with smiles.get.
                            viewHolder.itemView.setTag(index + "");
                        } else {
                            // Cells past the end of the list hide both the image and the add icon,
                            // but they keep the click listener.
                            viewHolder.image.setVisibility(View.GONE);
                            viewHolder.icon.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.image.setVisibility(View.GONE);
                        viewHolder.icon.setVisibility(View.GONE);
                    }
                }
                viewHolder.itemView.setOnClickListener(this);
            }
        }

        @Override
        public int getItemCount() {
            return 8;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if (v == null || v.getTag() == null) {
                return;
            }
            String tag = v.getTag().toString();
            if ("add".equals(tag)) {
                listener.onAddClick();
            } else {
                // Any tag other than "add" is parsed as a number, so cells may only carry "add" or
                // a numeric string.
                int index = Integer.valueOf(tag);
                // Rechecks the bounds at click time, because the shared list may have shrunk since
                // the cell was bound.
                if (index >= 0 && smiles != null && smiles.size() > index) {
                    listener.onSmileClick(smiles.get(index));
                }
            }
        }

        private class CustomViewHolder extends RecyclerView.ViewHolder {

            SimpleDraweeView image;
            FontIcon icon;

            public CustomViewHolder(View itemView) {
                super(itemView);
                image = (SimpleDraweeView) itemView.findViewById(com.happly.link.R.id.image);
                icon = (FontIcon) itemView.findViewById(com.happly.link.R.id.icon);
            }
        }
    }

    public interface CustomSmileListener {
        void onSmileClick(CustomSmileEntity entity);

        void onAddClick();
    }
}
