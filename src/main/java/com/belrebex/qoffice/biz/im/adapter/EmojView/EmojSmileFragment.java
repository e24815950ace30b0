/*
 * Shows one page of a smiley picker as a grid of 7 columns and 4 rows, and reports taps to a
 * SmileClickListener. newInstance puts the page index and the available height into the arguments
 * and sets the listener on the field. onCreate reads these values back and builds the description
 * table. onCreateView then asks createPageView for a RecyclerView whose adapter maps each cell to
 * a smile. Each page shows 27 smiles plus a delete key in its last cell, so smile indices carry on
 * from one page to the next.
 */
package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.EmojiTextUtils;

public class EmojSmileFragment extends BaseEmojFragment{

    private int screenWidth;
    private int height;
    /**
     * Page index of this fragment, read from the arguments in onCreate; it is not the same as the
     * adapter positions used inside RecycleAdapter.
     */
    int position;
    private SmileClickListener listener;

    private int columns = 7;
    private int rows = 4;

    /**
     * Image resources for the smiles in display order; descriptions is filled in the same order,
     * so index i in both arrays refers to the same smile.
     */
    private int[] smileIds = EmojiTextUtils.SMILE_IDS;
    private String[] descriptions;

    public static EmojSmileFragment newInstance(int position, SmileClickListener listener, int height){
        EmojSmileFragment emojSmileFragment = new EmojSmileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putInt("height",height);
        emojSmileFragment.setArguments(bundle);
        emojSmileFragment.setListener(listener);
        return emojSmileFragment;
    }

    /**
     * Looks up each smile's description by its resource id and keeps the order of smileIds, so the
     * adapter can use one index for both arrays.
     */
    public void loadDescriptions() {
        descriptions = new String[smileIds.length];
        int index = 0;
        for (int id: smileIds) {
            descriptions[index] = EmojiTextUtils.SMILE_DESCRIPTIONS.get(id);
            index++;
        }
    }

    public void setListener(SmileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = (int) getArguments().get("position");
        height = getArguments().getInt("height");
        // The stored height is reduced by what DensityUtils.dpToPx returns for 50 before it is
        // split into rows; if that is 100, a height of 800 leaves 700, and createPageView gives
        // each row 175.
        height = height - DensityUtils.dpToPx(getActivity(),50.0F);
        loadDescriptions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPageView(position,getActivity());
    }

    @Override
    public int getPageCount(){
        // every page also holds one delete key
        int total = smileIds.length/(columns*rows)+1+smileIds.length;
        // Worked through for 100 smiles: total is 100/28 + 1 + 100 = 104, and 104/28 + 1 gives 4
        // pages, which covers the 27 smiles per page the adapter shows (4 pages hold 108).
        return total/(rows*columns)+1;
    }

    /**
     * Builds a new grid for the given page. Item width is the screen width divided by the 7
     * columns, so 1080 px gives 154 and the remainder is dropped. Item height is the reduced
     * height divided by the 4 rows, so this relies on onCreate having set height first.
     */
    public RecyclerView createPageView(int page, final Context context) {
        loadDescriptions();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = screenWidth/columns;
        int itemHeight = height/(rows);
        RecyclerView recyclerView = new RecyclerView(context);
        RecycleAdapter recycleAdapter = new RecycleAdapter(itemWidth,itemHeight);
        recycleAdapter.page = page;
        recyclerView.setAdapter(recycleAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,columns);
        recyclerView.setLayoutManager(gridLayoutManager);
        return recyclerView;
    }

    public interface SmileClickListener {

        void onSmileSelected(String description);

        void onDeleteClick();

    }

    /**
     * Serves a fixed 28 cells for one page and is the click handler for every cell it binds;
     * createPageView sets the page field after construction.
     */
    protected class RecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener{
        private int page;
        private int itemWidth;
        private int itemHeight;
        public RecycleAdapter(int itemWidth, int itemHeight) {
            this.itemWidth = itemWidth;
            this.itemHeight= itemHeight;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView iv = new ImageView(parent.getContext());
            SmileViewHolder smileViewHolder = new SmileViewHolder(iv);
            return smileViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof SmileViewHolder){
                ImageView imageView = (ImageView) holder.itemView;
                imageView.setFocusable(false);
                imageView.setFocusableInTouchMode(false);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundResource(R.drawable.white_item_click_transparent);
                // The last cell, position 27, is the delete key on every page.
                if(position == rows * columns - 1){
                    imageView.setImageResource(com.belrebex.uban.R.drawable.smile_delete);
                }else{
                    // Each page gives up one slot to the delete key, so the index is 27 * page +
                    // position; on page 1, cell 0 maps to smile 27, right after page 0's cells 0
                    // to 26.
                    int descriptionId = (rows*columns*page + position - page);
                    // On the last page, cells past the end of the list get no image and no
                    // description tag.
                    if(descriptionId < smileIds.length){
                        imageView.setImageResource(smileIds[descriptionId]);
                        imageView.setTag(com.happly.link.R.id.action_bar,descriptions[descriptionId]);
                    }
                }
                // The plain tag carries the cell position for onClick, while the keyed tag above
                // carries the description.
                imageView.setTag(position);
                imageView.setOnClickListener(this);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth,itemHeight);
                imageView.setLayoutParams(params);
            }
        }

        @Override
        public int getItemCount() {
            // Always 28 cells, even on a last page with fewer smiles left.
            return columns*rows;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener has been set.
            if (null == listener) {
                return;
            }
            int position = (int)v.getTag();
            int index = rows * columns - 1;
            if (position == index) {
                listener.onDeleteClick();
            } else {
                String description = (String)v.getTag(com.happly.link.R.id.action_bar);
                // A null or empty description sends nothing to the listener.
                if (!TextUtils.isEmpty(description)) {
                    listener.onSmileSelected(description);
                }
            }
        }

        private class SmileViewHolder extends RecyclerView.ViewHolder{

            public SmileViewHolder(View itemView) {
                super(itemView);
            }
        }
    }


}
