/*
 * Shows one level of an area tree as a list and reports taps to an AreaSelectionListener. Tapping
 * an entry that has districts asks the listener to drill into them, and passes the current list so
 * the caller can return to it. Tapping an entry without districts reports it as a "name,code"
 * string. setAreaModels swaps the list and redraws every row.
 */
package com.belrebex.qoffice.biz.open.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.open.model.AreaModel;
import com.belrebex.uban.R;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaHolder> {

    private List<AreaModel> areaModels;
    private Context context;
    private AreaSelectionListener listener;

    public AreaAdapter(List<AreaModel> areaModels, Context context) {
        this.areaModels = areaModels;
        this.context = context;
    }

    @Override
    public AreaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AreaHolder createHolder(ViewGroup parent, int viewType) {
        return new AreaHolder(LayoutInflater.from(context).inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBindViewHolder(AreaHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(AreaHolder holder, int position) {
        AreaModel model = areaModels.get(position);
        holder.txtAreaName.setText(model.getName());
        // Taps are ignored until setListener has been called.
        holder.container.setOnClickListener(v -> {
            if (listener != null) {
                if (!CollectionUtils.isEmpty(model.getDistricts())) {
                    listener.onDistrictPicked(areaModels, model.getDistricts(), model.getName());
                } else {
                    // The leaf result joins name and code with a comma, e.g. name East and code 12
                    // give "East,12"; receivers split on that comma.
                    listener.onAreaPicked(model.getName() + ',' + model.getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before its data is loaded.
        if (areaModels == null) {
            return 0;
        }
        return areaModels.size();
    }

    public void setListener(AreaSelectionListener listener) {
        this.listener = listener;
    }

    public void setAreaModels(List<AreaModel> areaModels) {
        this.areaModels = areaModels;
        notifyDataSetChanged();
    }

    class AreaHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_area_name)
        TextView txtAreaName;
        @BindView(R.id.rl_container)
        View container;

        AreaHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }

    public interface AreaSelectionListener {

        void onAreaPicked(String areaInfo);

        void onDistrictPicked(List<AreaModel> provinces, List<AreaModel> cities, String areaName);
    }
}
