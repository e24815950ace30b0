/*
 * Shows beacon records in a RecyclerView, one row each, with the device id in a formatted MAC
 * label and a connect button. The framework's create and bind callbacks hand off to createHolder
 * and bindHolder. The activity supplies the inflater, the string formatting and the screen that
 * launches the detail view. setBeacons replaces the backing list and refreshes every row.
 */
package com.belrebex.qoffice.biz.ibeacon.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.ibeacon.IBeaconDetailActivity;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class IBeaconAdapter extends RecyclerView.Adapter {

    private List<IBeaconVo> beacons;
    private Activity activity;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is where rows are made, and it always returns an
        // IBeaconHolder.
        bindHolder((IBeaconHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public IBeaconAdapter(List<IBeaconVo> beacons, Activity activity) {
        this.beacons = beacons;
        this.activity = activity;
    }

    public IBeaconHolder createHolder(ViewGroup parent, int viewType) {
        IBeaconHolder iBeaconHolder = new IBeaconHolder(LayoutInflater.from(activity)
                .inflate(R.layout.item_ibeacon, parent, false));
        return iBeaconHolder;
    }

    public void bindHolder(IBeaconHolder holder, int position) {
        IBeaconVo iBeaconVo = beacons.get(position);
        holder.mTxtMac.setText(activity.getString(R.string.ibeacon_mac, iBeaconVo.getDeviceId()));
        holder.mTxtConnect.setOnClickListener(v -> {
            // The listener captures this position's item, so a tap opens the detail screen for
            // that beacon with request code 10002 and then logs the click event.
            IBeaconDetailActivity.startByVo(activity, iBeaconVo, 10002);
            EventTracker.onEvent(AnalyticsEvents.IBEACON_CONNECT_CLICK);
        });
    }

    @Override
    public int getItemCount() {
        // A null list, such as one passed to the constructor before data arrives, shows zero rows
        // instead of throwing.
        if (beacons == null) {
            return 0;
        }
        return beacons.size();
    }

    public void setBeacons(List<IBeaconVo> beacons) {
        this.beacons = beacons;
        notifyDataSetChanged();
    }

    class IBeaconHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_mac)
        TextView mTxtMac;
        @BindView(R.id.txt_connect)
        TextView mTxtConnect;

        public IBeaconHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
