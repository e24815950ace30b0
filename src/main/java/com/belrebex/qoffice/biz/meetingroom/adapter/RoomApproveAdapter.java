/*
 * Shows pending booking approvals in a RecyclerView, one card per BookingApproval with the room
 * name, a tag row of devices and one stacked row per booking element. onCreateViewHolder inflates
 * the card and binds its views through ButterKnife, and onBindViewHolder rebuilds the device tags
 * and element rows for that position. Tapping an element row opens its approval detail in a web
 * view, using the element's approve id and the companyId given at construction. The approvals list
 * is held by reference, so after the caller changes it the adapter must be notified.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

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
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.protocol.meetingroom.BookingElem;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class RoomApproveAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null or empty; getItemCount then reports 0 and nothing is bound.
     */
    private ArrayList<BookingApproval> approvals;
    private long                       companyId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders are made, with one
        // view type for every row.
        bindItem((MViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RoomApproveAdapter(Context context, long companyId, ArrayList<BookingApproval> approvals) {
        this.context = context;
        this.approvals = approvals;
        this.companyId = companyId;
    }

    public MViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_approve, parent, false);
        return new MViewHolder(v);
    }

    public void bindItem(MViewHolder holder, int position) {
        final BookingApproval item = approvals.get(position);
        holder.roomNameTv.setText(item.getRoomName());
        // Built fresh on each bind from the item's hold counts and equipments; an empty or missing
        // result hides the tag row.
        List<Device> devices = RoomHelper.buildDeviceList(context,item.getHoldCounts(),item.getEquipments());
        if(CollectionUtils.isNotEmpty(devices)) {
            holder.deviceList.setVisibility(View.VISIBLE);
            holder.deviceList.setEnabled(false);
            holder.deviceList.setData(devices);
        } else {
            // Set explicitly because a reused holder may still show the previous item's tags.
            holder.deviceList.setVisibility(View.GONE);
        }
        // Holders are reused, so the rows added for an earlier item must be removed before
        // this item's rows go in, also when it has none.
        holder.approveLayout.removeAllViews();
        if(CollectionUtils.isNotEmpty(item.getElems())) {
            for(final BookingElem elem : item.getElems()) {
                // Inflated with no parent, so the layout params on the row's root are dropped and
                // the LinearLayout gives the row its default params when it is added.
                View view = LayoutInflater.from(context).inflate(R.layout.item_approve,null);
                view.findViewById(com.belrebex.base.R.id.line).setVisibility(View.VISIBLE);
                TextView timeTv = (TextView) view.findViewById(com.belrebex.base.R.id.time_tv);
                TextView purposeTv = (TextView) view.findViewById(R.id.purpose_tv);
                TextView textTv = (TextView) view.findViewById(R.id.text_tv);
                TextView textIcon = (TextView) view.findViewById(R.id.text_icon);
                TextView statusView = (TextView) view.findViewById(R.id.status_view);

                timeTv.setText(RoomHelper.formatTimeRange(elem.getBeginTime(),elem.getEndTime()));
                purposeTv.setText(elem.getPurpose());
                textTv.setText(elem.getUserName());
                textIcon.setText(com.belrebex.base.R.string.icon_font_wo68);
                // Every row shows its divider and hides its status view, whatever the element
                // holds.
                statusView.setVisibility(View.GONE);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // elem is final, so each listener keeps its own element: an approve id of
                        // 42 opens the prefix with 42 appended, scoped to companyId.
                        CommonWebViewActivity.startWithOrgId(context, AppUrls.approveDetailUrlPrefix + elem.getApproveId(),companyId);
                    }
                });
                holder.approveLayout.addView(view);
            }


        }
    }

    @Override
    public int getItemCount() {
        // Guards a null list so the RecyclerView sees 0 instead of failing.
        if (CollectionUtils.isEmpty(approvals))
            return 0;
        else
            return approvals.size();
    }

    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.approve_layout)
        LinearLayout approveLayout;
        @BindView(R.id.device_list)
        FlowLayoutTagView deviceList;

        MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
