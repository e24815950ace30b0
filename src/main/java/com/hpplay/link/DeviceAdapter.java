/*
 * ListView adapter that shows cast devices as rows, each with a name, a progress spinner and a
 * status icon. setDeviceList, setConnectState and setSelectItem each change adapter state and call
 * notifyDataSetChanged, and getView then redraws the rows. Only the row at selectedIndex shows
 * connection status, driven by connectState. Rows are filled from CastManager's current device
 * list. The usual order is to select a row first, which resets the state to -1 and shows a
 * spinner, then report the connection result with setConnectState.
 */
package com.hpplay.link;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.happly.link.R;
import com.hpplay.bean.CastDevice;
import com.hpplay.util.CastLog;
import com.hpplay.util.CastManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter {
    /**
     * Private copy of the rows; it is cleared and refilled by setDeviceList, so later changes to
     * CastManager's list do not show until the next refill.
     */
    private List<CastDevice> devices = new ArrayList<CastDevice>();
    /**
     * Position whose row shows connection status; -1 matches no row, so no status is drawn.
     */
    private int selectedIndex = -1;
    private Activity activity;
    /**
     * Starts at -1 and is set back to -1 by setSelectItem, so a newly selected row shows the
     * spinner until setConnectState reports a result.
     */
    private int connectState = -1;

    public DeviceAdapter(Activity activity) {
        this.activity = activity;
        selectedIndex = -1;
    }

    /**
     * Sets the selected position and replaces the rows with CastManager's devices. connectState is
     * left unchanged, so an earlier result is drawn on the new selection.
     */
    public void setDeviceList(List<CastDevice> deviceList, int selectIndex) {
        try {
            this.selectedIndex = selectIndex;
            devices.clear();
            devices.addAll(CastManager.getInstance().getDeviceList());
            CastLog.debug("DeviceAdapter", selectedIndex + "-----setListNotify " + connectState);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the connection result for the selected row and redraws; rows other than
     * selectedIndex are not affected.
     */
    public void setConnectState(int connectState) {
        CastLog.info("DeviceAdapter", connectState + "---setNotifyConnectState---");
        try {
            this.connectState = connectState;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For example, setSelectItem(2) followed by setConnectState(1) shows a spinner on row 2 first,
     * then the icon in its selected state.
     */
    public void setSelectItem(int index) {
        try {
            CastLog.info("DeviceAdapter", "---setSelectItem---");
            this.connectState = -1;
            selectedIndex = index;
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..getCount()-1 throw IndexOutOfBoundsException from the backing
        // ArrayList.
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        try {
            // A row is inflated only when there is no recycled view. A recycled row reuses the
            // holder stored in its tag, which avoids repeated findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(activity,
                        R.layout.hpplay_list_item_layout, null);
                holder = new ViewHolder2();
                holder.textView = (TextView) convertView
                        .findViewById(R.id.item_textview);
                holder.progressBar = (ProgressBar) convertView
                        .findViewById(R.id.item_progresbar);
                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_imageview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            holder.textView.setText(devices.get(position).getName());

            // Only the selected row shows its connect state: 0 and 1 show the icon, -1 shows progress
            if (selectedIndex == position) {
                if (connectState == 0) {
                    holder.imageView.setSelected(false);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);
                } else if (connectState == 1) {
                    holder.imageView.setSelected(true);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.VISIBLE);
                } else if (connectState == -1) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                }
            } else {
                // Recycled views can carry the visibility of the row they last showed, so rows
                // that are not selected must hide both widgets explicitly.
                holder.imageView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Holds a row's three child views so getView can rebind data without lookups.
     */
    private static class ViewHolder2 {
        TextView textView;
        ProgressBar progressBar;
        ImageView imageView;
    }

}
