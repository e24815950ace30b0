/*
 * Backs a PinnedHeaderListView of business cards. Rows read straight from the shared cards list,
 * and a RolodexContactIndex built from that list maps row positions to letter sections. getView
 * and the pinned header both ask that index for letters. onScroll passes the first visible row to
 * the list so the header tracks scrolling.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.qoffice.biz.rolodex.data.RolodexContactIndex;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The business cards sorted by the first letter of their name's pinyin. The first row of each
 * letter shows the letter. As stored by RolodexJsonParser a card keeps its name in phone, its
 * first org in email, its first phone number in title and its content JSON in department. The
 * list is sorted in place and re-indexed on every notifyDataSetChanged.
 */
public class RolodexPinyinAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        PinnedHeaderListView.PinnedHeaderAdapter {

    private final Context context;
    /**
     * Held by reference, not copied, so the caller's edits reach the rows; positions index into
     * this list directly.
     */
    private final List<RolodexInfoEntity> cards;
    private final View.OnClickListener clickListener;
    private final RolodexContactIndex index;

    public RolodexPinyinAdapter(Context context, List<RolodexInfoEntity> cards, View.OnClickListener clickListener) {
        this.context = context;
        this.cards = cards;
        this.clickListener = clickListener;
        index = new RolodexContactIndex(cards);
    }

    @Override
    public void notifyDataSetChanged() {
        // The index is rebuilt before the base call so that any redraw it triggers reads sections
        // for the new rows rather than stale ones.
        index.updateIndexer(cards);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    public RolodexInfoEntity getCard(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when cards are re-sorted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so every field below is set on each call to clear
        // out the previous card.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.card_list_item, null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView postView = (TextView) convertView.findViewById(R.id.post);
        TextView orgView = (TextView) convertView.findViewById(R.id.orgname);
        TextView letterView = (TextView) convertView.findViewById(com.happly.link.R.id.time);
        View mobileIcon = convertView.findViewById(com.belrebex.base.R.id.img_mobile);
        View msnIcon = convertView.findViewById(R.id.img_msn);

        RolodexInfoEntity card = getCard(position);
        int section = index.getAlphaSession(position);
        // A negative section blanks the letter, so a recycled view does not keep another row's
        // letter.
        letterView.setText(section >= 0 ? index.getSessionAlpha(section) : "");
        nameView.setText(RolodexUtils.abbreviate(card.getPhone()));
        orgView.setText(card.getEmail());
        postView.setText(findTitle(card.getDepartment()));

        String phone = card.getTitle();
        if (!StringUtils.isNullOrBlank(phone)) {
            mobileIcon.setVisibility(View.VISIBLE);
            msnIcon.setVisibility(View.VISIBLE);
            // As in the date list, "dialog*" tells the call icon from the message icon.
            mobileIcon.setTag("dialog*" + phone);
            msnIcon.setTag(phone);
            mobileIcon.setOnClickListener(clickListener);
            msnIcon.setOnClickListener(clickListener);
        } else {
            // Hiding both icons keeps a recycled row from showing the last card's icons; their old
            // tags and listeners stay, but the icons cannot be tapped while gone.
            mobileIcon.setVisibility(View.GONE);
            msnIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /** The first "title" of the card's company lines, or "" when there is none or the JSON is bad. */
    private static String findTitle(String content) {
        if (StringUtils.isNullOrBlank(content)) {
            return "";
        }
        try {
            // Takes the items under company and returns the first whose key is title; for the
            // items org then title Manager it gives Manager.
            for (RolodexItemVo item : RolodexUtils.parseItemArray(content, "company")) {
                if ("title".equals(item.getKey())) {
                    return item.getValue();
                }
            }
        } catch (Exception e) {
            // Parse failures are only printed, and the method falls through to the empty string.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getPinnedHeaderState(int position) {
        // Out-of-range positions, including every row when the list is empty, hide the header.
        if (position < 0 || position >= getCount()) {
            return PINNED_HEADER_GONE;
        }
        // Looks up where the next section starts. With A at rows 0 to 2 and B from row 3, position
        // 2 gets next 3 and is pushed up, while position 1 stays visible. A result of -1 keeps the
        // header visible.
        int next = index.getPositionForSection(index.getSectionForPosition(position) + 1);
        return next != -1 && position == next - 1 ? PINNED_HEADER_PUSHED_UP : PINNED_HEADER_VISIBLE;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        if (header instanceof TextView) {
            ((TextView) header).setText(index.getSessionAlpha(index.getSectionForPosition(position)));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
