/*
 * Binds each AppInfoVo into a list cell: the name, a square icon sized from the screen width, a
 * new/hot badge and a throttled tap handler. On a tap, the injected ItemClickListener receives the
 * item if one was given; otherwise CoreHelper opens the app directly. In both cases the badge is
 * then marked read. The same AppBadgeManager instance first drew that badge in bindView.
 */
package com.belrebex.qoffice.biz.enterpriseserve.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.AppContext;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppLayoutAdapter extends CommonAdapter<AppInfoVo> {
    private ItemClickListener listener;
    /**
     * One manager per adapter, shared by binding and click handling, so applyBadge and
     * markBadgeRead act on the same badge view of the same row.
     */
    private AppBadgeManager appBadgeManager = new AppBadgeManager();

    public AppLayoutAdapter(Context context, int layoutId, List<AppInfoVo> datas, ItemClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, AppInfoVo o) {
        bindView(holder, o);
    }

    protected void bindView(final ViewHolder holder, final AppInfoVo appInfo) {
        TextView textView = holder.getView(R.id.name_tv);
        textView.setText(appInfo.getName());
        SimpleDraweeView imageView = holder.getView(R.id.icon_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        int screenWidth = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
        // On a 1080-pixel-wide screen the icon becomes (int)(0.13333334 × 1080) = 144 px; the next
        // line copies the width into the height so the icon stays square.
        layoutParams.width = (int) (0.13333334f * screenWidth); //图片宽是屏宽 * 0.13333334
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);

        // Any exception from setting the icon URI is swallowed, so the badge and click handler
        // below are still bound for that row.
        try {
            imageView.setImageURI(appInfo.getIcon());
        } catch (Exception e) {
            //do nothing
        }

        appBadgeManager.applyBadge(appInfo.getUniqueId(), appInfo.isNew(), appInfo.isHot(), (TextView) holder.getView(R.id.app_dot_new));

        // throttleFirst passes only the first tap in each 500 ms window, so a quick double tap
        // opens the app and marks the badge once.
        RxView.clicks(holder.getView(com.belrebex.base.R.id.item))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (listener != null) {
                        listener.onItemClick(appInfo);
                    } else {
                        CoreHelper.openApp(mContext, appInfo);
                    }
                    appBadgeManager.markBadgeRead(appInfo.getUniqueId(), appInfo.isNew(), appInfo.isHot(), (TextView) holder.getView(R.id.app_dot_new));
                });
    }

    public interface ItemClickListener {
        void onItemClick(AppInfoVo appInfoVo);
    }
}
