/*
 * Feeds a looping banner pager from a list of Customize items, building one page per banner.
 * setBanners swaps in the list and refreshes. getRealCount reports the list size, and on each call
 * it also hides the pager when the list is empty and shows the hint dots only when there are
 * several banners. getView loads each page's image and treats a short down-up touch as a tap: it
 * logs an event, notifies the listener and redirects to the banner's action. The close button
 * removes the banner, marks it closed for this sourceId and reports when the list becomes empty.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.component.widget.rollviewpager.adapter.LoopPagerAdapter;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;

import org.json.JSONException;

public class BannerLoopPagerAdapter extends LoopPagerAdapter {

    private LayoutInflater inflater;
    private ArrayList<Customize> banners = null;
    private Context context;
    private BannerListener listener;

    /**
     * Passed to markClosed, so a closed banner is recorded against the source this adapter was
     * built for.
     */
    private int sourceId;

    public BannerLoopPagerAdapter(RollPagerView pager, Context context, int sourceId, BannerListener listener) {
        super(pager);
        // Kept so getRealCount can change the pager's visibility and hint view.
        this.pager = pager;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.sourceId = sourceId;
    }

    /**
     * Stores the caller's list itself, so removeBanner later changes that same list; a null list
     * is treated as empty by getRealCount.
     */
    public void setBanners(ArrayList<Customize> bannners) {
        this.banners = bannners;
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the list is null or empty. Otherwise markClosed runs even if the banner
     * was not in the list, and onEmpty fires only once the list has been emptied.
     */
    public void removeBanner(Customize customize){
        if(CollectionUtils.isNotEmpty(banners)){
            banners.remove(customize);
            ManagerRegistry.getInstance().getAdvertManager().markClosed(customize, sourceId);
            if(banners == null ||  banners.size() == 0){
                if(listener != null){
                    listener.onEmpty();
                }
            }
            notifyDataSetChanged();
        }
    }
    RollPagerView pager;

    @Override
    public View getView(ViewGroup container, int position) {

        // Position indexes banners directly as a real, not looped, index.
        final Customize banner = banners.get(position);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.banner_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        if (!TextUtils.isEmpty(banner.getImgUrl())) {
            viewHolder.img.setImageURI(banner.getImgUrl());
        }
        viewHolder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A raw touch listener is used instead of a click listener so the tap position can pick an
        // action. DOWN and UP return true so the view keeps getting the gesture, and every other
        // action returns false.
        viewHolder.img.setOnTouchListener((v, event) -> {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // These are adapter fields shared by every page, so they hold the start of
                    // whichever gesture began last.
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Counts as a tap only if the finger moved less than clickSlop in both axes.
                    // For example, down at (100,50) and up at (102,51) is a tap, but up at
                    // (104,50) is not.
                    if (Math.abs(event.getX() - downX) < clickSlop
                            && Math.abs(event.getY() - downY) < clickSlop) {
                        String action = banner.getAction();
                        AnalyticsEvents.BANNER_CLICK.setToken(banner.getPositionDesc());
                        EventTracker.onEvent(AnalyticsEvents.BANNER_CLICK);
                        if(listener != null){
                            listener.onBannerClick();
                        }

                        // several actions split the image width into equal segments
                        if (banner.getActions() != null && banner.getActions().length() > 1) {
                            // Splits the image width into equal segments, one per action. For
                            // width 300 and 3 actions each segment is 100, and a tap at x=250
                            // walks times through 100, 200 and 300, giving index 2. A tap at
                            // exactly x=100 stays at index 0 because the test is strictly greater.
                            int size = banner.getActions().length();

                            float rawX = event.getX();
                            int width = viewHolder.img.getWidth() / size;
                            int times = width;
                            int index = 0;
                            while (rawX > times) {
                                index++;
                                times += width;
                            }
                            // Integer division can leave a few pixels past the last segment. For
                            // width 301 and 3 actions the segments end at 300, so x=300.5 gives
                            // index 3, and this check keeps the single action instead.
                            if (index < size) {
                                try {
                                    action = (String) banner.getActions().get(index);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        CommonRedirectActivity.start(context, action);
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });
        viewHolder.close.setAlpha(0.5f);
        viewHolder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Removes the banner captured for this page, not the one at the current position.
               removeBanner(banner);
            }
        });
        return view;
    }

    private float downX;
    private float downY;
    /**
     * Measured in the same pixel units as MotionEvent.getX and getY.
     */
    private float clickSlop = 3;


    @Override
    public int getRealCount() {
        // Runs whenever the count is asked for, so the pager's visibility tracks the list each
        // time.
        if(CollectionUtils.isEmpty(banners)){
            pager.setVisibility(View.GONE);
            return 0;
        }else{
            pager.setVisibility(View.VISIBLE);
            if(banners.size() == 1){
                pager.setHintViewVisibility(View.GONE);
            }else{
                pager.setHintViewVisibility(View.VISIBLE);
            }
            return banners.size();
        }

    }


    /**
     * Each getView builds a new holder; views are not recycled.
     */
    static class ViewHolder {
        @BindView(R.id.img)
        SimpleDraweeView img;
        @BindView(com.belrebex.uban.R.id.close)
        View close;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * onEmpty follows removal of the last banner. onBannerClick fires on every tap, before the redirect
     * starts.
     */
    public interface BannerListener {
        void onEmpty();

        void onBannerClick();
    }
}
