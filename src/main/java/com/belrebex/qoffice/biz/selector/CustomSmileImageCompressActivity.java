/*
 * Takes an image item from the launching intent and turns it into a PictureVo, compressing an
 * ordinary image or preparing a GIF. It previews the result, and on confirm uploads it through the
 * custom smile API. onCreate builds the picture that submitSmile later sends. On a successful
 * upload the screen finishes with RESULT_OK for the caller that used start.
 */
package com.belrebex.qoffice.biz.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ImageCompressor;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.selector.support.ImageItem;
import com.belrebex.uban.R;

/**
 * 预览压缩后图片/gif并添加为自定义表情页面
 */
public class CustomSmileImageCompressActivity extends SwipeBackActivity {

    private SimpleDraweeView previewImage;
    private int compressSize = 600;
    private PictureVo picture;
    private View sureButton;

    public static void start(Activity context, ImageItem item, int requestCode) {
        Intent intent = new Intent(context, CustomSmileImageCompressActivity.class);
        intent.putExtra("imageitem", item);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_customsmileimage_compress);
        initBack();

        ImageItem imgItem = getIntent().getParcelableExtra("imageitem");
        sureButton = findViewById(R.id.sure);
        // The activity itself is the click listener, and onClick passes each click to the base
        // class before checking for the confirm button.
        sureButton.setOnClickListener(this);
        previewImage = (SimpleDraweeView) findViewById(R.id.show_album_image);
        // A GIF is detected only by the file name suffix, and the match is case-sensitive, so a
        // name ending in "GIF" is compressed as an ordinary image.
        boolean isGif = imgItem.getName().endsWith("gif");
        // 0: 普通图片, 1: gif
        int type = isGif ? 1 : 0;
        if (type == 0) {
            picture = ImageCompressor.compressImage(this, imgItem.getName(), compressSize);
        } else {
            picture = ImageCompressor.prepareGif(this, imgItem.getName());
        }
        showImage(type != 0);
    }

    private void showImage(boolean isGif) {
        String imgPath = "file://" + picture.getPath();
        CoreHelper.loadImage(imgPath, isGif, previewImage, true);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.sure) {
            submitSmile();
        }
    }

    public void submitSmile() {
        // The button is disabled during the upload so repeated taps cannot send duplicates. Only
        // the failure path enables it again.
        sureButton.setEnabled(false);
        showProgressDialog();
        ManagerRegistry.getInstance().getCustomSmileApi().addSmile(picture, new SafeCallback<CustomSmileEntity>(this) {
            @Override
            protected void onDataSuccess(CustomSmileEntity data) {
                onSmileSaved(data);
            }

            protected void onSmileSaved(CustomSmileEntity result) {
                hideProgressDialog();
                Intent intent = new Intent();
                // The result intent carries no data, so the caller learns only that the upload
                // succeeded.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onException(int errno, String message) {
                super.onException(errno, message);
                hideProgressDialog();
                sureButton.setEnabled(true);
            }
        });
    }
}
