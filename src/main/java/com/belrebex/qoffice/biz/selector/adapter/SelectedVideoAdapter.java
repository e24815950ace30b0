/*
 * Binds AlbumInfo video entries to a three-column grid of square cells. Each cell shows a
 * thumbnail loaded from the entry's title field, which VideoLoader fills with the file path, and a
 * duration label. Outside mode 1 a cell also shows a check control whose state comes from a
 * caller-supplied SelectionChecker. setChecker must be called before cells are drawn in any other
 * mode, because getView calls the checker directly. Views are tagged with their position for the
 * shared listeners. The constructor also builds an LruCache measured in bitmap bytes and sized to
 * a sixth of the maximum heap.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.qoffice.biz.selector.support.AlbumInfo;

import java.util.List;

public class SelectedVideoAdapter extends BaseAdapter {
    private List<AlbumInfo> videos;
    private Context context;
    private View.OnClickListener checkListener;
    private View.OnClickListener clickListener;
    private int mode;
    private int itemSize;
    private SelectionChecker checker;

    private LruCache thumbnailCache;
    public SelectedVideoAdapter(Context context, List<AlbumInfo> videos,
                                View.OnClickListener checkListener, View.OnClickListener clickListener, int mode) {
        this.context = context;
        this.videos = videos;
        this.checkListener = checkListener;
        // When no click listener is given, taps on the thumbnail are routed to checkListener as
        // well.
        if (clickListener == null) {
            this.clickListener = checkListener;
        } else {
            this.clickListener = clickListener;
        }
        this.mode = mode;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int p =  context.getResources().getDimensionPixelSize(R.dimen.picture_select_padding);
        // Same formula as the image grid: screen width less padding on both edges, divided into
        // three columns.
        itemSize = (width - p*2)/3;

        // A 256 MB heap gives 268435456 / 6 = 44739242 bytes of cache capacity.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory()) / 6;
        thumbnailCache = new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return byteCount(key, bitmap);
            }

            protected int byteCount(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    public void setChecker(SelectionChecker checker) {
        this.checker = checker;
    }

    /**
     * The owner answers whether an entry is selected from its own state, so the adapter keeps no
     * selection list.
     */
    public interface SelectionChecker {
        boolean isSelected(AlbumInfo uri);
    }

    @Override
    public Object getItem(int position) {
        // With an empty list the position is returned instead of indexing the list.
        if (videos.isEmpty()) {
            return position;
        }
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    com.belrebex.uban.R.layout.multi_video_selector_selected_item, null);
        }
        LinearLayout layout = (LinearLayout) ViewFinder.find(convertView, com.belrebex.uban.R.id.layout);
        ImageView check = (ImageView) ViewFinder.find(convertView, com.belrebex.uban.R.id.image_checkbox);
        TextView durationView = (TextView) ViewFinder.find(convertView, com.belrebex.uban.R.id.duration);
        MagicImageView itemView = (MagicImageView) ViewFinder.find(convertView, com.belrebex.uban.R.id.image_item);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemSize, itemSize);
        itemView.setLayoutParams(lp);
        layout.setLayoutParams(lp);
        AlbumInfo item = videos.get(position);

        View cmaraMenu = ViewFinder.find(convertView, com.belrebex.uban.R.id.multi_camera);
        cmaraMenu.setLayoutParams(lp);
        // The camera cell is always hidden, because video lists carry no camera entry.
        // Visibilities are reset because the cell may be recycled.
        cmaraMenu.setVisibility(View.GONE);
        check.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        // getTitle holds the video's file path, which is the source for the thumbnail.
        itemView.loadVideoThumbnail(item.getTitle(), 300, context.getResources().getDrawable(R.drawable.uc_video_jiazai), null);
        itemView.setTag(Integer.valueOf(position));
        itemView.setOnClickListener(clickListener);

        if (mode == 1) {
            check.setVisibility(View.GONE);
        } else {
            check.setOnClickListener(checkListener);
            // 设置选中状态
            if (checker.isSelected(item)) {
                check.setImageResource(R.drawable.contacts_select);
                layout.setVisibility(View.VISIBLE);
            } else {
                check.setImageResource(R.drawable.contacts_unselect);
                layout.setVisibility(View.GONE);
            }
            check.setTag(Integer.valueOf(position));
        }

        durationView.setText(formatDuration(item.getDuration()));
        return convertView;
    }

    /**
     * Turns milliseconds into [H:]MM:SS, leaving out hours when zero and padding minutes and
     * seconds to two digits. For example, 3725000 gives H = 1, a remainder of 125000 gives M = 2
     * and S = 5, producing "1:02:05". 59000 gives "00:59".
     */
    public String formatDuration(long duration){
        long H = duration / (60*60*1000);
        String sH = (0 == H) ? "" : (H + ":");
        long ms =duration % (60*60*1000);
        long M = ms / (60*1000);
        String sM = 0 == M ? "00:" : (M >= 10 ? M + ":" : ("0" + M + ":"));
        // Taking the duration modulo one minute directly equals the seconds left after removing
        // hours and minutes.
        ms = duration % (60*1000);
        long S = ms / 1000;
        String sS =   0 == S ? "00" : (S >= 10 ? (S + "") : ("0" + S));
        return sH + sM + sS;
    }
}
