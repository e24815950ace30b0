/*
 * Supplies a pager with one ShowAlbumImageFragment per ImageItem, built from the item's name (its
 * file path) and given the shared click listener. Fragments are created on demand as pages are
 * requested. The list is read live, so getCount follows its current size.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.belrebex.qoffice.biz.selector.fragment.ShowAlbumImageFragment;
import com.belrebex.qoffice.biz.selector.support.ImageItem;

import java.util.List;

public class ShowAlbumImageAdapter extends FragmentStatePagerAdapter {
    private List<ImageItem> images;
    private View.OnClickListener clickListener;

    public ShowAlbumImageAdapter(FragmentManager fm, List<ImageItem> images, View.OnClickListener clickListener) {
        super(fm);
        this.images = images;
        this.clickListener = clickListener;
    }

    @Override
    public Fragment getItem(int position) {
        ShowAlbumImageFragment fragment = ShowAlbumImageFragment.newInstance(images.get(position).getName());
        fragment.setClickListener(clickListener);
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        if (bundle != null) {
            // The entry under "states" in the superclass's bundle is replaced with null, so saved
            // fragment states are not kept. After restore, pages are built fresh from the images
            // list.
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public int getCount() {
        return images.size();
    }

}
