/*
 * Lays out a list of images as a grid: one image sized from its ratio, four as a 2x2 block when
 * layoutMode is 1, otherwise three per row. setAdapter trims the list, sets rows and columns and
 * adds or removes children; onMeasure sizes the cells from those, and onLayout places each child
 * and sets its image URI. Children are cached by index in childViews and reused across adapters.
 */
package com.belrebex.qoffice.biz.circle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 对于4个图片将做特殊处理，其余情况遵从：每行3个
 */
public class NineGridView extends ViewGroup {
    /**
     * Both defaults are in dp; the constructor turns them into pixels before XML attributes may
     * override them.
     */
    private int singleImageSize = 200;
    private float singleImageRatio = 1;

    private List<ImageVO> images;
    private List<SimpleDraweeView> childViews;
    private int itemWidth;
    private int itemHeight;

    private int gridSpacing = 3;// 宫格图片间隔

    private int rows;
    private int columns;

    private NineGridAdapter adapter;
    private int maxSize = 9;
    private int layoutMode = 0;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.gridSpacing = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, dm);
        this.singleImageSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, singleImageSize, dm);

        // Attributes are read by position, so indexes 0 to 4 must match the positions the
        // generated R.styleable.NineGridView array gives these attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        this.gridSpacing = (int)typedArray.getDimension(0, this.gridSpacing);
        this.singleImageSize = typedArray.getDimensionPixelSize(4, this.singleImageSize);
        this.singleImageRatio = typedArray.getFloat(3, this.singleImageRatio);
        this.maxSize = typedArray.getInt(1, this.maxSize);
        this.layoutMode = typedArray.getInt(2, this.layoutMode);
        typedArray.recycle();

        childViews = new ArrayList<>();
    }

    public interface ImageLoader {

    }

    public static void setImageLoader(ImageLoader imageLoader) {
        NineGridView.imageLoader = imageLoader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    private static ImageLoader imageLoader;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        if (images != null && images.size() > 0) {
            if (images.size() == 1) {
                ImageVO imageVO = images.get(0);
                // One image is at most singleImageSize wide with its height from the ratio, and is
                // scaled down if too tall: with size 400px, 1000px of room and ratio 0.5, height
                // 800 exceeds 400, so width becomes 400/800*400 = 200 and height 400.
                itemWidth = singleImageSize <= availableWidth ? singleImageSize : availableWidth;
                itemHeight = (int) (itemWidth / imageVO.getRatio());
                if (itemHeight > singleImageSize) {
                    itemWidth = (int) (singleImageSize * 1.0f / itemHeight * itemWidth);
                    itemHeight = singleImageSize;
                }
            } else {
                // Cells always take a third of the room, also in 2x2 mode, so that grid is
                // narrower than the full width; with 1000px and 6px spacing each cell is
                // (1000-12)/3 = 329px.
                itemWidth = (availableWidth - gridSpacing * (3 - 1)) / 3;
                itemHeight = itemWidth;
            }
            width = (itemWidth * columns) + gridSpacing * (columns - 1) + getPaddingLeft() + getPaddingRight();
            height = (itemHeight * rows) + (gridSpacing * (rows - 1)) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (images == null) {
            return;
        }

        int childrenCount = images.size();
        for (int i = 0; i < childrenCount; i++) {
            SimpleDraweeView childrenView = (SimpleDraweeView)getChildAt(i);

            // With three columns, index 4 lands in row 1, column 1, one cell plus one spacing in
            // from the top-left padding.
            int rowNum = i / columns;
            int columnNum = i % columns;
            int left = columnNum * (itemWidth + gridSpacing) + getPaddingLeft();
            int top = rowNum * (itemHeight + gridSpacing) + getPaddingTop();
            int right = left + itemWidth;
            int bottom = top + itemHeight;
            childrenView.layout(left, top, right, bottom);
            childrenView.setImageURI(CoreHelper.buildDownloadUrl(images.get(i).getUrl()));
        }
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        // An empty or null list hides the grid and leaves children and fields untouched.
        List<ImageVO> urlList = adapter.getImages();
        if (urlList == null || urlList.isEmpty()) {
            setVisibility(GONE);
            return;
        } else
            setVisibility(VISIBLE);

        SimpleDraweeView imageView;
        int size = urlList.size();
        // Only the first maxSize images are shown, and 0 or less turns trimming off; 12 images
        // with maxSize 9 leave 9 in three rows.
        if (maxSize > 0 && size > maxSize) {
            urlList = urlList.subList(0, maxSize);
            size = urlList.size();
        }
        // Rows round up by three: 5 images give 2 rows; a single image uses one column.
        rows = size % 3 == 0 ? size / 3 : size / 3 + 1;
        columns = size == 1 ? 1 : 3;
        if (layoutMode == 1 && size == 4) {
            rows = 2;
            columns = 2;
        }
        // On the first call every needed view is added; later calls only add or remove views at
        // the end so the child count matches the new list.
        if (images == null) { // 第一次添加，直接添加
            for (int i = 0; i < size; i++) {
                imageView = (SimpleDraweeView) obtainView(i);
                if (imageView == null) { // 表示不再进行添加了
                    return;
                }
                addView(imageView, generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = images.size();
            int newViewCount = urlList.size();
            if (oldViewCount > newViewCount) {
                // Removed views stay cached in childViews and are reused by obtainView when the
                // grid grows again.
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = oldViewCount; i < newViewCount; i++) {
                    imageView = (SimpleDraweeView) obtainView(i);
                    if (imageView == null) { // 表示不再进行添加了
                        return;
                    }
                    addView(imageView, generateDefaultLayoutParams());
                }
            }
        }
        // Stores the trimmed list, which onMeasure and onLayout read, then asks for a new measure
        // and layout pass.
        this.images = urlList;

        requestLayout();
    }

    /**
     * Returns the cached view for an index or creates one through the adapter and caches it. The
     * click listener reads the adapter field when tapped, so a reused view reports taps to the
     * adapter set last, with the index it was created for.
     */
    private SimpleDraweeView obtainView(final int index) {
        SimpleDraweeView imageView;
        if (index < childViews.size()) {
            imageView = childViews.get(index);
        } else {
            imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageClick(getContext(), NineGridView.this, index, adapter.getImages());
                }
            });
            childViews.add(imageView);
        }
        return imageView;
    }

    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

}
