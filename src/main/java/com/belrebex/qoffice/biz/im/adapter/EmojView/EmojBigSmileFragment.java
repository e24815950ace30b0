/*
 * Shows one page of a built-in sticker set as a grid of 4 columns by 2 rows and reports the tapped
 * sticker's name and md5 strings to a listener. newInstance picks the name array and drawable ids
 * from the EmojType and puts the page index, height and type into the arguments. onCreate reads
 * these back, takes 50dp off the height and, for BIGSMILE3 to BIGSMILE6, loads a pair of md5
 * arrays. createGrid sizes the cells from the remaining height and the screen width.
 * RecycleAdapter then maps each cell to an absolute index by adding the page offset.
 */
package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.BigSmileRes;
import com.belrebex.qoffice.biz.im.adapter.EmojAdapter;

public class EmojBigSmileFragment extends BaseEmojFragment {

    /**
     * Together, columns and rows give 8 cells per page. getPageCount uses a literal 8, so changing
     * either value means changing that count too.
     */
    private static int columns = 4;
    private static int rows = 2;
    private String[] md5s;
    private String[] gifMd5s;
    private int[] resourceIds;
    private String[] names;

    public void setListener(OnSmileSelectListener listener) {
        this.listener = listener;
    }

    private OnSmileSelectListener listener;
    private int fragmentHeight;

    /**
     * names and resourceIds are parallel arrays indexed by the same absolute position. Binding
     * bounds-checks against resourceIds, while clicks check against names.
     */
    public void setData(String[] names, int[] resourceIds) {
        this.names = names;
        this.resourceIds = resourceIds;
    }

    @Override
    public int getPageCount() {
        // Rounds the page count up. For example, 20 ids give 20 / 8 = 2 with remainder 4, so 3
        // pages; 16 ids give exactly 2.
        if (resourceIds.length % 8 == 0) {
            return resourceIds.length / 8;
        } else {
            return resourceIds.length / 8 + 1;
        }
    }

    private LayoutInflater inflater;

    int position;
    private EmojAdapter.EmojType emojType;

