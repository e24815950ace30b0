/*
 * Draws a user or organization avatar as a Fresco-loaded image clipped to a rounded shape, falling
 * back to colored initials or a centered resource bitmap until a network image arrives. The public
 * setters record the display text, background color, placeholder resource and URL, then loadUrl
 * builds a Fresco controller whose ImageLoadListener sets imageLoaded only if its URL still
 * matches the current one. onDraw picks the placeholder or the masked image from displayText and
 * imageLoaded, then draws the optional status overlay on top. The background, stroke and mask
 * share one corner radius through radius and hasRadius, and the static helpers evict avatar URLs
 * from Fresco's memory and disk caches.
 */
package com.belrebex.core.widget.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.base.R;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis;
import com.belrebex.uban.AppUrls;

import java.util.HashMap;
import java.util.Map;

public class AvatarImageView extends SimpleDraweeView {
    /**
     * Mask bitmaps shared by all instances and never removed. The key is width, height and radius
     * joined as text with separators, so 100, 100 and 10 give "100x100x10".
     */
    public static Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
    /**
     * Keeps destination pixels only where the source is opaque, so drawing the mask bitmap with it
     * cuts the already drawn image down to the mask's shape.
     */
    private static final Xfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Paint maskPaint;
    private Paint fillPaint;
    private Paint textPaint;
    private Paint strokePaint;
    private Paint backgroundPaint;
    private String displayText;
    private Context context;
    /**
     * -1 draws square corners; 0 draws a circle once hasRadius is true, but while hasRadius is
     * false the first draw replaces 0 with 10% of the width.
     */
    private int radius; //半径
    private int defaultRes;
    private int backColor;
    /**
     * False until setRadius is called with any value other than -1.
     */
    private boolean hasRadius;
    private RectF bounds;
    private String url;
    private float strokeWidth;
    private int strokeColor;
    private ImgLoadListener imgLoadListener;
    /**
     * Chooses the onDraw branch: true after a non-null image is set or the current URL's final
     * image arrives, false after any resetting setter or a failed load of the current URL.
     */
    private boolean imageLoaded = false;
    /**
     * When non-empty, drawn last, over the image or placeholder, on a translucent white layer.
     */
    private String status;

    /**
     * Receives true when the current URL's final image is set and false when it fails; results for
     * URLs that were replaced are not reported.
     */
    public interface ImgLoadListener {
        void onImageLoaded(boolean b);
    }

    public void setOnImgLoadListener(ImgLoadListener listener) {
        this.imgLoadListener = listener;
    }

