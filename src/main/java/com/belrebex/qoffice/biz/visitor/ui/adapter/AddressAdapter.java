/*
 * Shows a list of address strings, one per row, and passes the address of a tapped row to the
 * listener that was set.
 */
package com.belrebex.qoffice.biz.visitor.ui.adapter;

import android.content.Context;

import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.uban.R;

import java.util.List;

public class AddressAdapter extends CommonAdapter<String> {

    private OnAddressSelectListener listener;

    public AddressAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s) {
        bindAddress(holder, s);
    }

    protected void bindAddress(ViewHolder holder, String address) {
        holder.setText(R.id.tv_address, address);
        // The listener field is read when the row is tapped, not when it is bound, so setListener
        // may be called before or after rows appear. With no listener, a tap does nothing.
        holder.getRootView().setOnClickListener(v -> {
            if (listener != null) listener.onAddressSelected(address);
        });
    }

    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    public interface OnAddressSelectListener {
        void onAddressSelected(String address);
    }
}
