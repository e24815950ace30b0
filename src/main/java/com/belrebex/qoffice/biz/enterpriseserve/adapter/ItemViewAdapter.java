/*
 * Binds AppInfoVo rows with an icon and a name. Tapping the row first records an analytics event
 * and then opens the app through CoreHelper.
 */
package com.belrebex.qoffice.biz.enterpriseserve.adapter;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class ItemViewAdapter extends CommonAdapter<AppInfoVo> {

    @Override
    protected void convert(ViewHolder holder, AppInfoVo o) {
        bindView(holder, o);
    }

    protected void bindView(final ViewHolder holder, final AppInfoVo appInfo) {
        holder.<SimpleDraweeView>getView(R.id.icon_img).setImageURI(appInfo.getIcon());
        holder.<TextView>getView(R.id.name_tv).setText(appInfo.getName());
        // A plain click listener with no throttling, so every tap both logs the event and opens
        // the app.
        holder.getView(R.id.item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.ENTERPRISE_SERVICE_ITEM_CLICK);
                CoreHelper.openApp(mContext, appInfo);
            }
        });

    }

    /**
     * Protected, so only subclasses or code in the same package can create instances. It passes a
     * null context, layout id 0 and null data to CommonAdapter.
     */
    protected ItemViewAdapter() {
        super(null, 0, null);
    }

}
