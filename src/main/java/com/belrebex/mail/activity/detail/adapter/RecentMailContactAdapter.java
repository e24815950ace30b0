/*
 * Lists recent mail contacts, with each row showing a personal name and an address highlighted
 * against a keyword via CoreHelper.setBrandText. setItems replaces the list and keyword together
 * and refreshes the view, while getItemAt returns null instead of failing past the end. Tapping a
 * row sends its ViewItem to OnContactClickListener. The adapter also exposes a Filter so it can
 * back a filterable view.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;

import java.util.List;

public class RecentMailContactAdapter extends BaseAdapter implements Filterable {


    private LayoutInflater inflater;

    private List<ViewItem> items;

    /**
     * Used only for highlighting text; it does not decide which items appear.
     */
    private String keyword;

    /**
     * Called without a null check when a row is tapped, so it must be set before rows can be
     * clicked.
     */
    private OnContactClickListener listener;

    public RecentMailContactAdapter(Context context, List items, String keyword, OnContactClickListener l) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.keyword = keyword;
        this.listener = l;
    }

    public void setItems(List items, String keyword) {
        this.items = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getItemAt, so a position at or past the end yields null.
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface OnContactClickListener {
        void onContactClick(ViewItem item);
    }

    public ViewItem getItemAt(int position) {
        // For example, with 3 items, position 2 returns the last item and position 3 returns null;
        // a null list always returns null.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.recent_mail_contact_item_list, null);
        }
        TextView address = (TextView) ViewFinder.findView(convertView, R.id.item_address);
        TextView personal = (TextView) ViewFinder.findView(convertView, R.id.item_personal);
        View divider = ViewFinder.findView(convertView, R.id.title_divider);
        // getView reads the list directly, so each item's recentMailContactVo must be non-null.
        String addressContent = items.get(position).recentMailContactVo.getAddress();
        String personalContent = items.get(position).recentMailContactVo.getPersonal();
        // Empty fields are explicitly cleared so a recycled row does not keep the previous
        // contact's text.
        if (!TextUtils.isEmpty(personalContent)) {
            CoreHelper.setBrandText(personal, personalContent, keyword);
        } else {
            personal.setText("");
        }
        if (!TextUtils.isEmpty(addressContent)) {
            CoreHelper.setBrandText(address, addressContent, keyword);
        } else {
            address.setText("");
        }
        // Only the first row shows the divider.
        divider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // The tap reads items at click time, so after setItems it reports whichever item now sits
        // at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onContactClick(items.get(position));
            }
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // filtering is not applied; results are always empty
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                return new FilterResults();
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        };
    }
}
