/*
 * Binds advert Customize items into a fixed industry-banner item layout: a square icon sized from
 * the screen width, a title, an optional subtitle and a throttled tap on the whole item. The tap
 * sends the item's action string to the listener. The two-argument convert forwards to
 * bindCustomize, which binds nothing, so the three-argument convert carries all the binding.
 */
package com.belrebex.qoffice.biz.enterpriseserve.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.AppContext;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndustryBannerViewAdapter extends CommonAdapter<Customize> {

    private IndustryBannerClickListener listener;

    @Override
    protected void convert(ViewHolder holder, Customize o) {
        bindCustomize(holder, o);
    }

    @Override
    public void convert(ViewHolder holder, Customize o, int position) {
        bindBanner(holder, o, position);
    }

    /**
     * The layout is fixed inside the adapter, so callers pass only the context, the data and the
     * listener.
     */
    public IndustryBannerViewAdapter(Context context, List<Customize> datas, IndustryBannerClickListener listener) {
        super(context, R.layout.fragment_service_industry_banner_item, datas);
        this.listener = listener;

    }

    public void bindBanner(ViewHolder holder, final Customize customize, int position) {
        SimpleDraweeView viewById = (SimpleDraweeView) holder.getView(R.id.banner_img);
        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        int width = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
        // On a 720-pixel-wide screen this gives (int)(0.13333334 × 720) = 96 px; the height is set
        // to the same value, so the image stays square.
        layoutParams.width = (int) (0.13333334f * width); //图片宽是屏宽 * 0.13333334
        layoutParams.height = layoutParams.width;
        viewById.setLayoutParams(layoutParams);

        // With an empty URL, the image is cleared.
        if (!TextUtils.isEmpty(customize.getImgUrl())) {
            // The else branch clears a recycled row's old image when this item has no URL.
            viewById.setImageURI(customize.getImgUrl() );
        } else {
            viewById.setImageURI((String) null);
        }

        TextView tvTitle = (TextView) holder.getView(com.belrebex.base.R.id.tv_title);
        TextView tvSubTitle = (TextView) holder.getView(com.belrebex.base.R.id.tv_sub_title);;

        tvTitle.setText(customize.getName());
        // An empty description hides the subtitle with GONE, so it takes no space. VISIBLE is set
        // again in the other branch because a recycled row may have been hidden by an earlier
        // item.
        if (!TextUtils.isEmpty(customize.getDescription())) {
            tvSubTitle.setText(customize.getDescription());
            tvSubTitle.setVisibility(View.VISIBLE);
        }else{
            tvSubTitle.setVisibility(View.GONE);
        }

        // Unlike BannerViewAdapter, the tap target is the whole item rather than the image. Taps
        // are limited to one per 500 ms and are ignored when no listener was given.
        RxView.clicks(holder.getView(com.belrebex.base.R.id.item))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (listener != null) {
                        listener.onAction(customize.getAction());
                    }
                });
    }

    protected void bindCustomize(ViewHolder holder, final Customize customize) {

    }

    public interface IndustryBannerClickListener {
        void onAction(String action);
    }
}
