/*
 * Shows contact search results in a pinned-header list, where each row comes from an entity or a
 * search ViewItem and is redrawn from that entity's department JSON. A row is highlighted when its
 * entity's position value is in selectedKeys. Tapping a row reports the entity and that value to
 * the OnSelectListener before redrawing all rows. setItems swaps the data and refreshes, and the
 * adapter also acts as the list's scroll listener so the pinned header follows the first visible
 * row.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexSelectFragment;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

import java.util.List;

/**
 * Items may hold RolodexInfoEntity or ViewItem entries. Any other entry, or null, returns the view
 * without binding it.
 */
public class RolodexSearchResultAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * Raw list so setItems can pass entries of either supported type; it must not be null because
     * getCount reads its size.
     */
    private List items;

    private Context context;

    private RolodexSelectFragment.OnSelectListener listener;
    private List<String> selectedKeys;

    public RolodexSearchResultAdapter(Context context, List<RolodexInfoEntity> entities,
                                      RolodexSelectFragment.OnSelectListener listener) {
        this.items = entities;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Replaces the whole data set and refreshes at once.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Holds the keys compared with each entity's getPosition(); setting it does not refresh, so a
     * change shows on the next redraw.
     */
    public void setSelectedKeys(List<String> selectedKeys) {
        this.selectedKeys = selectedKeys;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id.
        return position;
    }

    @Override
    public View getView(int position, View item, ViewGroup parent) {
        // No holder is kept, so views are looked up with findViewById on each bind.
        if (item == null) {
            item = LayoutInflater.from(context).inflate(R.layout.card_list_item, null);
        }

        Object data = getItem(position);
        if (data == null) {
            return item;
        }
        RolodexInfoEntity entity = null;
        if (data instanceof RolodexInfoEntity) {
            entity = (RolodexInfoEntity) data;
        } else if (data instanceof ViewItem) {
            ViewItem viewItem = (ViewItem) data;
            // A ViewItem is unwrapped through its searchRolodexInfo contact.
            entity = viewItem.searchRolodexInfo.getContact();
        }
        if (entity == null) {
            return item;
        }
        RelativeLayout contentView = (RelativeLayout) item.findViewById(R.id.rolodex_content);
        TextView nameView = (TextView) item.findViewById(R.id.name);
        TextView postView = (TextView) item.findViewById(R.id.post);
        TextView orgView = (TextView) item.findViewById(R.id.orgname);
        TextView timeView = (TextView) item.findViewById(com.happly.link.R.id.time);

        // Cleared before parsing so reused rows drop earlier values.
        nameView.setText("");
        postView.setText("");
        orgView.setText("");
        timeView.setText("");

        String logo = entity.getDepartment(); //json
        String time = entity.getFax();
        // Long time strings are cut to their first ten characters; unlike the card list, '-' is
        // kept.
        if (time != null && time.length() > 10) {
            time = time.substring(0, 10);
        }
        // The highlight is keyed by the entity's position value, not by the row's list position.
        if (selectedKeys != null && selectedKeys.contains(entity.getPosition())) {
            contentView.setBackgroundResource(R.drawable.rolodex_mainadapter_p);
        } else {
            contentView.setBackgroundResource(R.drawable.rolodex_item);
        }

        timeView.setText(time);
        if (!StringUtils.isNullOrBlank(logo)) {
            try {
                // The name is shown in full here, without abbreviate.
                nameView.setText(RolodexUtils.getJsonString(logo, "name"));
                List<RolodexItemVo> phoneList = RolodexUtils.parseItemArray(logo, "phone");
                if (phoneList != null && phoneList.size() > 0) {
                    // As in the card list, the first phone value is written back into the entity's
                    // title.
                    entity.setTitle(phoneList.get(0).getValue());
                }
                List<RolodexItemVo> companyList = RolodexUtils.parseItemArray(logo, "company");
                if (companyList != null && companyList.size() > 0) {
                    // Keeps the first org and first title entry and stops once both are set.
                    for (int i = 0; i < companyList.size(); i++) {
                        String key = companyList.get(i).getKey();
                        String value = companyList.get(i).getValue();
                        if (key.equals("org") && orgView.getText().length() == 0) {
                            orgView.setText(value);
                        }
                        if (key.equals("title") && postView.getText().length() == 0) {
                            postView.setText(value);
                        }
                        if (orgView.getText().length() > 0 && postView.getText().length() > 0) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A final copy lets the anonymous listener capture the entity.
        final RolodexInfoEntity clickEntity = entity;
        item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onSelected(clickEntity, clickEntity.getPosition());
                // Redraws every row so highlights reflect selectedKeys as it stands after the
                // listener runs.
                notifyDataSetChanged();
            }
        });
        return item;
    }

    //pinedlistview 滚动监听
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told the first visible position; any exception from the
        // update is discarded.
        boolean isPin = view instanceof PinnedHeaderListView;
        try {
            if (isPin) {
                PinnedHeaderListView pinnedList = (PinnedHeaderListView) view;
                pinnedList.updatePinnedHeader(firstVisibleItem);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {

    }

    @Override
    public int getPinnedHeaderState(int position) {
        // No sections exist here: every in-range row reports state 1 and out-of-range positions
        // report 0.
        if (position < 0 || position >= getCount()) {
            return 0;
        }

        return 1;

    }
}
