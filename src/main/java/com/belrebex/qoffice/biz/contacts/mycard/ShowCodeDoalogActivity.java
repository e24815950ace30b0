/*
 * Shows the signed-in user's QR code with an avatar, the getUserId text and the current
 * organisation name, and offers two actions: save a logo-stamped copy of the code to the gallery,
 * or switch to the scanner. onCreate encodes AppUrls.userUrlPrefix plus the uid at a size taken
 * from a dimension resource and keeps that bitmap in codeBitmap until onDestroy recycles it.
 * ButterKnife binds the views and the two click handlers in onCreate, and the saved Unbinder
 * releases them in onDestroy. The saved image is a separate 750 px rendering built by saveCard.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.uban.AppUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ShowCodeDoalogActivity extends AppBaseActivity {
    @BindView(com.belrebex.uban.R.id.img_code)
    ImageView mImgCode;
    @BindView(R.id.img_avatar)
    AvatarImageView mImgAvatar;
    @BindView(com.belrebex.uban.R.id.name)
    TextView nameTv;
    @BindView(com.belrebex.uban.R.id.orgname)
    TextView orgnameTv;
    /**
     * Owned by this activity: created in onCreate, recycled and nulled in onDestroy, so it must
     * not be drawn after that.
     */
    private Bitmap codeBitmap;
    private Unbinder unbinder;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShowCodeDoalogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_qrcodedialog);
        // Must follow setContentView, because binding looks the views up in the window's decor
        // view; the annotated fields stay null until this runs.
        unbinder = ButterKnife.bind(this);
        // saveCard encodes the same string, so the on-screen code and the saved code carry
        // identical content.
        codeBitmap = DensityUtils.createQrCodeBitmap(AppUrls.userUrlPrefix + LoginDataManager.getInstance().getUid(), getResources().getDimensionPixelSize(R.dimen.code_big_size));
        mImgCode.setImageBitmap(codeBitmap);
        mImgAvatar.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
        nameTv.setText(LoginDataManager.getInstance().getUserId());
        orgnameTv.setText(LoginDataManager.getInstance().getCurrentOrgName());
    }

    @OnClick(com.belrebex.uban.R.id.download_layout)
    void download() {
        saveCard();
    }

    @OnClick(com.belrebex.uban.R.id.scan_layout)
    void scan() {
        QrcodeActivity.startScan(this);
        // Closes this screen after launching the scanner, so it is not left underneath it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding twice throws IllegalStateException, so the field is nulled after the first
        // call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (codeBitmap != null) {
            codeBitmap.recycle();
            codeBitmap = null;
        }
    }

    private void saveCard() {
        try {

            // A fixed pixel size, independent of screen density, unlike the code shown on screen.
            int width = 750;
            Bitmap bit = DensityUtils.createQrCodeBitmap(AppUrls.userUrlPrefix + LoginDataManager.getInstance().getUid(), width);

            Resources resources = getResources();
            Bitmap avatar = BitmapFactory.decodeResource(resources, R.drawable.qr_center);

            avatar = BitmapUtils.scaleBitmap(avatar, 160, 160);

            // A new mutable bitmap with the code's size and config is needed because a Canvas can
            // only draw into a mutable bitmap.
            Bitmap image = Bitmap.createBitmap(bit.getWidth() , bit.getHeight() , bit.getConfig());
            Canvas canvas = new Canvas(image);
            // The code goes at the origin unscaled; the logo then lands at (750 - 160 + 1) / 2 =
            // 295 in integer division, leaving 295 px on each side (295 + 160 + 295 = 750).
            canvas.drawBitmap(bit, new Matrix(), null);
            // centre the 160px logo on the 750px code
            canvas.drawBitmap(avatar, (width - 160 + 1) / 2, (width - 160 + 1) / 2, null);

            String path = LocalFileUtil.getCameraDir();
            // A random UUID name means each save creates a new file instead of overwriting an
            // earlier card.
            String fileName = UUID.randomUUID().toString() + ".png";
            String pathName = path + File.separator + fileName;
            FileOutputStream fos = new FileOutputStream(pathName);
            // The finally block closes the stream even if compress throws; that exception then
            // reaches the outer catch.
            try {
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
            DensityUtils.saveCardToGallery(this, path, fileName);
            ToastUtils.showToastResource(this, R.string.save_image_success);
            finish();
        } catch (Exception e) {
            // Any failure in the steps above shows the failure toast and keeps the activity open;
            // only a successful save finishes it.
            ToastUtils.showToastResource(this, R.string.save_image_fail);
        }
    }
}
