/*
 * Fresco image view that loads a banner from a URL and, when the final image arrives, shows itself
 * and takes on the image's width-to-height ratio. setImgUrl builds a controller whose listener
 * handles the final image, logs intermediate images and logs load failures. onMeasure and onDraw
 * only log sizes before handing off to the superclass.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.facebook.common.logging.FLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class BannerImageView extends SimpleDraweeView {

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setImgUrl(String imgUrl) {
        // Each call builds a new listener and controller, and setController below replaces the one
        // this view held before.
        BaseControllerListener listener =  new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                applyFinalImage(id, (ImageInfo)imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
                logIntermediateImage(id, (ImageInfo)imageInfo);
            }

            public void applyFinalImage(String id, ImageInfo imageInfo,
                                        Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                // Visibility is only switched on here, so a view hidden by its caller stays hidden
                // until a final image loads; a null imageInfo leaves both visibility and ratio as
                // they were.
                BannerImageView.this.setVisibility(View.VISIBLE);
                // Ratio is width divided by height, for example 1080x360 gives 3.0. Because this
                // is floating-point division, a zero height yields Infinity, or NaN for 0x0,
                // instead of throwing.
                double a = (double)imageInfo.getWidth() / (double)imageInfo.getHeight();
                setAspectRatio((float)a);
                Log.e("aaaa"," double a " + (float)a);
            }
            public void logIntermediateImage(String id, ImageInfo imageInfo) {
                FLog.d("Intermediate image received", "");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                FLog.e(getClass(), throwable, "Error loading %s", id);
            }
        };
        // The listener is set before build so it receives the events of this load for the given
        // URI.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(imgUrl)
                .build();
        setController(controller);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("aaaa  onMeasure"," widthMeasureSpec "+widthMeasureSpec + " heightMeasureSpec " + heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.e("aaaa  onDraw", " getMeasuredWidth() " + getMeasuredWidth() + " getMeasuredHeight() " + getMeasuredHeight());
        super.onDraw(canvas);
    }
}
