/*
 * Shows advert Customize items as banner images whose size follows both the screen width and the
 * base size given to setBaseSize. The two-argument convert forwards to bindCustomize, which binds
 * nothing, so the three-argument convert does the work. Taps are throttled and pass the item's
 * action string to the BannerClickListener; with no listener a tap does nothing.
 */
package com.belrebex.qoffice.biz.enterpriseserve.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.AppContext;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerViewAdapter extends CommonAdapter<Customize> {

    private BannerClickListener listener;

    private float baseWidth;
    private float baseHeight;

    @Override
    protected void convert(ViewHolder holder, Customize o) {
        bindCustomize(holder, o);
    }

    @Override
    public void convert(ViewHolder holder, Customize o, int position) {
        bindBanner(holder, o, position);
    }

    /**
     * Both values are stored doubled. Call this before any binding: bindBanner divides by
     * baseWidth, and while both are still 0 the image gets a width of 0 and a NaN height that the
     * int cast turns into 0.
     */
    public void setBaseSize(float baseWidth, float baseHeight) {
        this.baseWidth = baseWidth * 2;
        this.baseHeight = baseHeight * 2;
    }

    public BannerViewAdapter(Context context, int layoutId, List<Customize> datas, BannerClickListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;

    }

    public void bindBanner(ViewHolder holder, final Customize customize, int position) {
        SimpleDraweeView viewById = (SimpleDraweeView) holder.getView(R.id.banner_img);
        ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
        // With setBaseSize(345, 150) the stored values are 690 and 300. On a 1080 px screen the
        // width is (int)(690/750 × 1080) = 993 and the height is (int)(300/690 × 993) = 431, so
        // the base size's aspect ratio is kept.
        layoutParams.width = (int) (baseWidth/750f* AppContext.getContext().getResources().getDisplayMetrics().widthPixels);
        layoutParams.height = (int) (baseHeight/baseWidth * layoutParams.width);
        viewById.setLayoutParams(layoutParams);

        // With an empty URL, the image is cleared.
        if (!TextUtils.isEmpty(customize.getImgUrl())) {
            viewById.setImageURI(customize.getImgUrl());
        } else {
            viewById.setImageURI((String) null);
        }

        // Only the image takes taps, at most one per 500 ms window.
        RxView.clicks(holder.getView(R.id.banner_img))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(v -> {
                    if (listener != null) {
                        listener.onAction(customize.getAction());
                    }
                });
    }

    protected void bindCustomize(ViewHolder holder, final Customize customize) {
    }

    public interface BannerClickListener {
        void onAction(String action);
    }
}
