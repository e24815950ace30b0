/*
 * Lists saved visit addresses, each row with a delete and an edit button. Each button press is
 * forwarded to the AddressActionListener together with that row's VisitAddress.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.uban.R;

import java.util.List;

public class AddressAdapter extends CommonAdapter<VisitAddress> {

    /**
     * Package-private, so only types in this package can implement it and be handed to this
     * adapter.
     */
    interface AddressActionListener {
        void onAddressDelete(VisitAddress address);

        void onAddressEdit(VisitAddress address);
    }

    private AddressActionListener listener;

    // The listener is expected to be the hosting Context
    public AddressAdapter(AddressActionListener listener, List<VisitAddress> datas) {
        // The cast throws ClassCastException if the listener is not a Context.
        super((Context) listener, R.layout.visitor_address_item, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, VisitAddress visitAddress) {
        bindAddress(holder, visitAddress);
    }

    protected void bindAddress(ViewHolder holder, VisitAddress address) {
        ((TextView) holder.getView(R.id.address_tv)).setText(address.getAddress());
        // Each bind sets new click handlers that capture this row's address. They replace the
        // handlers from the view's earlier use, so recycled rows report the right address.
        holder.getView(R.id.del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onAddressDelete(address);
            }
        });
        holder.getView(R.id.edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onAddressEdit(address);
            }
        });
    }
}
