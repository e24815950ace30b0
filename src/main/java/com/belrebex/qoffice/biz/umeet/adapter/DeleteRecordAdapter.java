/*
 * Shows call records in a RecyclerView so the user can select them for deletion. Each row shows a
 * check mark or an empty mark, depending on whether its record is in the shared selected set,
 * along with a title, a description and a time. Each row stores its record as the item view's tag,
 * and every row passes clicks to one listener supplied by the caller, which can read the tag and
 * update the set. The adapter only reads the set while binding, so the caller must refresh the
 * list after changing it.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Set;

public class DeleteRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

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

        public RecordViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // All rows share this one listener, which tells rows apart through the tag set in
            // bind.
            view.setOnClickListener(clickListener);
        }

        public void bind(PhoneRecordVo record) {
            itemView.setTag(record);
            inOrOut.setVisibility(View.VISIBLE);
            // Membership uses the set's own equality, so a record in the list and its entry in the
            // set must compare equal for the check mark to show.
            if (selectedRecords.contains(record)) {
                inOrOut.setText(com.belrebex.base.R.string.icon_font_duigou11);
                inOrOut.setTextColor(context.getResources().getColor(R.color.c_brand));
            } else {
                inOrOut.setText(com.belrebex.base.R.string.icon_font_masheng90);
                inOrOut.setTextColor(context.getResources().getColor(R.color.c_gray3));
            }

            // Type 2 is drawn as a multi-party call that lists member names, and any other type as
            // a one-to-one call with a single peer. A count above 1 is appended, so a count of 3
            // gives the multi-call label followed by "(3)".
            if (record.type == 2) {
                title.setText(record.count > 1 ? (context.getString(com.belrebex.base.R.string.multi_call) + "(" + record.count + ")")
                        : context.getString(com.belrebex.base.R.string.multi_call));
                desc.setText(record.getMembersName());
            } else {
                PhoneMemberVo p2pMember = record.getP2pMember();
                // With no peer member, the title and description are cleared.
                if (p2pMember != null) {
                    String title_s = record.count > 1 ? (p2pMember.getDisplayName() + "(" + record.count + ")") : p2pMember.getDisplayName();
                    title.setText(title_s);
                    // When a department is present, it is appended directly after the call-type
                    // text with no separator.
                    String memberType = TextUtils.isEmpty(record.department) ?
                            getCallTypeText(record) :
                            getCallTypeText(record) + record.department;
                    desc.setText(memberType);
                } else {
                    title.setText("");
                    desc.setText("");
                }
            }
//          判断未接来电判断条件
            if (record.isUnread() && !record.isNormalCall()) {
                title.setTextColor(context.getResources().getColor(R.color.c_brand));
            } else {
                // The colour is reset here because a recycled holder may still carry the highlight
                // from an earlier record.
                title.setTextColor(context.getResources().getColor(R.color.s_text_main_color));
            }

            // formatSmartTime is given the record's raw time field.
            time.setText(DateFormatter.formatSmartTime(record.time));
            // This list always hides the right-hand icon.
            icon.setVisibility(View.GONE);
        }

        /**
         * Returns the business-call label when the record is a single meeting, and the ordinary
         * call label otherwise.
         */
        private String getCallTypeText(PhoneRecordVo record) {
            int titleResName = record.isSingleMeeting() ?
                    R.string.phone_business_call_1 :
                    R.string.phone_call_1;
            return context.getString(titleResName);
        }
    }

    private Context context;
    private List<PhoneRecordVo> records;

    /**
     * The caller owns and changes this set, and every bind reads it.
     */
    private Set<PhoneRecordVo> selectedRecords;
    private View.OnClickListener clickListener;

    public DeleteRecordAdapter(Context context, List<PhoneRecordVo> records, Set<PhoneRecordVo> selectedRecords, View.OnClickListener clickListener) {
        this.context = context;
        this.records = records;
        this.selectedRecords = selectedRecords;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated with attachToRoot false, because RecyclerView attaches the row
        // itself.
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.phone_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates RecordViewHolder, so this check always passes.
        if (holder instanceof DeleteRecordAdapter.RecordViewHolder) {
            PhoneRecordVo vo = records.get(position);
            ((RecordViewHolder) holder).bind(vo);
        }

    }

    @Override
    public int getItemCount() {
        // An empty record list gives zero rows.
        return CollectionUtils.isEmpty(records) ? 0 : records.size();
    }

}
