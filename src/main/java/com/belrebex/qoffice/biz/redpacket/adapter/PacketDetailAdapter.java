/*
 * Shows a red packet's details as a list: row 0 is a header that summarises the packet and the
 * viewer's own take, and any later rows list sub packets. setRedPacketDetail and setAliInfo store
 * the data and refresh the whole list, and nothing is shown until a detail is set. getItemCount
 * works out the row count from the packet type and state. The header goes to updateHeader, which
 * picks one of four bind routines by type, and each later row goes to bindItem with the sub packet
 * at position minus one. Both holders read the adapter's current fields directly.
 */
package com.belrebex.qoffice.biz.redpacket.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.im.model.ImAddressVo;
import com.belrebex.qoffice.biz.navigation.PositionDetailActivity;
import com.belrebex.qoffice.biz.redpacket.PacketRecordsActivity;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketLocationVO;
import com.belrebex.qoffice.biz.redpacket.model.RedUserVO;
import com.belrebex.qoffice.biz.redpacket.model.SubRedPacketDetailVO;
import com.belrebex.uban.R;

import java.util.List;

public class PacketDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    /**
     * Receives withdrawTv clicks from the header. It may be null, in which case those clicks do
     * nothing.
     */
    private View.OnClickListener clickListener;

    /**
     * Null until set; while it is null, getItemCount returns 0, so no holder code that reads it
     * without a check ever runs.
     */
    private RedPacketDetailVO redPacketDetail;

    /**
     * Account info used only by hasBuyerAccount to decide which bind/withdraw hint the header
     * shows; null counts as no account.
     */
    private AliInfoVO aliInfo;

    public PacketDetailAdapter(Context context, View.OnClickListener listener) {
        this.context = context;

        clickListener = listener;
    }

    public void setRedPacketDetail(RedPacketDetailVO redPacketDetail) {
        this.redPacketDetail = redPacketDetail;

        // Rebinds every row, because the row count and the header's content both depend on this
        // detail.
        notifyDataSetChanged();
    }

    public void setAliInfo(AliInfoVO aliInfo) {
        this.aliInfo = aliInfo;

        // A full refresh is needed because the header's hint and withdraw button depend on the
        // account info.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // View type 1 comes from getItemViewType for position 0; every other type gets a
        // sub-packet row.
        if (viewType == 1) {
            return new HeaderViewHolder(inflater.inflate(R.layout.header_packet_detail, parent, false));
        } else {
            return new ItemViewHolder(inflater.inflate(R.layout.item_packet_detail, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).updateHeader();
        } else if (holder instanceof ItemViewHolder) {
            List<SubRedPacketDetailVO> list = redPacketDetail.getSubRedPackets();
            // Position 0 is the header, so row n shows sub packet n-1; for example, row 3 shows
            // the list's fourth entry.
            SubRedPacketDetailVO subRedPacketDetailVO = list.get(position - 1);
            ((ItemViewHolder) holder).bindItem(subRedPacketDetailVO);
        }
    }

    @Override
    public int getItemCount() {
        if (redPacketDetail == null) {
            return 0;
        }
        // A single packet has at most one row below the header: it appears only when the viewer
        // sent the packet and someone has opened it, and onBindViewHolder then reads the first sub
        // packet.
        if (redPacketDetail.isSingleType()) {
            if (!redPacketDetail.fromMe() || redPacketDetail.nobodyOpen()) {
                return 1;
            } else {
                return 2;
            }
        }
        // Other types show one row per sub packet plus the header; for example, three sub packets
        // give four rows. A null or empty list leaves only the header.
        if (CollectionUtils.isNotEmpty(redPacketDetail.getSubRedPackets())) {
            return redPacketDetail.getSubRedPackets().size() + 1;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // position 0 is the header, the rest are sub packet items
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_iv)
        ImageView topIv;
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.wish_tv)
        TextView wishTv;
        @BindView(R.id.position_layout)
        View positionLayout;
        @BindView(com.belrebex.base.R.id.position_tv)
        TextView positionTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.money_unit_tv)
        TextView moneyUnitTv;
        @BindView(R.id.withdraw_tv)
        TextView withdrawTv;
        @BindView(R.id.status_tv)
        TextView statusTv;
        @BindView(R.id.divide_line)
        View divideLine;
        @BindView(R.id.no_bind_hint_tv)
        TextView noBindHintTv;
        @BindView(R.id.no_bind_help_fi)
        FontIcon noBindHelpFi;
        @BindView(R.id.has_bind_hint1_tv)
        TextView hasBindHint1Tv;
        @BindView(R.id.has_bind_hint2_tv)
        TextView hasBindHint2Tv;
        @BindView(R.id.hint_layout)
        LinearLayout hintLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // ORs the underline flag into the existing paint flags, so the position text looks
            // like a link without losing other flags.
            positionTv.getPaint().setFlags(positionTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // The null check lets the adapter be built without a listener.
            withdrawTv.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            });

            // The second has-bind hint opens the records screen.
            hasBindHint2Tv.setOnClickListener(v -> PacketRecordsActivity.start(context));

            // The help icon shows the not-bound explanation in a dialog with a single acknowledge
            // option.
            noBindHelpFi.setOnClickListener(v -> DialogUtils.showTextDialogWithOptions(context, context.getString(R.string.red_packet_not_bind_hint), context.getString(com.belrebex.base.R.string.i_know), null, true));

            positionLayout.setOnClickListener(v -> {
                // Reads the detail at click time rather than bind time, so the click uses the
                // latest detail set on the adapter.
                RedPacketLocationVO locationVO = redPacketDetail.getRplInfo();
                if (locationVO == null) {
                    return;
                }
                // Copies the packet's location, range, POI name and address into an IM address
                // object for the position screen.
                ImAddressVo addressVo = new ImAddressVo();
                addressVo.setLatitude(locationVO.getLatitude());
                addressVo.setLongitude(locationVO.getLongitude());
                addressVo.setScope(locationVO.getRange());
                addressVo.setTitle(locationVO.getPoi());
                addressVo.setDetail(locationVO.getAddress());

                // The same latitude and longitude are also passed separately as a map LatLng.
                PositionDetailActivity.start(context, addressVo, new LatLng(locationVO.getLatitude(), locationVO.getLongitude()));
            });
        }

        /**
         * Fills the header from the current detail, checking the types in a fixed order: single,
         * then belong, then location, and normal for anything else.
         */
        public void updateHeader() {
            if (redPacketDetail.isSingleType()) {
                bindSingleType();
            } else if (redPacketDetail.isBelongType()) {
                bindBelongType();
            } else if (redPacketDetail.isLocationType()) {
                bindLocationType();
            } else {
                bindNormalType();
            }

            // A count of one means only the header is shown, so no line is drawn beneath it.
            if (PacketDetailAdapter.this.getItemCount() <= 1) {
                divideLine.setVisibility(View.GONE);
            } else {
                divideLine.setVisibility(View.VISIBLE);
            }
        }

        private boolean hasBuyerAccount() {
            // An account counts only when the info exists and its buyer account id is non-empty.
            return aliInfo != null && !TextUtils.isEmpty(aliInfo.getBuyerAccountId());
        }

        /**
         * Sets the money colours and decides which bind/withdraw hint, if any, appears under the
         * amount. It is called by every bind routine, after the amount has been set.
         */
        private void updateMoneyState(boolean hasPick) {
            // The unit colour follows the amount's: the VIP colour for belong packets, dark for
            // all others.
            int colorRes = R.color.c_dark;
            if (redPacketDetail.isBelongType()) {
                moneyTv.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_vip));
                colorRes = com.belrebex.base.R.color.c_vip;
            } else {
                moneyTv.setTextColor(context.getResources().getColor(R.color.c_dark));
            }
            moneyUnitTv.setTextColor(context.getResources().getColor(colorRes));

            // Nothing was picked, so there is nothing to withdraw and no hint is shown.
            if (!hasPick) {
                withdrawTv.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
            } else {
                hintLayout.setVisibility(View.VISIBLE);
                // A duplicate that has not reached the account greys out the amount and shows the
                // unbind-back hint. The bind button appears only when there is no buyer account
                // yet.
                if (redPacketDetail.getIsDup() && !redPacketDetail.moneyIntoAccount()) {
                    hasBindHint1Tv.setVisibility(View.GONE);
                    hasBindHint2Tv.setVisibility(View.GONE);
                    noBindHintTv.setVisibility(View.VISIBLE);
                    noBindHelpFi.setVisibility(View.VISIBLE);

                    moneyTv.setTextColor(context.getResources().getColor(R.color.c_gray3));
                    moneyUnitTv.setTextColor(context.getResources().getColor(R.color.c_gray3));

                    noBindHintTv.setText(context.getString(R.string.packet_unbind_back));

                    if (!hasBuyerAccount()) {
                        withdrawTv.setVisibility(View.VISIBLE);
                        withdrawTv.setText(context.getString(R.string.packet_bind_2));
                    } else {
                        withdrawTv.setVisibility(View.GONE);
                    }
                } else if (!hasBuyerAccount() && !redPacketDetail.moneyIntoAccount()) {
                    // This branch runs for an unbound viewer whose money is not yet in the
                    // account: it shows a countdown built from dupTime and a bind button.
                    hasBindHint1Tv.setVisibility(View.GONE);
                    hasBindHint2Tv.setVisibility(View.GONE);
                    noBindHintTv.setVisibility(View.VISIBLE);
                    noBindHelpFi.setVisibility(View.VISIBLE);
                    withdrawTv.setVisibility(View.VISIBLE);

                    long dupTime = redPacketDetail.getDupTime();
                    // dupTime is split into whole hours and the leftover minutes. For example,
                    // 5,400,000 ms gives 1 hour and 1,800,000 / 60,000 = 30 minutes.
                    long hour = dupTime / (60 * 60 * 1000);
                    long minute = (dupTime % (60 * 60 * 1000) / (60 * 1000));
                    if (hour > 0) {
                        noBindHintTv.setText(context.getString(R.string.packet_unbind_left_time, hour, minute));
                    } else {
                        // Under one hour, only minutes are shown, with a floor of 1. For example,
                        // 30,000 ms gives 0 minutes, which is shown as 1.
                        noBindHintTv.setText(context.getString(R.string.packet_unbind_left_time_2, minute > 0 ? minute : 1));
                    }
                    withdrawTv.setText(context.getString(R.string.packet_bind));
                } else {
                    // The remaining case, with an account bound or money already in the account,
                    // shows the has-bind hints and no button.
                    hasBindHint1Tv.setVisibility(View.VISIBLE);
                    hasBindHint2Tv.setVisibility(View.VISIBLE);
                    noBindHintTv.setVisibility(View.GONE);
                    noBindHelpFi.setVisibility(View.GONE);

                    withdrawTv.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Belong packets show the per-person amount rather than the viewer's picked amount. The
         * picked amount only decides the hint state.
         */
        private void bindBelongType() {
            topIv.setBackgroundResource(R.drawable.redpacket_belong_detail_bg);

            avatarView.setStrokeColor(context.getResources().getColor(R.color.c_white));

            RedUserVO user = redPacketDetail.getFromUser();
            if (user != null) {
                avatarView.setAvatar(user.getName(), user.getUid());
                nameTv.setText(context.getString(R.string.red_packet_belong_who, user.getName()));
            }

            wishTv.setText(redPacketDetail.getContent());

            positionLayout.setVisibility(View.GONE);

            long pickMoney = redPacketDetail.pickMoney();
            long money = redPacketDetail.eachMoney();

            moneyTv.setVisibility(View.VISIBLE);
            moneyUnitTv.setVisibility(View.VISIBLE);
            moneyTv.setText(RedPacketUtils.formatMoney(money));
            // The unit string marks the amount as a per-person value.
            moneyUnitTv.setText(context.getString(R.string.yuan_for_each));

            updateMoneyState(pickMoney > 0);

            statusTv.setVisibility(View.VISIBLE);

            // The status shows only the total count here. An overdue prefix is put in front when
            // the detail reports overdue.
            String desc = context.getString(R.string.red_packet_send_belong_status, redPacketDetail.getTotalNum());
            if (redPacketDetail.showOverdue()) {
                desc = context.getString(R.string.red_packet_single_overdue_1) + desc;
            }
            statusTv.setText(desc);
        }

        /**
         * Location packets show the per-person amount and, when location info exists, the POI
         * name, which can be tapped to open the position screen.
         */
        private void bindLocationType() {
            topIv.setBackgroundResource(R.drawable.redpacket_normal_detail_bg);

            avatarView.setStrokeColor(context.getResources().getColor(com.belrebex.base.R.color.c_vip));

            RedUserVO user = redPacketDetail.getFromUser();
            if (user != null) {
                avatarView.setAvatar(user.getName(), user.getUid());
                nameTv.setText(context.getString(R.string.red_packet_belong_who, user.getName()));
            }

            wishTv.setText(redPacketDetail.getContent());

            RedPacketLocationVO locationVO = redPacketDetail.getRplInfo();
            if (locationVO != null) {
                positionTv.setText(locationVO.getPoi());
                positionLayout.setVisibility(View.VISIBLE);
            } else {
                // Without location info the row is hidden, which also stops the click listener
                // from being reached.
                positionLayout.setVisibility(View.GONE);
            }

            long pickMoney = redPacketDetail.pickMoney();
            long money = redPacketDetail.eachMoney();

            moneyTv.setVisibility(View.VISIBLE);
            moneyUnitTv.setVisibility(View.VISIBLE);
            moneyTv.setText(RedPacketUtils.formatMoney(money));
            moneyUnitTv.setText(context.getString(R.string.yuan));

            updateMoneyState(pickMoney > 0);

            statusTv.setVisibility(View.VISIBLE);

            // The status shows opened and total counts plus the per-person amount, with the
            // overdue prefix in front when it applies.
            String desc = context.getString(R.string.red_packet_send_location_status, redPacketDetail.getOpenNum(), redPacketDetail.getTotalNum(), RedPacketUtils.formatMoney(money));
            if (redPacketDetail.showOverdue()) {
                desc = context.getString(R.string.red_packet_single_overdue_1) + desc;
            }
            statusTv.setText(desc);
        }

        /**
         * Single packets show the amount the viewer picked. The status line appears only to the
         * sender.
         */
        private void bindSingleType() {
            topIv.setBackgroundResource(R.drawable.redpacket_normal_detail_bg);

            avatarView.setStrokeColor(context.getResources().getColor(com.belrebex.base.R.color.c_vip));

            RedUserVO user = redPacketDetail.getFromUser();
            if (user != null) {
                avatarView.setAvatar(user.getName(), user.getUid());
                nameTv.setText(context.getString(R.string.red_packet_belong_who, user.getName()));
            }

            wishTv.setText(redPacketDetail.getContent());

            positionLayout.setVisibility(View.GONE);

            long pickMoney = redPacketDetail.pickMoney();
            // A picked amount of zero or less hides the amount, its unit and the withdraw button.
            if (pickMoney > 0) {
                moneyTv.setVisibility(View.VISIBLE);
                moneyUnitTv.setVisibility(View.VISIBLE);
                moneyTv.setText(RedPacketUtils.formatMoney(pickMoney));
                moneyUnitTv.setText(context.getString(R.string.yuan));
            } else {
                moneyTv.setVisibility(View.GONE);
                moneyUnitTv.setVisibility(View.GONE);
                withdrawTv.setVisibility(View.GONE);
            }

            updateMoneyState(pickMoney > 0);

            if (redPacketDetail.fromMe()) {
                statusTv.setVisibility(View.VISIBLE);
                // For the sender the priority is overdue, then nobody opened, then the opened
                // hint. Each message includes the total amount.
                if (redPacketDetail.showOverdue()) {
                    statusTv.setText(context.getString(R.string.red_packet_single_overdue, RedPacketUtils.formatMoney(redPacketDetail.getTotalMoney())));
                } else {
                    if (redPacketDetail.nobodyOpen()) {
                        statusTv.setText(context.getString(R.string.red_packet_wait, RedPacketUtils.formatMoney(redPacketDetail.getTotalMoney())));
                    } else {
                        statusTv.setText(context.getString(R.string.red_packet_single_hint, RedPacketUtils.formatMoney(redPacketDetail.getTotalMoney())));
                    }
                }
            } else {
                statusTv.setVisibility(View.GONE);
            }
        }

        /**
         * Normal packets show the viewer's picked amount and a status built from the open and
         * total counts and amounts.
         */
        private void bindNormalType() {
            topIv.setBackgroundResource(R.drawable.redpacket_normal_detail_bg);

            avatarView.setStrokeColor(context.getResources().getColor(com.belrebex.base.R.color.c_vip));

            RedUserVO user = redPacketDetail.getFromUser();
            if (user != null) {
                avatarView.setAvatar(user.getName(), user.getUid());
                nameTv.setText(context.getString(R.string.red_packet_belong_who, user.getName()));
            }

            wishTv.setText(redPacketDetail.getContent());

            positionLayout.setVisibility(View.GONE);

            long pickMoney = redPacketDetail.pickMoney();
            if (pickMoney > 0) {
                moneyTv.setVisibility(View.VISIBLE);
                moneyUnitTv.setVisibility(View.VISIBLE);
                moneyTv.setText(RedPacketUtils.formatMoney(pickMoney));
                moneyUnitTv.setText(context.getString(R.string.yuan));
            } else {
                moneyTv.setVisibility(View.GONE);
                moneyUnitTv.setVisibility(View.GONE);
            }

            updateMoneyState(pickMoney > 0);

            statusTv.setVisibility(View.VISIBLE);

            // The arguments are opened count, total count, opened money and total money, in that
            // order. An overdue prefix is put in front when it applies.
            String desc = context.getString(R.string.red_packet_send_status, redPacketDetail.getOpenNum(), redPacketDetail.getTotalNum(), RedPacketUtils.formatMoney(redPacketDetail.getOpenMoney()), RedPacketUtils.formatMoney(redPacketDetail.getTotalMoney()));
            if (redPacketDetail.showOverdue()) {
                desc = context.getString(R.string.red_packet_single_overdue_1) + desc;
            }
            statusTv.setText(desc);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.desc_fi)
        FontIcon descFi;
        @BindView(R.id.desc_tv)
        TextView descTv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills one sub-packet row. Avatar and name are updated only when the sub packet has a
         * user.
         */
        public void bindItem(SubRedPacketDetailVO subRedPacketDetailVO) {
            RedUserVO user = subRedPacketDetailVO.getUser();
            if (user != null) {
                avatarView.setAvatar(user.getName(), user.getUid());
                titleTv.setText(user.getName());
            }
            // An open time above zero means this share was taken, so the time and amount are
            // shown. Otherwise a not-yet-taken message replaces the amount.
            if (subRedPacketDetailVO.getOpenTime() > 0) {
                timeTv.setVisibility(View.VISIBLE);
                timeTv.setText(DateUtils.formatTime(subRedPacketDetailVO.getOpenTime()));
                moneyTv.setText(context.getString(R.string.red_packet_money_2, RedPacketUtils.formatMoney(subRedPacketDetailVO.getMoney())));
            } else {
                timeTv.setVisibility(View.GONE);
                moneyTv.setText(context.getString(R.string.red_packet_no_pull_down));
            }

            // The best-luck mark appears only once every share is opened, judged by total count
            // equal to open count, so it cannot change while shares remain.
            if (subRedPacketDetailVO.getIsBest() && redPacketDetail.getTotalNum() == redPacketDetail.getOpenNum()) {
                descFi.setVisibility(View.VISIBLE);
                descTv.setVisibility(View.VISIBLE);
            } else {
                descFi.setVisibility(View.GONE);
                descTv.setVisibility(View.GONE);
            }
        }
    }
}
