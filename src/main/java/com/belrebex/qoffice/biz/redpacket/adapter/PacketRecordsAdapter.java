/*
 * Shows one red-packet record detail as a list: row 0 is a summary header and each later row is
 * one record. setRecordsDetail stores the detail that every holder reads and asks for a full
 * redraw. getItemCount and getItemViewType turn that detail and the constructor's mode into a row
 * count and a view type for each row. onCreateViewHolder inflates the layout for that type, and
 * onBindViewHolder dispatches on the holder's class to its bind method. The inner holders read the
 * adapter's context and recordsDetail directly, so they share the adapter's state rather than
 * receiving data as parameters.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.biz.redpacket.model.RecvRedPacketRecordVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.SendRedPacketRecordVO;
import com.belrebex.uban.R;

import java.util.List;

public class PacketRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate every row and to resolve all the string resources in the holders.
     */
    private final Context context;

    /**
     * Null until setRecordsDetail is called. Holders dereference it without checks, which only
     * works because getItemCount returns 0 while it is null, so nothing gets bound.
     */
    private RedPacketRecordsDetailVO recordsDetail;

    /**
     * Only the value 2 matters here: it replaces the receive/send header with the compact
     * three-number header (view type 3). Any other value falls back to the isReceive check.
     */
    private int mode;

    public PacketRecordsAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /**
     * Replaces the whole dataset and redraws every row, with no item-level change events. Passing
     * null empties the list.
     */
    public void setRecordsDetail(RedPacketRecordsDetailVO recordsDetail){
        this.recordsDetail = recordsDetail;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder;
        // View type codes are 1 for the receive header, 2 for the send header, 3 for the compact
        // header, and anything else (getItemViewType returns 4) for a record row. Inflating with
        // attachToRoot false takes layout params from the RecyclerView without attaching the view
        // itself.
        switch (viewType){
            case 1:
                holder = new ReceiveHeaderViewHolder(inflater.inflate(R.layout.header_records_detail_receive,
                        parent, false));
                break;
            case 2:
                holder = new SendHeaderViewHolder(inflater.inflate(R.layout.header_records_detail_send,
                        parent, false));
                break;
            case 3:
                holder = new MoreHeaderViewHolder(inflater.inflate(R.layout.header_records_show_more,
                        parent, false));
                break;
            default:
                holder = new RecordViewHolder(inflater.inflate(R.layout.item_records_detail_record,
                        parent, false));

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not by position. Header holders ignore position because
        // they show adapter-wide totals.
        if(holder instanceof ReceiveHeaderViewHolder){
            ((ReceiveHeaderViewHolder) holder).bindReceiveHeader();
            return;
        }
        if(holder instanceof SendHeaderViewHolder){
            ((SendHeaderViewHolder) holder).bindSendHeader();
            return;
        }
        if(holder instanceof RecordViewHolder){
            // Row 0 is always the header, so records are shifted by one: position 3 binds the
            // record at index 2 of getRecordVOS.
            List<RedPacketRecordVO> vos = recordsDetail.getRecordVOS();
            ((RecordViewHolder) holder).bindRecord(vos.get(position - 1));
            return;
        }
        if (holder instanceof MoreHeaderViewHolder) {
            ((MoreHeaderViewHolder) holder).bindMoreHeader();
        }
    }

    @Override
    public int getItemCount() {
        if(recordsDetail == null){
            return 0;
        }
        // Example: 5 records give 6 rows. A null or empty record list still gives 1 row, so the
        // header shows its totals even with no records.
        return CollectionUtils.isNotEmpty(recordsDetail.getRecordVOS()) ? 1 + recordsDetail.getRecordVOS().size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header. The mode check comes before isReceive, so with mode 2 the
        // compact header is used for both received and sent details.
        if(position == 0){
            if (mode == 2){
                return 3;
            }
            if (recordsDetail.isReceive()){
                return 1;
            } else {
                return 2;
            }
        } else {
            return 4;
        }
    }

    /**
     * Header for sent packets: the logged-in user's avatar and name, the formatted total amount
     * and the packet count.
     */
    class SendHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.total_tv)
        TextView totalTv;
        @BindView(R.id.num_tv)
        TextView numTv;

        public SendHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindSendHeader(){
            // The avatar and name come from LoginDataManager's current user, not from
            // recordsDetail. The name is inserted as the argument of a format string resource.
            avatarView.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
            nameTv.setText(context.getString(R.string.red_packet_send_record_name, LoginDataManager.getInstance().getUserId()));
            totalTv.setText(RedPacketUtils.formatMoney(recordsDetail.getTotalMoney()));
            numTv.setText(String.valueOf(recordsDetail.getNum()));
        }

    }

    /**
     * Header for received packets. It has the same fields as the send header plus bestNumTv, which
     * shows getBestNum.
     */
    class ReceiveHeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.total_tv)
        TextView totalTv;
        @BindView(R.id.num_tv)
        TextView numTv;
        @BindView(R.id.best_num_tv)
        TextView bestNumTv;

        public ReceiveHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindReceiveHeader(){
            avatarView.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
            nameTv.setText(context.getString(R.string.red_packet_receive_record_name, LoginDataManager.getInstance().getUserId()));
            totalTv.setText(RedPacketUtils.formatMoney(recordsDetail.getTotalMoney()));
            numTv.setText(String.valueOf(recordsDetail.getNum()));
            bestNumTv.setText(String.valueOf(recordsDetail.getBestNum()));
        }
    }

    /**
     * Compact header built from up to three number-and-title pairs, used when mode is 2. Because
     * every header of this type reuses one holder type, visibility is reset on each bind.
     */
    class MoreHeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.num1_tv)
        TextView num1Tv;
        @BindView(R.id.title1_tv)
        TextView title1Tv;
        @BindView(R.id.num1_layout)
        LinearLayout num1Layout;
        @BindView(R.id.num2_tv)
        TextView num2Tv;
        @BindView(R.id.title2_tv)
        TextView title2Tv;
        @BindView(R.id.num2_layout)
        LinearLayout num2Layout;
        @BindView(R.id.num3_tv)
        TextView num3Tv;
        @BindView(R.id.title3_tv)
        TextView title3Tv;
        @BindView(R.id.num3_layout)
        LinearLayout num3Layout;

        public MoreHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMoreHeader(){
            // Received details show all three pairs: money, count and best count. Sent details
            // show money and count and hide the third pair with GONE. Its texts are left as they
            // were, since the hidden layout takes no space. Setting every layout to VISIBLE in the
            // receive branch undoes a GONE left over from an earlier sent binding.
            if(recordsDetail.isReceive()){
                num1Layout.setVisibility(View.VISIBLE);
                num2Layout.setVisibility(View.VISIBLE);
                num3Layout.setVisibility(View.VISIBLE);

                num1Tv.setText(RedPacketUtils.formatMoney(recordsDetail.getTotalMoney()));
                title1Tv.setText(context.getString(R.string.red_packet_receive_money));

                num2Tv.setText(String.valueOf(recordsDetail.getNum()));
                title2Tv.setText(context.getString(R.string.packet_count));

                num3Tv.setText(String.valueOf(recordsDetail.getBestNum()));
                title3Tv.setText(context.getString(R.string.red_packet_receive_best));
            } else {
                num1Layout.setVisibility(View.VISIBLE);
                num2Layout.setVisibility(View.VISIBLE);
                num3Layout.setVisibility(View.GONE);

                num1Tv.setText(RedPacketUtils.formatMoney(recordsDetail.getTotalMoney()));
                title1Tv.setText(context.getString(R.string.red_packet_send_money));

                num2Tv.setText(String.valueOf(recordsDetail.getNum()));
                title2Tv.setText(context.getString(R.string.packet_count));
            }
        }
    }

    /**
     * One row per record. bindRecord chooses its texts by the record's concrete class.
     */
    class RecordViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.desc_tv)
        TextView descTv;
        @BindView(R.id.bottom_line)
        View bottomLine;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindRecord(RedPacketRecordVO recordVO){
            // Received record: the title is the sender's name, or empty when getFromUser is null.
            // The status word is chosen by getGetStatus: 2 uses red_packet_status_1, 3 uses
            // red_packet_status_2, and any other code uses red_packet_status_3. Each is combined
            // with the packet type name in one format string.
            if (recordVO instanceof RecvRedPacketRecordVO){
                RecvRedPacketRecordVO recvRecordVO = (RecvRedPacketRecordVO) recordVO;
                titleTv.setText(recvRecordVO.getFromUser() != null ? recvRecordVO.getFromUser().getName() : "");
                timeTv.setText(DateUtils.formatTime(recvRecordVO.getSendTime()));
                moneyTv.setText(context.getString(R.string.red_packet_money_2, RedPacketUtils.formatMoney(recvRecordVO.getMoney())));
                int status = recvRecordVO.getGetStatus();
                switch (status){
                    case 2:
                        descTv.setText(context.getString(R.string.red_packet_type_status, RedPacketUtils.typeName(recordVO.getType()), context.getString(R.string.red_packet_status_1)));
                        break;
                    case 3:
                        descTv.setText(context.getString(R.string.red_packet_type_status, RedPacketUtils.typeName(recordVO.getType()), context.getString(R.string.red_packet_status_2)));
                        break;
                    default:
                        descTv.setText(context.getString(R.string.red_packet_type_status, RedPacketUtils.typeName(recordVO.getType()), context.getString(R.string.red_packet_status_3)));
                        break;

                }

            } else if (recordVO instanceof SendRedPacketRecordVO){
                // Sent record: the title is the packet type name. The description fills
                // getGetCount and getCount into one of three strings. Status 3 takes priority, and
                // otherwise getIsDup chooses between send_status_2 and send_status_1. Example:
                // status 1, not dup, 2 of 5 taken uses send_status_1 with 2 and 5.
                SendRedPacketRecordVO sendRecordVO = (SendRedPacketRecordVO) recordVO;

                titleTv.setText(RedPacketUtils.typeName(sendRecordVO.getType()));
                timeTv.setText(DateUtils.formatTime(sendRecordVO.getSendTime()));
                moneyTv.setText(context.getString(R.string.red_packet_money_2, RedPacketUtils.formatMoney(sendRecordVO.getMoney())));
                if (sendRecordVO.getStatus() == 3){
                    descTv.setText(context.getString(R.string.red_packet_send_status_3, sendRecordVO.getGetCount(), sendRecordVO.getCount()));
                } else {
                    if(sendRecordVO.getIsDup()){
                        descTv.setText(context.getString(R.string.red_packet_send_status_2, sendRecordVO.getGetCount(), sendRecordVO.getCount()));
                    } else {
                        descTv.setText(context.getString(R.string.red_packet_send_status_1, sendRecordVO.getGetCount(), sendRecordVO.getCount()));
                    }
                }
            }
        }
    }

}
