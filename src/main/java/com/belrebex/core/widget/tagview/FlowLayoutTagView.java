/*
 * Shows a list of NamedTag items as tappable TextView chips in a FlowLayout, each tap toggling
 * that item's selection. Selection lives in a map keyed by list index, so it belongs to positions
 * rather than to tag objects. setSelectMap marks indices whose names match, and getData returns
 * the marked items in list order. Both setData and setSelectMap rebuild every chip through
 * renderTags, which reads the current selection map and the enabled flag.
 */
package com.belrebex.core.widget.tagview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.util.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowLayoutTagView<T extends NamedTag> extends FlowLayout {


    /**
     * Holds the list passed to setData as given; renderTags and getData iterate it.
     */
    protected List<T> tags = new ArrayList<>();
    protected Context context;
    private int horizontalSpacing;
    private int verticalPadding;
    private Resources resources;
    /**
     * Index to item for every selected chip; an index absent from the map, or mapped to null,
     * counts as unselected.
     */
    private Map<Integer, T> selectedTags = new HashMap<>();
    /**
     * Only stored by setEnabled; existing chips pick it up on the next renderTags.
     */
    private boolean enabled = true;


    public FlowLayoutTagView(Context context) {
        this(context, null);
    }

    public FlowLayoutTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        horizontalSpacing = DensityUtils.dpToPx(this.context, 6.0F);
        // Top and bottom chip padding, 3 dp.
        verticalPadding = DensityUtils.dpToPx(this.context, 3.0F);
        resources = this.context.getResources();
    }

    public void setData(List<T> list) {
        tags = list;
        renderTags();
    }


    /**
     * Marks every current index whose name equals some given tag's name, so duplicate names all
     * get selected; it only adds to the map, and a null or empty argument changes nothing and
     * skips the re-render.
     */
    public void setSelectMap(List<T> tags) {
        if (!CollectionUtils.isEmpty(tags)) {
            for (int i = 0; i < this.tags.size(); i++) {
                for (T tag : tags) {
                    if (tag.getName().equals(this.tags.get(i).getName())) {
                        selectedTags.put(i, this.tags.get(i));
                    }
                }
            }
            renderTags();
        }
    }

    private void renderTags() {
        // Clearing first makes each call a full replacement rather than an append.
        removeAllViews();
        if (!CollectionUtils.isEmpty(tags)) {
            int horizontalPadding = DensityUtils.dpToPx(context, 10.0F);
            int minWidth = DensityUtils.dpToPx(context, 60.0F);
            for (int i = 0; i < tags.size(); i++) {
                final TextView tagView = new TextView(context);
                // A final copy of the index for the click listener.
                final int position = i;
                tagView.setId(R.id.add_room_tag_view_name);
                tagView.setGravity(Gravity.CENTER);
                tagView.setTextSize(14);
                tagView.setTextColor(resources.getColor(com.belrebex.uban.R.color.c_dark));
                tagView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5 dp top margin and a right margin equal to the 10 dp horizontal padding keep
                // wrapped chips apart.
                params.setMargins(0, DensityUtils.dpToPx(context, 5.0F), horizontalPadding, 0);
                tagView.setLayoutParams(params);
                tagView.setMinWidth(minWidth);
                String name = tags.get(i).getName();
                StateListDrawable stateListDrawable = DrawableUtils.createResPressableDrawable(context, 3, Color.WHITE, com.belrebex.uban.R.color.c_gray1, com.belrebex.uban.R.color.c_gray1, com.belrebex.uban.R.color.c_gray1, com.belrebex.uban.R.color.c_gray1, com.belrebex.uban.R.color.c_brand, com.belrebex.uban.R.color.c_brand);
                tagView.setBackgroundDrawable(stateListDrawable);
                tagView.setText(name);
                // The initial state comes from the map, so the selection survives a re-render.
                updateTagSelectedState(tagView, isTagSelected(i));
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the chip's look first, then the map entry for its index.
                        boolean isTagSelected = isTagSelected(position);
                        updateTagSelectedState(tagView, !isTagSelected);
                        if (isTagSelected) {
                            selectedTags.remove(position);
                        } else {
                            selectedTags.put(position, tags.get(position));
                        }
                    }
                });
                tagView.setEnabled(enabled);
                addView(tagView);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void updateTagSelectedState(TextView tagView, boolean isTagSelected) {
        tagView.setSelected(isTagSelected);
        // Selected chips use white text, others the dark color.
        tagView.setTextColor(isTagSelected ? resources.getColor(com.belrebex.uban.R.color.c_white) : resources.getColor(com.belrebex.uban.R.color.c_dark));
    }

    private boolean isTagSelected(int position) {
        return selectedTags.get(position) != null;
    }

    /**
     * Walks indices 0 to size-1, so results follow list order and map entries at indices beyond
     * the current list are skipped.
     */
    public List<T> getData() {
        List<T> tagNames = new ArrayList<>();
        for (int i = 0; i < tags.size(); i++) {
            if (selectedTags.get(i) != null) {
                tagNames.add(selectedTags.get(i));
            }
        }
        return tagNames;
    }


}