    public void setUserStatus(String status) {
        this.status = status;
        invalidate();
    }

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stroke width defaults to 0, which turns the stroke off, and stroke color defaults to
     * c_white; both must be read before initPaints copies them into strokePaint.
     */
    public AvatarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageView, defStyle, 0);
        strokeWidth = attributes.getDimension(R.styleable.AvatarImageView_stroke, 0);
        strokeColor = attributes.getColor(R.styleable.AvatarImageView_strokeColor, getResources().getColor(R.color.c_white));
        attributes.recycle();

        initPaints();
    }

    private void initPaints() {

        maskPaint = new Paint();
        maskPaint.setFilterBitmap(false);
        maskPaint.setXfermode(dstInMode);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        // Used only to draw mask bitmaps; opaque black makes DST_IN keep the image at full alpha
        // inside the shape.
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.BLACK);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Initials are sized to a third of the measured width, so a 100px avatar gets 33px text.
        textPaint.setTextSize(getMeasuredWidth() * 0.33F);
    }

    /**
     * setDisplayName resets imageLoaded first, so with an empty avatar the initials placeholder is
     * shown; otherwise the URL is loaded with fileType appended.
     */
    public void setNameAndAvatar(String name, String avatar) {
        setDisplayName(name);
        if (!TextUtils.isEmpty(avatar)) {
            loadUrl(avatar, true);
        }
        invalidate();
    }

    /**
     * Resets state without changing displayText, so the previous initials stay as placeholder with
     * their color recomputed; the URL is loaded unchanged.
     */
    public void setAvatarUrl(String avatar) {
        resetState();
        if (!TextUtils.isEmpty(avatar)) {
            loadUrl(avatar,false);
        }
        invalidate();
    }

    /**
     * The final URL is stored in url before the request is built because each listener compares
     * its captured URL with this field to drop results of earlier requests. With b true, a URL
     * containing '?' gets '&fileType=0', so 'a?uid=7' becomes 'a?uid=7&fileType=0'; a URL without
     * '?' is used as given.
     */
    private void loadUrl(String url, boolean b) {
        if (b) {
            if (url.contains("?")) {
                this.url = url + "&fileType=0";
            } else {
                this.url = url;
            }
        } else {
            this.url = url;
        }
        // An exception from parsing or building leaves the previous controller in place while url
        // already holds the new value.
        try {
            // The SMALL cache choice stores the image in Fresco's small-image disk cache, which
            // evictUrlFromCache also clears.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(this.url)).setCacheChoice(ImageRequest.CacheChoice.SMALL).build();

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            ImageLoadListener listener = new ImageLoadListener(this.url);
            builder.setControllerListener(listener);
            DraweeController controller = builder.setImageRequest(request).build();

            setController(controller);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the given color and resource as placeholder instead of initials; displayText 'a' only
     * has to be non-empty so onDraw takes the placeholder branch, and it is drawn only when
     * defaultRes is 0. resetState is not called, so url keeps its old value unless loadOrgAvatar
     * replaces it.
     */
    public void setOrgUserAvatar(int backColor, int defaultRes, String uid) {
        imageLoaded = false;
        this.backColor = backColor;
        this.defaultRes = defaultRes;
        displayText = "a";
        long orgId = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class).getCurrentOrgId();
        loadOrgAvatar(orgId, uid,true);
    }

    /**
     * Looks up the current org id and always appends fileType; setCurrentOrgAvatar below lets the
     * caller choose.
     */
    public void setCurrentOrgNameAvatar(String name, String uid) {
        long orgId = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class).getCurrentOrgId();
        setOrgAvatar(orgId,name,uid,true);
    }

    public void setCurrentOrgAvatar(String name, String uid,boolean appendFileTyoe) {
        long orgId = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class).getCurrentOrgId();
        setOrgAvatar(orgId,name,uid,appendFileTyoe);
    }


    public void setOrgUserAvatar(long orgId, String name, String uid) {
        setDisplayName(name);
        loadOrgAvatar(orgId,uid,true);
    }

    public void setOrgAvatar(long orgId, String name, String uid,boolean appendFileTyoe) {
        setDisplayName(name);
        loadOrgAvatar(orgId,uid,appendFileTyoe);
    }

    /**
     * An empty uid or '0' loads nothing and keeps the placeholder. Otherwise an org avatar
     * starting with 'http' is loaded in place of the user's avatar, while a blank or non-http one,
     * or an orgId of 0 or less, falls back to the uid URL, so uid 42 gives fileSystemUrl +
     * 'sfs/avatar?uid=42'.
     */
    private void loadOrgAvatar(long orgId, String uid,boolean appendFileTyoe) {
        String avatar = "";
        if (orgId > 0) {
            RouterApis.OrgInfoProvider orgApi = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class);
            avatar = orgApi.getOrgAvatar(orgId);
        }
        if (!TextUtils.isEmpty(uid)&&!uid.equals("0")) {
            if (StringUtils.isNullOrBlank(avatar) || !avatar.startsWith("http")) {
                avatar = AppUrls.fileSystemUrl + "sfs/avatar?uid=" + uid;
            }
            loadUrl(avatar, appendFileTyoe);
        }
        invalidate();
    }

    public void setAvatar(String name, String uid) {
        setUserAvatar(name, uid);
    }

    public void setNameAndUid(String name, String uid) {
        setUserAvatar(name, uid);
    }

    /**
     * Unlike loadOrgAvatar, loads the uid URL even for an empty or '0' uid; the URL always
     * contains '?', so '&fileType=0' is always appended.
     */
    public void setUserAvatar(String name, String uid) {
        setDisplayName(name);
        String avatar = AppUrls.fileSystemUrl + "sfs/avatar?uid=" + uid;
        loadUrl(avatar, true);
        invalidate();
    }

    /**
     * The initials must be stored before resetState, which derives backColor from displayText.
     */
    private void setDisplayName(String name) {
        displayText = StringUtils.getInitials(name);
        resetState();
    }

    /**
     * Clearing url makes listeners of earlier requests ignore their results, because
     * handleFinalImage and onFailure do nothing while url is empty.
     */
    private void resetState() {
        this.imageLoaded = false;
        this.defaultRes = 0;
        this.backColor= getColorForName(displayText);
        url = "";
    }


    /**
     * 删除头像文件缓存
     *
     * @param uid 用户id
     */
    public static void evictAvatarCache(Context context, String uid) {
        // Evicts nothing when the current org has an http avatar or the network is down. Both URL forms
        // loadUrl can produce are evicted.
        if (!TextUtils.isEmpty(uid)) {
            RouterApis.OrgInfoProvider orgApi = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class);
            long orgId = orgApi.getCurrentOrgId();
            String avatar = orgApi.getOrgAvatar(orgId);
            if (!StringUtils.isNullOrBlank(avatar) && avatar.startsWith("http")) {
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }
            String url = AppUrls.fileSystemUrl + "sfs/avatar?uid=" + uid;
            evictUrlFromCache(url);
            evictUrlFromCache(url + "&fileType=0");
        }
    }

    /**
     * Removes the URL from the memory cache through both pipeline accessors and from both the
     * small and the main disk cache, keyed by the URL string.
     */
    private static void evictUrlFromCache(String url) {
        Uri uri = Uri.parse(url);
        CacheKey cacheKey = new SimpleCacheKey(uri.toString());
        Fresco.getImagePipeline().evictFromMemoryCache(uri);
        Fresco.getImagePipelineFactory().getImagePipeline().evictFromMemoryCache(uri);
        Fresco.getImagePipelineFactory().getSmallImageFileCache().remove(cacheKey);
        Fresco.getImagePipelineFactory().getMainFileCache().remove(cacheKey);
    }

    /**
     * 'aa' keeps displayText non-empty so onDraw shows the color and resource; clearing url
     * discards any result still in flight.
     */
    public void setResourceAvatar(int backColor, int defaultRes) {
        imageLoaded = false;
        this.backColor = backColor;
        this.defaultRes = defaultRes;
        displayText = "aa";
        url = "";
        invalidate();
    }

    /**
     * Draws res on the color derived from firstChar; firstChar itself is drawn only when res is 0.
     */
    public void setNameWithRes(String firstChar, int res) {
        imageLoaded = false;
        displayText = firstChar;
        url = "";
        backColor = getColorForName(displayText);
        defaultRes = res;
        invalidate();
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Only a non-null bitmap marks the image loaded; null leaves the flag unchanged.
        if (bm != null) {
            imageLoaded = true;
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            imageLoaded = true;
        }
    }

    /**
     * Non-http URIs go straight to the superclass, while http URIs go through loadUrl with
     * fileType appended so they get the same stale-result check. A null URI passes an empty string
     * to loadUrl without fileType.
     */
    @Override
    public void setImageURI(Uri uri) {
        boolean appendFileType = true;
        String uri1 = "";
        if (uri == null) {
            appendFileType = false;
            uri1 = "";
        } else {
            // Set before loading, so for http URIs onDraw switches to the image branch without
            // waiting for the listener.
            imageLoaded = true;
            if (!uri.toString().startsWith("http")) {
                super.setImageURI(uri);
                return;
            } else {
                uri1 = uri.toString();
            }
        }
        loadUrl(uri1, appendFileType);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (resId != 0) {
            imageLoaded = true;
        }
    }

    /**
     * Any value other than -1, including 0, marks the radius as explicit so draws no longer
     * replace it with the 10% default.
     */
    public void setRadius(int r) {
        radius = r;

        if (radius == -1) {
            hasRadius = false;
        } else {
            hasRadius = true;
        }
    }

    public void setRadiusDraw(int r) {
        setRadius(r);
        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Allocated once and resized on every draw so it always matches the current view size.
        if (bounds == null) {
            bounds = new RectF(0, 0, getWidth(), getHeight());
        } else {
            bounds.right = getWidth();
            bounds.bottom = getHeight();
        }
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Baseline that centers the text box vertically: with height 100, top -30 and bottom 8,
        // (100 - 8 - 30) / 2 + 30 gives 61.
        int textY = (getHeight() - metrics.bottom + metrics.top) / 2 - metrics.top;

        // Placeholder branch, taken only while there is text and no loaded image, which is why the
        // resource-only setters store dummy text.
        if (!TextUtils.isEmpty(displayText) && !imageLoaded) {
            drawBackground(canvas, bounds);
            if (defaultRes != 0) {
                Bitmap b = null;
                try {
                    // Decoded on every draw and drawn at its own size, centered: a 48px bitmap in
                    // a 100px view lands at 26, 26, and a bitmap larger than the view gets a
                    // negative offset.
                    b = BitmapFactory.decodeResource(getResources(), defaultRes);
                    if (b != null) {
                        int width = b.getWidth();
                        int height = b.getHeight();
                        int dw = getWidth();
                        int dh = getHeight();
                        float left = (dw - width) / 2;
                        float top = (dh - height) / 2;
                        canvas.drawBitmap(b, left, top, null);
                    }
                } catch (Exception e) {
                }
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(displayText, getWidth() / 2, textY, textPaint);

                // The stroke uses the same radius as the background, which drawBackground may have
                // just replaced.
                if (strokeWidth != 0) {
                    drawRoundedShape(canvas, bounds, radius, strokePaint);
                }
            }
        } else {
            try {
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // The offscreen layer lets the DST_IN mask clear the image outside the shape
                    // without touching what lies under the view; the stroke is drawn after the
                    // mask, so it is not clipped.
                    int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                    drawable.setBounds(0, 0, getWidth(), getHeight());
                    drawable.draw(canvas);

                    Bitmap mask = createMaskBitmap(bounds);
                    canvas.drawBitmap(mask, 0, 0, maskPaint);

                    if (strokeWidth != 0) {
                        drawRoundedShape(canvas, bounds, radius, strokePaint);
                    }
                    canvas.restoreToCount(sc);
                } else {
                    // Without a drawable, the background and initials are drawn even though
                    // imageLoaded is true.
                    drawBackground(canvas, bounds);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    if (!TextUtils.isEmpty(displayText)) {
                        canvas.drawText(displayText, getWidth() / 2, textY, textPaint);
                    }
                    if (strokeWidth != 0) {
                        drawRoundedShape(canvas, bounds, radius, strokePaint);
                    }
                }
            } catch (Throwable e) {
            }
        }
        if (!TextUtils.isEmpty(status)) {
            // Alpha 153 of 255 is 60% white over the whole shape; the status text then uses c_dark
            // at the initials' baseline.
            drawBackgroundColor(canvas, bounds, 0xffffffff, 153);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getResources().getColor(R.color.c_dark));
            canvas.drawText(status, getWidth() / 2, textY, textPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    /**
     * An empty or null name gets black; any other name gets the color UiHelper assigns to it.
     */
    public int getColorForName(String name) {
        if (TextUtils.isEmpty(name)) {
            return Color.BLACK;
        }
        return UiHelper.colorForName(context, name);
    }

    private void drawBackground(Canvas canvas, RectF bounds2) {

        drawBackgroundColor(canvas, bounds2, backColor, 255);
    }

    private void drawBackgroundColor(Canvas canvas, RectF bounds2,
                                     int color, int alpha) {
        fillPaint.setColor(color);
        fillPaint.setAlpha(alpha);
        // Changes radius itself: on the first draw without an explicit radius, 0 becomes 10% of
        // the width, 10 for a 100px view, so later draws and the mask use rounded corners instead
        // of a circle.
        if (!hasRadius && radius == 0) {
            radius = (int) (getWidth() * 0.1F);
        }
        drawRoundedShape(canvas, bounds2, radius, fillPaint);

    }

    public String getmUrl() {
        return url;
    }

    /**
     * Each request gets its own listener holding the URL it was built for; as an inner class it
     * reads the view's current url to decide whether the result is still wanted.
     */
    class ImageLoadListener extends BaseControllerListener<ImageInfo> {
        String requestUrl;

        public ImageLoadListener(String requestUrl) {
            this.requestUrl = requestUrl;
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo,
                                    Animatable anim) {
            handleFinalImage(id, imageInfo, anim);

        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            handleIntermediateImage(id, imageInfo);

        }

        public void handleFinalImage(String id, ImageInfo imageInfo,
                                     Animatable anim) {
            if (imageInfo == null) {
                return;
            }

            // An empty url means the view was reset after this request, and a different url means
            // a newer request replaced it; either way the result is dropped.
            if (!TextUtils.isEmpty(url)) {
                if (!requestUrl.equals(url)) {
                    return;
                }

                imageLoaded = true;

                if (imgLoadListener != null) {
                    imgLoadListener.onImageLoaded(true);
                }
            }
        }

        /**
         * Does nothing, so intermediate images of a progressive load leave imageLoaded unchanged.
         */
        public void handleIntermediateImage(String id, ImageInfo imageInfo) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (!TextUtils.isEmpty(url)) {
                if (!requestUrl.equals(url)) {
                    return;
                }

                // Only a failure of the current URL switches back to the placeholder and reports
                // false.
                imageLoaded = false;
                if (imgLoadListener != null) {
                    imgLoadListener.onImageLoaded(false);
                }
            }
        }

    }

    /**
     * Returns an opaque black bitmap of the view's shape, built once per width, height and radius
     * and shared through bitmapCache; it is drawn with bounds, which onDraw keeps equal to the
     * view size.
     */
    private Bitmap createMaskBitmap(RectF bounds) {
        int w = getWidth();
        int h = getHeight();
        if (!hasRadius && radius == 0) {
            radius = (int) (w * 0.1F);
        }
        String key = "" + w + "x" + h + "x" + radius;
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawRoundedShape(canvas, bounds, radius, backgroundPaint);
            bitmapCache.put(key, bitmap);
        }

        return bitmap;
    }

    /**
     * Radius 0 uses half the width and height, 50 for a 100x100 view, giving a circle on a square
     * view; a positive radius draws rounded corners and a negative one a plain rectangle.
     */
    private void drawRoundedShape(Canvas canvas, RectF bounds, int cornersRadius, Paint paint) {
        if (cornersRadius == 0) {
            canvas.drawRoundRect(bounds, getWidth() / 2, getHeight() / 2, paint);
        } else if (cornersRadius > 0) {
            canvas.drawRoundRect(bounds, cornersRadius, cornersRadius, paint);
        } else {
            canvas.drawRect(bounds, paint);
        }
    }


}
