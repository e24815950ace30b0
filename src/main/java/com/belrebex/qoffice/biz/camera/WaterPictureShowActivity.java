/*
 * Shows one saved photo scaled to the screen width with the aspect ratio from the passed width and
 * height, and answers the caller with RESULT_CANCELED for retake or RESULT_OK for use. No data is
 * returned. Missing sizes default to the display size.
 */
package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.magicimage.MagicImageView;

public class WaterPictureShowActivity extends Activity implements OnClickListener {

    private TextView retakeBtn;
    private TextView usePhotoBtn;
    private MagicImageView imageView;
    private int position;
    private String photoPath;
    private int width;
    private int height;

    public static void start(Activity from, int position, String photoPath, int width, int height, int requestCode) {
        Intent intent = new Intent(from, WaterPictureShowActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("url", photoPath);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waterpicture_show);
        retakeBtn = (TextView) findViewById(R.id.retake);
        usePhotoBtn = (TextView) findViewById(R.id.usePhoto);
        retakeBtn.setOnClickListener(this);
        usePhotoBtn.setOnClickListener(this);
        position = getIntent().getIntExtra("position", 0);
        width = getIntent().getIntExtra("width", getWindowManager().getDefaultDisplay().getWidth());
        height = getIntent().getIntExtra("height", getWindowManager().getDefaultDisplay().getHeight());
        imageView = (MagicImageView) findViewById(R.id.im_camera_photo_item);
        // Posting defers the layout change until after onCreate returns, on the UI thread.
        imageView.post(new Runnable() {

            @Override
            public void run() {
                android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                params.width = getWindowManager().getDefaultDisplay().getWidth();
                // Example: a 720x1280 photo on a 1080-wide screen gives h = 1080*1280/720 = 1920.
                // For position 1 the top margin is the old params height minus h, so 2000 px there
                // gives a margin of 80, putting the image at the bottom.
                int h = params.width * height / width;
                if (position == 1) {
                    params.topMargin = params.height - h;
                }
                params.height = h;
                imageView.setLayoutParams(params);
                photoPath = getIntent().getStringExtra("url");
                imageView.setImageURI(Uri.parse("file://" + photoPath));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.retake:
            setResult(RESULT_CANCELED);
            onBackPressed();
            break;
        case R.id.usePhoto:
            setResult(RESULT_OK);
            WaterPictureShowActivity.this.finish();
            break;
        }
    }

}
