package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.taskdetail.ShowAttachmentImgFragment;

import java.util.List;

/**
 * Pages through the pictures attached to a task comment or meeting, one full-screen fragment each.
 * A picture not uploaded yet is shown from its local file.
 */
public class ShowAttachmentImgAdapter extends FragmentStatePagerAdapter {

    private final List<AttachmentVO> attachments;

    private QrcodeResultHandler imageCallback;

    public ShowAttachmentImgAdapter(FragmentManager fragmentManager, List<AttachmentVO> attachments) {
        super(fragmentManager);
        this.attachments = attachments;
    }

    /**
     * Set before the pages are made: each fragment gets it once, when it is created, to read a QR
     * code in its picture.
     */
    public void setImageCallback(QrcodeResultHandler imageCallback) {
        this.imageCallback = imageCallback;
    }

    @Override
    public Fragment getItem(int position) {
        AttachmentVO attachment = attachments.get(position);
        String url = !TextUtils.isEmpty(attachment.getOriginalUrl()) ? attachment.getOriginalUrl()
                : "file://" + attachment.getLocalPath();
        ShowAttachmentImgFragment fragment = ShowAttachmentImgFragment.newInstance(url);
        fragment.setQrCodeHandler(imageCallback);
        return fragment;
    }

    @Override
    public int getCount() {
        return attachments == null ? 0 : attachments.size();
    }
}
