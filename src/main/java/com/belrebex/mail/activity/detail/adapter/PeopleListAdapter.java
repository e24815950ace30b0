/*
 * Shows a people list that mixes section titles with person rows, where each entry's type selects
 * the layout. Type 0 binds a title, and types 1 to 4 all bind a name, email, avatar, divider and
 * two tap targets. Name and email text are passed with the current keyword to
 * CoreHelper.setBrandText, and the row whose email equals currentEmail gets the mail_myself string
 * appended. setPeople swaps the backing list, while setPeopleWithKeyword swaps both the list and
 * the keyword; both trigger a refresh. Taps reach OnPeopleClickListener as either a row tap or a
 * mail-icon tap.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.mail.vo.PeopleListVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

public class PeopleListAdapter extends BaseListAdapter<PeopleListVo> {

    private LayoutInflater inflater;
    private OnPeopleClickListener listener;
    /**
     * Kept so getView can look up the mail_myself string.
     */
    private Context context;
    /**
     * Compared using currentEmail.equals in getView, so it must be non-null by the time any person
     * row is bound.
     */
    private String currentEmail;
    /**
     * Starts empty; setPeople leaves the last keyword in place.
     */
    private String keyword = "";


    public PeopleListAdapter(Context context, String currentEmail, OnPeopleClickListener listener, List<PeopleListVo> mList) {
        super(context, mList);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.currentEmail = currentEmail;
    }

    public void setPeople(List<PeopleListVo> search) {
        this.mList = search;
        this.notifyDataSetChanged();
    }

    public void setPeopleWithKeyword(List<PeopleListVo> search, String keyword) {
        this.mList = search;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // ListView only hands back a convertView created for the same type, which is what lets
        // getView cast the stored tag safely. Returned types must fall within 0 to 4.
        PeopleListVo vo = mList.get(position);
        return vo.getType();
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return. Types 1 to 4 share one layout but
        // still count as separate recycling pools.
        return 5;
    }


    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PeopleListVo item = mList.get(position);
        PeopleViewHolder peopleViewHolder = null;
        TitleViewHolder titleViewHolder = null;
        int type = item.getType();
        // Each newly inflated view stores its holder as a tag, so later binds of that type skip
        // findViewById.
        if (convertView == null) {
            // type 0 is a section title, types 1 to 4 are people rows
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.title_item, null);
                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_people_list, null);
                    peopleViewHolder = new PeopleViewHolder(convertView);
                    convertView.setTag(peopleViewHolder);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.item_people_list, null);
                    peopleViewHolder = new PeopleViewHolder(convertView);
                    convertView.setTag(peopleViewHolder);
                    break;
                case 3:
                    convertView = inflater.inflate(R.layout.item_people_list, null);
                    peopleViewHolder = new PeopleViewHolder(convertView);
                    convertView.setTag(peopleViewHolder);
                    break;
                case 4:
                    convertView = inflater.inflate(R.layout.item_people_list, null);
                    peopleViewHolder = new PeopleViewHolder(convertView);
                    convertView.setTag(peopleViewHolder);
                    break;
                default:
                    break;
            }

        }

        switch (type) {
            case 0:
                // The tag is a TitleViewHolder because recycling matches view types.
                titleViewHolder = (TitleViewHolder) convertView.getTag();
                titleViewHolder.titleView.setText(item.getTitle());
                break;
            // Cases 1 to 3 fall through to case 4, so all four person types bind identically.
            case 1:

            case 2:

            case 3:

            case 4:
                final UserVo userVo = item.getUserVo();
                peopleViewHolder = (PeopleViewHolder) convertView.getTag();
                // A nameless entry takes its email as its name. This writes back into the item, so
                // later binds and the avatar call below also see the email.
                if (TextUtils.isEmpty(item.getName())) {
                    item.setName(item.getEmail());
                }
                // A non-null UserVo's name overrides the item name, and single quotes are stripped
                // from whichever is used; for example, O'Neil becomes ONeil.
                String name = userVo == null ? item.getName() : userVo.name;
                if (!TextUtils.isEmpty(name)) {
                    name = name.replace("\'", "");
                }
                if (currentEmail.equals(item.getEmail())) {
                    name += context.getString(R.string.mail_myself);
                }
                // Missing name or email text is passed as an empty string together with the
                // keyword.
                CoreHelper.setBrandText(peopleViewHolder.titleView, TextUtils.isEmpty
                        (name) ? "" : name, keyword);
                CoreHelper.setBrandText(peopleViewHolder.subtitleView, TextUtils.isEmpty(item.getEmail()) ? "" : item.getEmail(), keyword);

                // Both click listeners are reattached on each bind so that they capture the item
                // now shown, not the one from a recycled row.
                peopleViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPeopleClick(item);
                        }
                    }
                });
                peopleViewHolder.mailIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPeopleMailClick(item);
                        }
                    }
                });
                // The avatar always uses the item's own name; the uid, converted to a string, is
                // passed only when a UserVo is present.
                if (userVo == null) {
                    peopleViewHolder.avatar.setCurrentOrgNameAvatar(item.getName(), null);
                } else {
                    peopleViewHolder.avatar.setCurrentOrgNameAvatar(item.getName(), userVo.uid + "");
                }
                // The divider is hidden on the last row and on any row followed by an entry with a
                // non-empty title. For example, with 5 entries where entry 3 has a title, rows 2
                // and 4 show no divider.
                if (position == getCount() - 1) {
                    peopleViewHolder.divider.setVisibility(View.GONE);
                } else {
                    peopleViewHolder.divider.setVisibility(View.VISIBLE);
                }
                if (position < getCount() - 1) {
                    PeopleListVo nextItem = mList.get(position + 1);
                    if (nextItem != null) {
                        if (!TextUtils.isEmpty(nextItem.getTitle())) {
                            peopleViewHolder.divider.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * onPeopleClick fires for a tap on the row body, and onPeopleMailClick fires for a tap on the
     * mail icon.
     */
    public interface OnPeopleClickListener {
        void onPeopleClick(PeopleListVo item);

        void onPeopleMailClick(PeopleListVo item);
    }

    /**
     * Caches the person-row views so that a recycled row is rebound without repeated lookups.
     */
    class PeopleViewHolder {
        TextView titleView;
        TextView subtitleView;
        RelativeLayout itemLayout;
        ImageView mailIcon;
        View divider;
        AvatarImageView avatar;

        PeopleViewHolder(View convertView) {
            divider = convertView.findViewById(R.id.line);
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
            subtitleView = (TextView) convertView.findViewById(R.id.tv_sub_title);
            mailIcon = (ImageView) convertView.findViewById(R.id.im_people_list_mail);
            itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_people_list);
            avatar = (AvatarImageView) convertView.findViewById(R.id.img_avatar);
        }
    }

    /**
     * Reads the tv_title id from the title_item layout, not from the person layout.
     */
    class TitleViewHolder {
        TextView titleView;

        TitleViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.tv_title);
        }
    }
}
