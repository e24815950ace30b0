/*
 * Serves a list of fragments to a view pager with one title per string resource. The title array's
 * length sets the page count, while getItem reads the fragment list at the same index, so the two
 * lists are expected to line up. When the disk-share tab flag is on, the second page's title
 * carries a small icon after its text.
 */
package com.belrebex.core.widget.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DiskShareConfig;

import java.util.ArrayList;

public class TitleListViewPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private Context context;
    private ArrayList<T> fragments;
    private int[] titleResIds = null;

    public TitleListViewPagerAdapter(FragmentManager fm, Context context, ArrayList<T> srcs, int[] titleResIds) {
        super(fm);
        this.context = context;
        this.titleResIds = titleResIds;
        fragments = srcs;
    }

    /**
     * Returns the fragment's index in the current list, or POSITION_NONE when the object is null
     * or no longer listed, so that after notifyDataSetChanged the pager drops pages whose
     * fragments were taken out.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object != null) {
            if (fragments.contains(object)) {
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment f = fragments.get(i);
                    if (f.equals(object)) {
                        return i;
                    }
                }
            }
        }

        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        boolean enable = DiskShareConfig.isDiskShareTabEnabled();
        // Only position 1 gets the icon, and only while the flag is on; the flag is read again on
        // each call.
        if (position == 1 && enable) {
            return buildTitleWithIcon(position);
        } else {
            return context.getString(titleResIds[position % titleResIds.length]);
        }
    }

    public SpannableString buildTitleWithIcon(int position) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.disk_share_tab);
        int itemWidth = DensityUtils.dip2px(context, 8);
        int itemHeight = itemWidth * 2;
        drawable.setBounds(0, 0, itemWidth, itemHeight);
        String tabName = context.getString(titleResIds[position % titleResIds.length]);
        // The trailing space is a placeholder: for a title such as "Files" (length 5) the image
        // span covers index 5 to 6, so the drawable, sized 8 dp wide by 16 dp tall, replaces that
        // space.
        SpannableString spannableString = new SpannableString(tabName + " ");
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        int startIndex = tabName.length();
        spannableString.setSpan(span, startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
