/*
 * A RecyclerView showing tags as selectable cells in a four-column NoScrollGridLayoutManager grid.
 * The constructor builds the adapter with no list, so it shows nothing until setData hands over a
 * list and refreshes. Taps toggle entries in an index-keyed map, and getData returns the selected
 * items in list order. Each cell is a plain TextView built in code, and its selected state mirrors
 * the map.
 */
package com.belrebex.core.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.qoffice.biz.main.adapter.NoScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagView<T> extends RecyclerView {

    private int tagPadding;
    private TagViewAdapter adapter;
    private int verticalPadding;
    private Context context;

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        tagPadding = DensityUtils.dpToPx(this.context, 5.0F);
        verticalPadding = DensityUtils.dpToPx(this.context, 5.0F);
        // initAdapter runs in the constructor, so the adapter exists before setData or getData can
        // be called.
        initAdapter();
    }


    public void initAdapter() {
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(context, 4);
        setLayoutManager(gridLayoutManager);
        // Starts with a null list; getItemCount reports 0 for it.
        adapter = new TagViewAdapter(null, context);
        setAdapter(adapter);
    }

    public void setData(List<T> tagList) {
        if (adapter != null)
            adapter.setTags(tagList);
    }

    public List<T> getData() {
        return adapter != null ? adapter.getSelectedItems() : null;
    }


    /**
     * An inner class, so createTagView reads the outer view's tagPadding and verticalPadding.
     */
    class TagViewAdapter<T extends NamedTag> extends Adapter {

        protected List<T> tags = new ArrayList<>();
        protected Context context;
        private Map<Integer, T> selectedTags = new HashMap<>();

        public TagViewAdapter(List<T> tags, Context context) {
            this.tags = tags;
            this.context = context;
        }

        /**
         * Replaces the list and rebinds every cell; the selection map is kept as is, keyed by
         * index.
         */
        public void setTags(List<T> tags) {
            this.tags = tags;
            notifyDataSetChanged();
        }

        /**
         * Takes the item at each selected index from the current list, in list order.
         */
        public List<T> getSelectedItems() {
            List<T> tagNames = new ArrayList<>();
            for (int i = 0; i < tags.size(); i++) {
                if (selectedTags.get(i) != null) {
                    tagNames.add(tags.get(i));
                }
            }
            return tagNames;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTagView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTag((ViewHolder) holder, position);
        }


        public ViewHolder createTagView(ViewGroup parent, int viewType) {
            final TextView tagView = new TextView(context);
            // The cell gets the binding's id, so the ViewHolder's Butter Knife lookup finds the
            // TextView itself.
            tagView.setId(R.id.add_room_tag_view_name);
            tagView.setGravity(Gravity.CENTER);
            tagView.setTextSize(14);
            tagView.setPadding(0, verticalPadding, 0, verticalPadding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width MATCH_PARENT fills the grid column, with 5 dp margins on every side.
            params.setMargins(tagPadding, tagPadding, tagPadding, tagPadding);
            tagView.setLayoutParams(params);
            return new ViewHolder(tagView);
        }

        /**
         * Called on every bind, so a recycled cell gets a fresh listener and the click toggles the
         * position it now shows.
         */
        public void bindTag(final ViewHolder tagView, final int position) {
            String name = tags.get(position).getName();
            StateListDrawable stateListDrawable = DrawableUtils.createResPressableDrawable(context, 5, 1, Color.WHITE, Color.WHITE, com.belrebex.uban.R.color.c_white, com.belrebex.uban.R.color.c_dark, com.belrebex.uban.R.color.c_gray5, com.belrebex.uban.R.color.c_dark);
            tagView.nameTv.setBackgroundDrawable(stateListDrawable);
            tagView.nameTv.setText(name);

            // The selected state is reset from the map on each bind, so a recycled cell never
            // keeps another position's state.
            tagView.nameTv.setSelected(!isUnselected(position));

            tagView.nameTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap adds the item if absent and removes it if present, then syncs the
                    // cell's selected state.
                    if (isUnselected(position)) {
                        selectedTags.put(position, tags.get(position));
                    } else {
                        selectedTags.remove(position);
                    }
                    tagView.nameTv.setSelected(!isUnselected(position));
                }
            });


        }

        private boolean isUnselected(int position) {
            return selectedTags.get(position) == null;
        }


        @Override
        public int getItemCount() {
            // Returns 0 until setData gives a non-null list.
            return tags == null ? 0 : tags.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.add_room_tag_view_name)
            TextView nameTv;

            ViewHolder(View itemView) {
                super(itemView);
                // itemView is the TextView itself, and its id matches the @BindView id.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
