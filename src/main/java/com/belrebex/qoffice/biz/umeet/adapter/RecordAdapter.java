/*
 * Feeds a RecyclerView list of phone call records that always opens with a header row. The adapter
 * keeps the record list, a member list and two display settings as shared state; the inner holders
 * read that state each time they bind. Position 0 is the header. After it comes either a single
 * empty placeholder, when records is null or empty, or one row per record shifted by one. Header
 * avatars and record rows carry their data object as a view tag, which the click handlers read
 * back to start calls, open details or delete a record.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.GroupPhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.PhoneSelectActivity;
import com.belrebex.qoffice.biz.umeet.RecordDetailActivity;
import com.belrebex.qoffice.biz.umeet.SinglePhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor's list is kept as given; count, view type and bind all read it directly.
     */
    private List<PhoneRecordVo> records;
    private List<PhoneMemberVo> members;
    /**
     * Text for the header's left-time box. Any negative number, including the initial -1, hides
     * that box.
     */
    private int leftTime = -1;
    /**
     * Whether the empty placeholder is drawn. The placeholder row exists in the list either way.
     */
    private boolean emptyVisible = false;

    public RecordAdapter(Context context, List<PhoneRecordVo> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Unlike the other setters this does not call notifyDataSetChanged, so the new value appears
     * only when the empty row is next bound.
     */
    public void setEmptyVisible(boolean show) {
        this.emptyVisible = show;
    }

    public void setLeftTime(int time) {
        leftTime = time;
        notifyDataSetChanged();
    }

    /**
     * The header uses this list only when it holds at least five members.
     */
    public void setMembers(List<PhoneMemberVo> list) {
        this.members = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // View type numbers come from getItemViewType: 1 is the header, 2 the empty placeholder
        // and 3 a record row.
        switch (viewType) {
            case 1: {
                View headerView = inflater.inflate(R.layout.head_frequence_phone, parent, false);
                return new HeaderViewHolder(headerView);
            }
            case 2: {
                View emptyView = inflater.inflate(R.layout.empty_phone_record, parent, false);
                // let the empty view fill the space left below the header
                if (parent != null && parent.getChildAt(0) != null) {
                    // Example: a list 1000 px tall whose header measures 300 px gives a 700 px
                    // placeholder as wide as the list. Without a first child the inflated layout
                    // params are kept.
                    int height = parent.getMeasuredHeight() - parent.getChildAt(0).getMeasuredHeight();
                    int width = parent.getMeasuredWidth();
                    emptyView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                }
                return new EmptyViewHolder(emptyView);
            }
            case 3: {
                View itemView = inflater.inflate(R.layout.phone_record_item, parent, false);
                return new RecordViewHolder(itemView);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bindHeader();
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).updateVisibility();
        } else if (holder instanceof RecordViewHolder) {
            // The header occupies position 0, so record i sits at position i + 1; with three
            // records, position 3 binds records.get(2).
            PhoneRecordVo record = records.get(position - 1);
            ((RecordViewHolder) holder).bind(record);
        }
    }

    // header plus either the records or a single empty view
    @Override
    public int getItemCount() {
        // A null list counts as empty too, giving the header plus one placeholder; three records
        // give 4 rows.
        if (CollectionUtils.isEmpty(records)) {
            return 2;
        }
        return records.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // While records is empty every position after 0 maps to the placeholder, and getItemCount
        // allows only one such position.
        if (position == 0) {
            return 1;
        } else if (CollectionUtils.isEmpty(records)) {
            return 2;
        }
        return 3;
    }

    /**
     * Header row with the left-time box and a strip of five contact shortcuts; it handles the
     * clicks on its own avatars.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.left_time_tv)
        TextView leftTimeTv;
        @BindView(R.id.left_time_layout)
        RelativeLayout leftTimeLayout;
        @BindView(R.id.avatar0_view)
        AvatarImageView avatar0View;
        @BindView(R.id.name0_tv)
        TextView name0Tv;
        @BindView(R.id.avatar0_layout)
        LinearLayout avatar0Layout;
        @BindView(R.id.avatar1_view)
        AvatarImageView avatar1View;
        @BindView(R.id.name1_tv)
        TextView name1Tv;
        @BindView(R.id.avatar1_layout)
        LinearLayout avatar1Layout;
        @BindView(R.id.avatar2_view)
        AvatarImageView avatar2View;
        @BindView(R.id.name2_tv)
        TextView name2Tv;
        @BindView(R.id.avatar2_layout)
        LinearLayout avatar2Layout;
        @BindView(R.id.avatar3_view)
        AvatarImageView avatar3View;
        @BindView(R.id.name3_tv)
        TextView name3Tv;
        @BindView(R.id.avatar3_layout)
        LinearLayout avatar3Layout;
        @BindView(R.id.avatar4_view)
        AvatarImageView avatar4View;
        @BindView(R.id.name4_tv)
        TextView name4Tv;
        @BindView(R.id.avatar4_layout)
        LinearLayout avatar4Layout;
        @BindView(R.id.frequence_contact_layout)
        LinearLayout contactLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All five avatar slots share this holder as listener. onClick tells them apart by
            // view id and reads the member from the slot's tag.
            avatar0Layout.setOnClickListener(this);
            avatar1Layout.setOnClickListener(this);
            avatar2Layout.setOnClickListener(this);
            avatar3Layout.setOnClickListener(this);
            avatar4Layout.setOnClickListener(this);
        }

        public void bindHeader() {
            // leftTime is read from the adapter on every bind, which is why setLeftTime redraws
            // the whole list.
            if (leftTime < 0) {
                leftTimeLayout.setVisibility(View.GONE);
            } else {
                leftTimeLayout.setVisibility(View.VISIBLE);
                // Appending an empty string turns the int into text; setText with a bare int would
                // treat it as a string resource id.
                leftTimeTv.setText(leftTime + "");
            }
            // Only the first five members fill the slots, and members past the fifth are ignored.
            // With four or fewer members the whole contact strip is hidden.
            if (!CollectionUtils.isEmpty(members) && members.size() >= 5) {
                contactLayout.setVisibility(View.VISIBLE);
                // The tag carries the member to onClick, which passes it to PhoneSelectActivity.
                avatar0Layout.setTag(members.get(0));
                avatar0View.setCurrentOrgNameAvatar(members.get(0).getDisplayName(), members.get(0).getUserId());
                name0Tv.setText(members.get(0).getDisplayName());
                avatar1Layout.setTag(members.get(1));
                avatar1View.setCurrentOrgNameAvatar(members.get(1).getDisplayName(), members.get(1).getUserId());
                name1Tv.setText(members.get(1).getDisplayName());
                avatar2Layout.setTag(members.get(2));
                avatar2View.setCurrentOrgNameAvatar(members.get(2).getDisplayName(), members.get(2).getUserId());
                name2Tv.setText(members.get(2).getDisplayName());
                avatar3Layout.setTag(members.get(3));
                avatar3View.setCurrentOrgNameAvatar(members.get(3).getDisplayName(), members.get(3).getUserId());
                name3Tv.setText(members.get(3).getDisplayName());
                avatar4Layout.setTag(members.get(4));
                avatar4View.setCurrentOrgNameAvatar(members.get(4).getDisplayName(), members.get(4).getUserId());
                name4Tv.setText(members.get(4).getDisplayName());
            } else {
                contactLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.avatar0_layout:
                case R.id.avatar1_layout:
                case R.id.avatar2_layout:
                case R.id.avatar3_layout:
                case R.id.avatar4_layout: {
                    PhoneMemberVo vo = (PhoneMemberVo) v.getTag();
                    // A slot that bindHeader never filled has no tag, so clicking it does nothing.
                    if (vo != null) {
                        PhoneSelectActivity.startWithMember(context, vo);
                    }
                }
                break;
            }
        }
    }

    /**
     * One call-record row. A click places a call, a long click offers deletion, and the icon opens
     * details; each reads the record that bind stored as a tag.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.in_or_out)
        FontIcon inOrOut;
        @BindView(R.id.phone_record_title)
        TextView title;
        @BindView(R.id.phone_record_desc)
        TextView desc;
        @BindView(R.id.phone_record_icon)
        FontIcon icon;
        @BindView(R.id.phone_record_time)
        TextView time;
        @BindView(R.id.line_view)
        View lineView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {
                PhoneRecordVo vo = (PhoneRecordVo) v.getTag();
                // Records without members are ignored. The branches are tried in the order single
                // meeting, group call, normal call, and a record matching none does nothing.
                if (vo != null && vo.getUmeetMembers() != null && vo.getUmeetMembers().size() > 0) {
                    if (vo.isSingleMeeting()) {
                        // call the other party, not the current user
                        PhoneMemberVo member = vo.getUmeetMembers().get(0);
                        // The first member is skipped when its phone equals the logged-in user's
                        // phone, and the second is taken instead. For members [self, A] the call
                        // goes to A; a lone self member leaves null, so no call is made.
                        if (TextUtils.equals(member.getPhone(), LoginDataManager.getInstance().getPhone())) {
                            member = vo.getUmeetMembers().size() > 1 ? vo.getUmeetMembers().get(1) : null;
                        }
                        if (member != null) {
                            SinglePhoneCallActivity.start(context, member.getUserId(), member.getName(), member.getPhone());
                            EventTracker.onEvent(AnalyticsEvents.SINGLE_CALL_FROM_RECORD);
                        }
                    } else if (vo.isGroupCall()) {
                        // Group calls hand over the full member list unfiltered.
                        GroupPhoneCallActivity.startCallQuick(context, vo.getUmeetMembers());
                    } else if (vo.isNormalCall()) {
                        PhoneMemberVo member = vo.getUmeetMembers().get(0);

                        if (TextUtils.equals(member.getPhone(), LoginDataManager.getInstance().getPhone())) {
                            member = vo.getUmeetMembers().size() > 1 ? vo.getUmeetMembers().get(1) : null;
                        }
                        if (member != null) {
                            // The context is cast to Activity here, so this branch requires the
                            // adapter to be built with an Activity context.
                            CoreHelper.callPhoneWithRecord((Activity)context, member.getPhone(), member.getName(), member.getUserId());
                        }
                    }
                }
            });

            itemView.setOnLongClickListener(v -> {
                PhoneRecordVo recordVo = (PhoneRecordVo) v.getTag();
                if (recordVo != null) {
                    // Deletion is handed to the phone record data source only when the dialog's
                    // callback runs. The adapter's own list is not touched here.
                    CommonDialog dialog = new CommonDialog(context, () -> ManagerRegistry.getInstance().getPhoneRecordDataSource().removeRecord(recordVo));
                    TextView view = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
                    view.setText(context.getResources().getString(com.belrebex.base.R.string.delete_this_phone_record));
                    dialog.setCustomView(view);
                    dialog.show();
                }
                // Returning true consumes the long press, so the normal click listener does not
                // also fire.
                return true;
            });

            icon.setOnClickListener(v -> {
                PhoneRecordVo vo = (PhoneRecordVo) v.getTag();
                if (vo != null) {
                    RecordDetailActivity.start(context, vo);
                }
            });
        }

        public void bind(PhoneRecordVo vo) {
            // Both tags are set on every bind because holders are recycled and the listeners get
            // the record only from these tags.
            itemView.setTag(vo);
            icon.setTag(vo);
            // Type 2 takes the multi-call branch. Its title is the multi-call text, with the count
            // appended when above one (count 3 gives the text followed by (3)), and the
            // description is the members' names.
            if (vo.type == 2) {
                inOrOut.setVisibility(View.VISIBLE);
                inOrOut.setText(com.belrebex.base.R.string.icon_font_dianhuahuiyi);
                if (vo.count > 1) {
                    title.setText(context.getString(com.belrebex.base.R.string.multi_call) + "(" + vo.count + ")");
                } else {
                    title.setText(context.getString(com.belrebex.base.R.string.multi_call));
                }
                desc.setText(vo.getMembersName());
            } else {
                // The direction icon shows only when the logged-in uid equals the record's
                // createId; for any other record it is hidden.
                if (LoginDataManager.getInstance().getUid().equals(vo.createId)) {
                    inOrOut.setText(com.belrebex.base.R.string.icon_font_bochudianhua);
                    inOrOut.setVisibility(View.VISIBLE);
                } else {
                    inOrOut.setVisibility(View.GONE);
                }
                PhoneMemberVo member = vo.getP2pMember();
                if (member != null) {
                    String name = member.getDisplayName();
                    // Same count suffix as the multi-call title: a display name X with count 2
                    // becomes X(2).
                    if (vo.count > 1) {
                        name += ("(" + vo.count + ")");
                    }
                    title.setText(name);
                    // The call label is followed by the department only when the department is
                    // non-empty.
                    if (TextUtils.isEmpty(vo.department)) {
                        desc.setText(getCallLabel(vo));
                    } else {
                        desc.setText(getCallLabel(vo) + vo.department);
                    }
                } else {
                    // Without a peer member both texts are cleared, so a recycled row does not
                    // keep the previous record's text.
                    title.setText("");
                    desc.setText("");
                }
            }
            // Unread records take the brand color, except normal calls, which always use the main
            // text color.
            if (vo.isUnread() && !vo.isNormalCall()) {
                title.setTextColor(context.getResources().getColor(R.color.c_brand));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.s_text_main_color));
            }
            time.setText(DateFormatter.formatSmartTime(vo.time));
            // The divider is hidden on the last row. With three records the count is 4, and the
            // record at position 3 meets 3 >= 3.
            if (getAdapterPosition() >= getItemCount() - 1) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

        }

        /**
         * Single-meeting records get the business-call label; all others get the plain call label.
         */
        private String getCallLabel(PhoneRecordVo vo) {
            return vo.isSingleMeeting() ? context.getString(R.string.phone_business_call_1) :
                    context.getString(R.string.phone_call_1);
        }
    }

    /**
     * Placeholder row that stands in for the records when the list is empty.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        public void updateVisibility() {
            // INVISIBLE rather than GONE keeps the placeholder's space in the list when it is
            // hidden.
            itemView.setVisibility(emptyVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
