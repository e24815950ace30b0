/*
 * Shows the cast devices as a list with one help row after them. Device rows take their device
 * from the list and compare its IP with the device MirrorManager reports as current to mark the
 * row being mirrored. Tapping a row asks MirrorManager to start mirroring that device. The help
 * row opens a web page in the app's web view.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hpplay.bean.CastDevice;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.main.MirrorManager;
import com.belrebex.uban.R;

import java.util.List;

public class MirrorDevicesAdapter extends RecyclerView.Adapter {

    private AppBaseActivity                         activity;
    private List<CastDevice>                               devices;
    private com.annimon.stream.function.Consumer<CastDevice> listener;

    /**
     * devices is kept by reference, so the adapter reflects later changes to that list once it is
     * notified.
     */
    public MirrorDevicesAdapter(AppBaseActivity activity, List<CastDevice> devices, com.annimon.stream.function.Consumer<CastDevice> listener) {
        this.activity = activity;
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 0 is a device row and type 1 is the trailing help row, matching getItemViewType;
        // any other type returns null.
        switch (viewType) {
            case 0:
                return new DeviceViewHolder(
                        LayoutInflater.from(activity).inflate(R.layout.item_mirror_device, viewGroup, false));
            case 1:
                return new HelpViewHolder(
                        LayoutInflater.from(activity).inflate(R.layout.item_mirror_help, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The help row carries no data, so only device holders are bound.
        if (viewHolder instanceof DeviceViewHolder) {
            ((DeviceViewHolder) viewHolder).bindDevice(devices.get(i));
        }
    }


    @Override
    public int getItemCount() {
        // A null or empty list shows nothing, not even the help row; otherwise one slot is added,
        // so 3 devices give 4 items.
        if (CollectionUtils.isEmpty(devices)) {
            return 0;
        }
        return devices.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 devices, positions 0 to 2 are devices and position 3 is the help row.
        if (position < devices.size()) {
            return 0;
        }
        return 1;
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.sub_name_tv)
        TextView subNameTv;
        @BindView(R.id.check_fi)
        FontIcon checkFi;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.divider_view)
        View dividerView;

        private DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The device is read from the tag set in bindDevice, so this one listener per holder
            // follows the holder through recycling.
            itemView.setOnClickListener(v -> {
                CastDevice device = (CastDevice) v.getTag();
                if (device != null) {
                    startMirror(device);
                }
            });
        }

        private void startMirror(CastDevice device) {
            CastDevice castDevice = MirrorManager.getInstance().getCurrentDevice();
            // Tapping the device already being mirrored (same IP) does nothing.
            if (castDevice != null && StringUtils.isSameText(device.getIp(), castDevice.getIp())) {
                return;
            }
            // The spinner replaces the check icon until the row is bound again; bindDevice always
            // hides the spinner.
            progressBar.setVisibility(View.VISIBLE);
            checkFi.setVisibility(View.GONE);
            MirrorManager.getInstance().startMirror(activity, device);
        }

        private void bindDevice(CastDevice device) {
            itemView.setTag(device);
            subNameTv.setText(device.getIp());

            CastDevice castDevice = MirrorManager.getInstance().getCurrentDevice();

            // The current device is matched by IP, not by object identity. The matched row shows
            // the check icon, a label built from mirror_device_ing with the device name, and the
            // brand colour.
            if (castDevice != null && StringUtils.isSameText(device.getIp(), castDevice.getIp())) {
                checkFi.setVisibility(View.VISIBLE);
                nameTv.setText(activity.getString(R.string.mirror_device_ing, device.getName()));
                nameTv.setTextColor(activity.getResources().getColor(R.color.c_brand));
            } else {
                checkFi.setVisibility(View.GONE);
                nameTv.setText(device.getName());
                nameTv.setTextColor(activity.getResources().getColor(R.color.c_dark));
            }
            // Any rebind clears a spinner that startMirror left showing.
            progressBar.setVisibility(View.GONE);
        }
    }

    class HelpViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.help_tv)
        TextView helpTv;

        private HelpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            helpTv.setOnClickListener(v -> CommonWebViewActivity.start(activity, "https://docs.example/u-h5/show/index.html?name=airplay"));
        }
    }

}
