/*
 * Pages through a list of pictures, creating one image fragment per PictureVo when the pager asks
 * for that position. Zoom, save and simple mode are fixed at construction. The message list and
 * the QR-code callback are set afterwards and passed to each fragment created from then on, so
 * they should be set before the pager builds its pages.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belrebex.qoffice.biz.im.fragment.ShowImageFragment;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;

import java.util.List;

public class ShowImageAdapter extends FragmentStatePagerAdapter {

    private List<ImageMessageVo> messages;
    private List<PictureVo> pictures;

    private QrcodeResultHandler imageCallback;

    /**
     * Defaults are full mode, saving on and zoom off; each constructor keeps the defaults for the
     * flags it does not take.
     */
    private boolean simpleMode = false;
    private boolean enableSave = true;
    private boolean enableZoom = false;

    public ShowImageAdapter(FragmentManager fragmentManager, List<PictureVo> pictureVos) {
        super(fragmentManager);
        pictures = pictureVos;
    }

    public ShowImageAdapter(FragmentManager fragmentManager, List<PictureVo> pictureVos, boolean enableZoom, boolean enableSave) {
        this(fragmentManager, pictureVos);
        this.enableZoom = enableZoom;
        this.enableSave = enableSave;
    }

    public ShowImageAdapter(FragmentManager fragmentManager, List<PictureVo> pictureVos, boolean enableZoom, boolean enableSave, boolean simpleMode) {
        this(fragmentManager, pictureVos);
        this.enableZoom = enableZoom;
        this.enableSave = enableSave;
        this.simpleMode = simpleMode;
    }

    public void setMessages(List<ImageMessageVo> messageList) {
        messages = messageList;
    }

    public void setImageCallback(QrcodeResultHandler iCallback) {
        imageCallback = iCallback;
    }

    @Override
    public Fragment getItem(int position) {
        PictureVo pictureVo = pictures.get(position);
        ShowImageFragment fragment;
        if (simpleMode) {
            // Simple mode passes only the URL, with an empty second argument and both flags true,
            // and ignores the path, size and gif data.
            fragment = ShowImageFragment.newVoteInstance(pictureVo.getUrl(), "", true, true);
        } else {

            fragment = ShowImageFragment.newInstance(pictureVo.getUrl(), pictureVo.getPath(),
                    pictureVo.getWidth(), pictureVo.getHeight(), enableZoom, enableSave, pictureVo.isGif());
        }
        // messages stays null until setMessages is called, and that null is passed to the fragment
        // as it is.
        fragment.setImageList(position, messages, imageCallback);
        return fragment;
    }

    /**
     * Drops the saved fragment states so the fragments are not restored from them.
     */
    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();
        // super may return null when there is nothing to save, hence the check before the states
        // entry is overwritten.
        if (bundle != null) {
            bundle.putParcelableArray("states", null);
        }
        return bundle;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }
}
