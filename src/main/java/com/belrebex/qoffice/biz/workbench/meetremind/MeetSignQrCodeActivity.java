/*
 * Shows a meeting invite's sign-in QR code, lets the user save it to the gallery, and can replace
 * the code. onCreate reads the invite passed by start, then draws the code from the invite's
 * meeting id and sign code. The update button goes through a confirm dialog to the presenter. The
 * presenter's onDeleted callback announces the change on the event bus and draws the code again,
 * and the presenter is detached in onDestroy.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.MeetChangeEvent;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class MeetSignQrCodeActivity extends SwipeBackActivity implements MeetInviteDeleteContract.MeetInviteDeleteView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @BindView(R.id.download_layout)
    LinearLayout downloadLayout;

    private MeetInviteVo meetInvite;
    private MeetInviteDeletePresenter presenter;


    /**
     * The invite travels through ExtraObjectRegistry under the key meetInviteVo, the same key
     * onCreate reads back.
     */
    public static void start(Context context, MeetInviteVo meetInviteVo) {
        Intent intent = new Intent(context, MeetSignQrCodeActivity.class);
        ExtraObjectRegistry.putToIntent(intent, "meetInviteVo", meetInviteVo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetremind_qr_code);
        ButterKnife.bind(this);
        // The presenter is made before the null check, so onDestroy can detach it even when the
        // activity finishes at once.
        presenter = new MeetInviteDeletePresenter(this);
        meetInvite = (MeetInviteVo) ExtraObjectRegistry.getFromIntent(getIntent(), "meetInviteVo");
        // Without an invite there is nothing to draw, so the activity closes before touching the
        // views.
        if (meetInvite == null) {
            finish();
            return;
        }
        titleTv.setText(R.string.meet_qr_code_title);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText(R.string.meet_qr_code_update);
        bindClicks();
        showQrCode();
    }

    private void bindClicks() {
        backFi.setOnClickListener(v -> finish());
        // Replacing the code needs confirmation. Confirming asks the server for a new sign code,
        // which replaces the invite's, and onDeleted then redraws the code.
        rightTv.setOnClickListener(v -> DialogUtils.showConfirmDialog(this, getString(R.string.meet_qr_code_update_hint_1), getString(R.string.meet_qr_code_update_hint_2), () -> {
            presenter.deleteInvite(meetInvite);
        }));
        // The cast assumes the image view holds the bitmap set by showQrCode.
        downloadLayout.setOnClickListener(v -> saveQrCode(((BitmapDrawable)qrCodeIv.getDrawable()).getBitmap()));
    }



    /**
     * Writes the bitmap as a PNG under a random UUID name in the camera directory, then registers
     * it with the gallery; PNG is lossless, so the quality value 100 has no effect. Any exception,
     * whether from the directory, the write or the gallery step, ends in the failure toast.
     */
    private void saveQrCode(Bitmap croppedImage) {
        try {
            String path = LocalFileUtil.getCameraDir();
            String fileUrl = UUID.randomUUID().toString() + ".png";
            String filePath = path + File.separator + fileUrl;
            // try-with-resources closes the stream before the gallery step reads the file.
            try (FileOutputStream out = new FileOutputStream(filePath)) {
                croppedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            DensityUtils.addImageToGallery(this, path, fileUrl);
            ToastUtils.showToastResource(this, R.string.meet_qr_code_download_success);
        } catch (Exception e) {
            ToastUtils.showToastResource(this, com.belrebex.base.R.string.save_to_local_failed);
        }
    }


    private void showQrCode() {
        // The side length is a dimension resource in pixels, so the square bitmap scales with
        // screen density.
        int size = getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.meet_sign_qr_code_detail_size);
        Bitmap qrImage = DensityUtils.createQrCodeBitmap(MeetMailUtils.buildSignQrContent(meetInvite.getMeetingId(), meetInvite.getSignCode()), size);
        qrCodeIv.setImageBitmap(qrImage);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onDeleted() {
        showToast(getString(R.string.meet_qr_code_update_success));
        // Built after the presenter call, so it reads the sign code the invite holds now.
        MeetChangeEvent event = new MeetChangeEvent(meetInvite.getMeetingId(), 4, meetInvite.getSignCode());
        EventBus.getDefault().post(event);
        showQrCode();
    }
}
