/*
 * Feeds a pager with one image page for each ImageVO, built from its URL, width and height, and
 * hands each page the QR result handler.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.im.fragment.ShowImageFragment;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;

import java.util.List;

public class ShowCircleImgAdapter extends FragmentStatePagerAdapter {
    private List<ImageVO> images;
    private QrcodeResultHandler listener;


    public ShowCircleImgAdapter(FragmentManager fragmentManager, List<ImageVO> list) {
        super(fragmentManager);
        images = list;
    }

    /**
     * getItem reads the listener when it builds a page, so pages built before this call keep the
     * earlier value.
     */
    public void setListener(QrcodeResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {


        ImageVO imageVO = images.get(position);
        ShowImageFragment showImageFragment = ShowImageFragment.newInstance(imageVO.getUrl(), "", imageVO.getWidth(), imageVO.getHeight(), false, false, false);
        showImageFragment.setImageList(0, null, listener);

        return showImageFragment;
    }


    @Override
    public int getCount() {
        // A null list yields no pages.
        return images == null ? 0 : images.size();
    }
}
