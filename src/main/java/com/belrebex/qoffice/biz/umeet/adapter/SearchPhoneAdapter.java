/*
 * Lists SNSearchItem search results as rows with an avatar, a name, a phone number with the
 * keyword highlighted, and SMS and call icons. getView gives each new row a RecordHolder, kept
 * under a keyed tag, and calls bind on every show. The click listeners are set once per holder and
 * read the current item back from itemView's tag, so they follow the row through recycling.
 * refresh swaps the list and keyword and redraws. The context must be an Activity, because the
 * call icon casts it to one.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.umeet.PhoneSelectActivity;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.router.model.SNSearchItem;
import com.belrebex.uban.R;

import java.util.List;

public class SearchPhoneAdapter extends BaseAdapter {
    protected Context context;
    private List<SNSearchItem> items;
    /**
     * bind reads the keyword when a row is shown, so after refresh every redrawn row uses the new
     * keyword.
     */
    private String keyword = "";

    public SearchPhoneAdapter(List<SNSearchItem> items, Context context, String keyword) {
        this.items = items;
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        RecordHolder recordHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row take its layout params
            // without being attached early.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_phone_record, viewGroup, false);
            recordHolder = new RecordHolder(convertView);
            // The holder goes under a keyed tag, separate from the plain tag that bind uses on
            // itemView to carry the row's item.
            convertView.setTag(com.belrebex.base.R.id.tag_id, recordHolder);
        } else {
            recordHolder = (RecordHolder) convertView.getTag(com.belrebex.base.R.id.tag_id);
        }
        recordHolder.bind(items.get(i), i);
        return convertView;
    }

    public void refresh(List<SNSearchItem> items, String keyword){
        this.items = items;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    /**
     * Gives an empty string when items is null; an index outside the list still throws from
     * List.get.
     */
    public String getPhone(int index) {
        SNSearchItem item = getSearchItem(index);
        if (item == null) {
            return "";
        }
        return item.getPhone();
    }

    @Override
    public int getCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSearchItem(position);
    }

    public SNSearchItem getSearchItem(int index) {
        if (items == null)
            return null;
        return items.get(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class RecordHolder {
        @BindView(R.id.item_view)
        View itemView;
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(com.belrebex.base.R.id.phone_tv)
        TextView phoneTv;
        @BindView(R.id.msg_fi)
        FontIcon msgFi;
        @BindView(R.id.phone_fi)
        FontIcon phoneFi;
        @BindView(R.id.divider_view)
        View dividerView;

        RecordHolder(View view) {
            ButterKnife.bind(this, view);
            // A row tap copies the item's name and phone into a new PhoneMemberVo and opens
            // PhoneSelectActivity with it.
            itemView.setOnClickListener(v -> {
                SNSearchItem item = (SNSearchItem) itemView.getTag();
                if (item != null) {
                    PhoneMemberVo memberVo = new PhoneMemberVo();
                    memberVo.setName(item.getName());
                    memberVo.setPhone(item.getPhone());
                    PhoneSelectActivity.startWithMember(context, memberVo);
                }
            });
            msgFi.setOnClickListener(v -> {
                SNSearchItem item = (SNSearchItem) itemView.getTag();
                if (item != null) {
                    CoreHelper.sendSmsIntent(context, item.getPhone());
                }
            });
            phoneFi.setOnClickListener(v -> {
                SNSearchItem item = (SNSearchItem) itemView.getTag();
                if (item != null) {
                    // The cast throws ClassCastException if the adapter was built with a context
                    // that is not an Activity.
                    CoreHelper.callPhoneWithRecord((Activity) context, item.getPhone(), item.getName(), item.getUid());
                }
            });
        }

        void bind(SNSearchItem item, int position) {
            itemView.setTag(item);
            avatarView.setUserAvatar(item.getName(), item.getUid());
            nameTv.setText(item.getName());
            // Marks the keyword inside the phone number in the brand colour.
            UiHelper.highlightText(phoneTv, item.getPhone(), keyword,R.color.c_brand);
            // no divider below the last row
            if (position == items.size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