    /**
     * Create fragment for page with icons
     *
     * @param position index of page to create fragment for
     * @return instance of EmojBigSmileFragment
     */
    public static EmojBigSmileFragment newInstance(EmojAdapter.EmojType emojType, int position, OnSmileSelectListener listener, int height) {
        EmojBigSmileFragment f = new EmojBigSmileFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("height", height);
        args.putSerializable("emojType", emojType);
        // Only the six BIGSMILE types supply data here; any other type leaves names and
        // resourceIds unset.
        switch (emojType) {
            case BIGSMILE:
                f.setData(AppContext.getApplication().getResources().getStringArray(R.array.smile_1_name), BigSmileRes.BIG_SMILE_RES_1);
                break;
            case BIGSMILE2:
                f.setData(AppContext.getApplication().getResources().getStringArray(R.array.smile_2_name), BigSmileRes.BIG_SMILE_RES_2);
                break;
            case BIGSMILE3:
                f.setData(AppContext.getApplication().getResources().getStringArray(R.array.smile_3_name), BigSmileRes.BIG_SMILE_RES_3);
                break;
            case BIGSMILE4:
                f.setData(AppContext.getApplication().getResources().getStringArray(R.array.smile_4_name), BigSmileRes.BIG_SMILE_RES_4);
                break;
            case BIGSMILE5:
                f.setData(AppContext.getApplication().getResources().getStringArray(R.array.smile_5_name), BigSmileRes.BIG_SMILE_RES_5);
                break;
            case BIGSMILE6:
                f.setData(AppContext.getApplication().getResources().getStringArray(R.array.smile_6_name), BigSmileRes.BIG_SMILE_RES_6);
                break;
            default:
                break;
        }

        f.setArguments(args);
        f.setListener(listener);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = (int) getArguments().get("position");
        emojType = (EmojAdapter.EmojType) getArguments().get("emojType");
        fragmentHeight = getArguments().getInt("height");
        // The 50dp is removed from the height passed in, and the rest is what createGrid divides
        // among the rows and spacing. For BIGSMILE and BIGSMILE2, none of the branches below
        // match, so md5s and gifMd5s stay null.
        fragmentHeight = fragmentHeight - DensityUtils.dp2px(getActivity(), 50.0f);
        if (emojType == EmojAdapter.EmojType.BIGSMILE3) {
            md5s = getActivity().getResources().getStringArray(R.array.smile_1_md5);
            gifMd5s = getActivity().getResources().getStringArray(R.array.smile_1_md5_gif);
        } else if (emojType == EmojAdapter.EmojType.BIGSMILE4) {
            md5s = getActivity().getResources().getStringArray(R.array.smile_2_md5);
            gifMd5s = getActivity().getResources().getStringArray(R.array.smile_2_md5_gif);
        } else if (emojType == EmojAdapter.EmojType.BIGSMILE5) {
            md5s = getActivity().getResources().getStringArray(R.array.smile_5_md5);
            gifMd5s = getActivity().getResources().getStringArray(R.array.smile_5_md5_gif);
        } else if (emojType == EmojAdapter.EmojType.BIGSMILE6) {
            md5s = getActivity().getResources().getStringArray(R.array.smile_6_md5);
            gifMd5s = getActivity().getResources().getStringArray(R.array.smile_6_md5_gif);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page index comes from the arguments read in onCreate, so onCreate must run before
        // this.
        return createGrid(position, getActivity());
    }

    /**
     * Assigns the inflater field that onCreateView in RecycleAdapter uses, so the adapter can only
     * create holders after this call.
     */
    public RecyclerView createGrid(int page, Context context) {
        inflater = LayoutInflater.from(context);
        // For example, with fragmentHeight 500 and a screen 1080px wide: space = 20, itemWidth =
        // (1080 - 80) / 4 = 250, and itemHeight = (500 - 20) / 2 = 240.
        int space = fragmentHeight / 25;
        int itemWidth = (context.getResources().getDisplayMetrics().widthPixels - space * 4) / columns;
        int itemHeight = (fragmentHeight - space) / rows;
        RecyclerView gridView = new RecyclerView(context);
        RecycleAdapter adapter = new RecycleAdapter(itemWidth, itemHeight);
        adapter.page = page;
        gridView.setAdapter(adapter);
        gridView.setLayoutManager(new GridLayoutManager(context, columns));
        return gridView;
    }

    protected class RecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private int page;
        private int itemHeight;
        private int itemWidth;

        public RecycleAdapter(int itemWidth, int itemHeight) {
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with no parent, then gives the view explicit pixel sizes, so every cell
            // gets the size computed in createGrid.
            View view = inflater.inflate(com.belrebex.uban.R.layout.adapter_gridview_item, null, false);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemHeight);
            view.setLayoutParams(params);
            return new SmileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (resourceIds == null || null == holder || !(holder instanceof SmileViewHolder))
                return;
            SmileViewHolder viewHolder = (SmileViewHolder) holder;
            viewHolder.imageView.setOnClickListener(this);
            // Converts the cell position into an index in the whole set. For example, cell 3 on
            // page 2 gives 3 + 2 * 4 * 2 = 19.
            int realPosition = position + rows * columns * page;
            // The last page can hold fewer than 8 ids. Cells past the end get no image or name,
            // but they still receive their index as a tag, which onClick rejects when it is at or
            // beyond names.length.
            if (realPosition < resourceIds.length) {
                viewHolder.imageView.setImageResource(resourceIds[realPosition]);
                // The keyed tag holds the drawable id apart from the plain tag below, which holds
                // the absolute index that onClick reads.
                viewHolder.imageView.setTag(com.happly.link.R.id.action_bar, resourceIds[realPosition]);
                viewHolder.nameView.setText(names[realPosition]);
            }
            viewHolder.imageView.setTag(realPosition);
        }

        @Override
        public int getItemCount() {
            // Always reports 8 cells, including on a partly filled last page.
            return columns * rows;
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            int position = (int) view.getTag();
            if (position >= 0 && position < names.length) {
                // When a type has no md5 arrays, the listener receives empty strings instead of a
                // hash.
                String md5 = md5s == null ? "" : md5s[position];
                String gifMd5 = gifMd5s == null ? "" : gifMd5s[position];
                listener.onSmileSelected(names[position], md5, gifMd5);
            }
        }

        private class SmileViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nameView;

            public SmileViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(com.belrebex.uban.R.id.big_smile_IV);
                nameView = (TextView) itemView.findViewById(com.belrebex.uban.R.id.big_smile_TV);
            }
        }
    }

    public interface OnSmileSelectListener {
        void onSmileSelected(String name, String md5, String gifMd5);
    }
}
