/*
 * Lists the account's devices in a ListView. The row whose IMEI matches this device's IMEI shows a
 * signal marker, and every other row shows a delete button. Delete opens a confirm dialog, then
 * asks the login manager to delete the device. On success it removes the device from the list
 * passed in by the caller and refreshes the rows. The last row hides its split line.
 */
package com.belrebex.qoffice.biz.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import java.util.ArrayList;

public class GuardDeviceAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, so removals here change it for the caller too.
     */
    private ArrayList<GuardDevice> devices;

    private Context context;

    /**
     * Read once at construction; if it is null, no row matches and every row gets a delete button.
     */
    private String currentImei;

    public GuardDeviceAdapter(Context context, ArrayList<GuardDevice> devices) {
        super();
        this.context = context;
        this.devices = devices;
        currentImei = DensityUtils.getImei(context);
    }


    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GuardDevice.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_guard_devices, null);
            holder = new DeviceViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        // The lookups repeat on every bind, even for reused views, so the tagged holder saves only
        // its own allocation.
        holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_device);
        holder.signalView = (TextView) convertView.findViewById(R.id.signal_of_devices);
        holder.model = (TextView) convertView.findViewById(R.id.device_model);
        holder.loginTime = (TextView) convertView.findViewById(R.id.lastest_time_login);
        if (devices.get(position).getImei().equals(currentImei)) {
            holder.signalView.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        } else {
            holder.signalView.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, replacing whatever a reused view had, and it
            // captures this row's position.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.ConfirmListener() {

                        @Override
                        public void onConfirm() {
                            // The device is read at confirm time from the captured position, and
                            // that same object is removed from the list on success.
                            final GuardDevice device = devices.get(position);
                            ManagerRegistry.getInstance().getLoginManager().deleteGuardDevice(device
                                    .getImei(), new SafeCallback<Void>(context) {
                                @Override
                                public void onException(int errCode, String errMsg) {
                                    // Failures go to SafeCallback's default handling, and the list
                                    // is left unchanged.
                                    super.onException(errCode, errMsg);
                                }

                                @Override
                                public void onProgress(Object obj, int curSize) {

                                }

                                @Override
                                public void onDataSuccess(Void data) {
                                    removeDevice(data);
                                }

                                public void removeDevice(Void data) {
                                    // Removing the device itself shifts later devices up. The notify
                                    // call rebinds them with their new positions.
                                    devices.remove(device);
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                    // The title is left empty, and the confirmation text is shown through the
                    // custom view below.
                    commonDialog.setTitle("");
                    TextView view = (TextView) LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout
                            .dialog_text_view, null);
                    view.setText(context.getString(R.string.setting_commonly_devices_ensure_delete));
                    commonDialog.setCustomView(view);
                    commonDialog.show();
                }
            });
        }
        holder.model.setText(devices.get(position).getModel());
        // The seconds value is scaled to milliseconds with a long multiplier, so 3,000,000 seconds
        // gives 3,000,000,000 ms without passing the int maximum of 2,147,483,647.
        holder.loginTime.setText(DateUtils.formatDate(devices.get(position).getLastLoginTime() * 1000L));
        // INVISIBLE hides the last row's divider but keeps its space, so every row keeps the same
        // height.
        if (position == getCount() - 1) {
            convertView.findViewById(R.id.split_line).setVisibility(View.INVISIBLE);
        } else {
            convertView.findViewById(R.id.split_line).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class DeviceViewHolder {

        TextView deleteButton;
        TextView signalView;
        TextView model;
        TextView loginTime;
    }
}
