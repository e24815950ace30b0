/*
 * Shows a swipeable gallery of local images with captions, plus a header view passed in from
 * outside that is moved to the top of this item. bindGallery hides the pager area for an empty or
 * null list. Otherwise it builds one page per GalleryInfo, sets a new adapter and resets the hint
 * dots to the first page. In both cases the header is detached from any earlier parent and
 * inserted at index 0 of the root layout, so the same header instance can follow the holder across
 * rebinds.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.qoffice.biz.work.adapter.WorkDataAdapter;
import com.belrebex.qoffice.biz.work.model.GalleryInfo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vp_gallery)
    ViewPager mVpGallery;
    @BindView(R.id.chv_hint)
    CommonHintView mHintView;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.rl_root)
    LinearLayout mLlRoot;

    private Context context;

    private View headerView;

    public GalleryHolder(View itemView, Context context, View headerView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = context;

        this.headerView = headerView;

        // Keeps the hint dots in step with swipes; it is set once, so rebinding adds no extra
        // listeners.
        mVpGallery.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null) {
                    mHintView.setCurrent(position);
                }
            }
        });
    }

    public void bindGallery(List<GalleryInfo> infoList) {
        if (CollectionUtils.isEmpty(infoList)) {
            mRlContent.setVisibility(View.GONE);
        } else {
            mRlContent.setVisibility(View.VISIBLE);
            WorkDataAdapter dataAdapter = new WorkDataAdapter(buildGalleryViews(infoList));

            mVpGallery.setAdapter(dataAdapter);
            // One dot is shown per image.
            mHintView.initView(infoList.size(), 1);
            mHintView.setCurrent(0); // 缺省都是0
        }

        ViewParent viewParent = headerView.getParent();
        // Android's addView throws if the child still has a parent, so the header must first leave
        // wherever it sat, including this same root from an earlier bind.
        if (viewParent != null) {
            ((ViewGroup)viewParent).removeView(headerView);
        }

        mLlRoot.addView(headerView, 0);
    }

    private List<View> buildGalleryViews(List<GalleryInfo> galleryInfoList) {
        List<View> views = new ArrayList<>();
        if (CollectionUtils.isEmpty(galleryInfoList)) {
            return views;
        }

        for (GalleryInfo info : galleryInfoList) {
            // Inflating with a null parent drops the layout params declared on the item layout's
            // root element.
            View view = LayoutInflater.from(context).inflate(R.layout.item_work_gallery_view, null);

            ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
            imageView.setImageResource(info.getDrawableRes());

            TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
            tvDesc.setText(info.getDesc());

            views.add(view);
        }

        return views;
    }
}
