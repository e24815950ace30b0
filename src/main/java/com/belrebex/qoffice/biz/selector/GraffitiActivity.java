/*
 * Drawing screen over an image whose address arrives as the "url" extra. A GraffitiView fills the
 * container, four swatches choose the pen colour, and a revoke button undoes edits. Finishing
 * saves the drawn bitmap as a JPEG, adds it to the gallery and returns its path as "editPath".
 * Callbacks from the drawing view toggle the title and bottom bars with slide animations and
 * update the revoke button's visibility. colorLayouts, colorResIds and colorDrawableIds are
 * parallel arrays indexed 0 to 3 in red, blue, green, black order, and selectColor and
 * onColorSelected both rely on that order.
 */
package com.belrebex.qoffice.biz.selector;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DrawableTinter;
import com.belrebex.core.widget.graffitiview.GraffitiView;
import com.belrebex.core.widget.graffitiview.ViewListenerAdapter;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.file.EventTracker;

import java.io.File;
import java.util.UUID;

public class GraffitiActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.show_album_bottom)
    RelativeLayout mBottomView;
    @BindView(com.belrebex.uban.R.id.frame_container)
    FrameLayout mContainer;
    @BindView(com.belrebex.uban.R.id.txt_revoke)
    TextView mTxtRevoke;
    @BindView(com.belrebex.uban.R.id.title_layout)
    View mTiTleLayout;

    @BindView(com.belrebex.uban.R.id.rl_color_1)
    RelativeLayout mRlColor1;
    @BindView(com.belrebex.uban.R.id.rl_color_2)
    RelativeLayout mRlColor2;
    @BindView(com.belrebex.uban.R.id.rl_color_3)
    RelativeLayout mRlColor3;
    @BindView(com.belrebex.uban.R.id.rl_color_4)
    RelativeLayout mRlColor4;

    @BindView(com.belrebex.uban.R.id.view_color_1)
    View mViewColor1;
    @BindView(com.belrebex.uban.R.id.view_color_2)
    View mViewColor2;
    @BindView(com.belrebex.uban.R.id.view_color_3)
    View mViewColor3;
    @BindView(com.belrebex.uban.R.id.view_color_4)
    View mViewColor4;

    private Unbinder unbinder;

    /**
     * Set to true as soon as showBars starts, but to false only when the hide animation ends. A
     * toggle that arrives mid-hide therefore still sees true and starts another hide.
     */
    private boolean barsVisible = true;
    private GraffitiView graffitiView;
    private String url;

    /**
     * Must stay in the same order as the swatch views and colorDrawableIds, because one index
     * selects across all three arrays.
     */
    private int[] colorResIds = {R.color.c_caution, com.belrebex.uban.R.color.c_a_blue, R.color.c_a_green,
            com.belrebex.uban.R.color.c_black};
    private int[] colorDrawableIds = {
            com.belrebex.uban.R.drawable.shape_red_oval_stroke,
            com.belrebex.uban.R.drawable.shape_blue_oval_stroke,
            com.belrebex.uban.R.drawable.shape_green_oval_stroke,
            com.belrebex.uban.R.drawable.shape_black_oval_stroke
    };
    private RelativeLayout[] colorLayouts;


    public static void start(Activity activity, String url, int request) {
        Intent intent = new Intent(activity, GraffitiActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, request);
        EventTracker.onEvent(AnalyticsEvents.GRAFFITI_OPEN);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_graffiti);
        unbinder = ButterKnife.bind(this);
        initBack();

        // Built in the same order that onColorSelected maps ids to indexes 0 to 3.
        colorLayouts = new RelativeLayout[]{mRlColor1, mRlColor2, mRlColor3, mRlColor4};

        View viewColors[] = {
                mViewColor1, mViewColor2, mViewColor3, mViewColor4};

        // Tints each small swatch view with its colour. This assumes viewColors and colorResIds
        // both hold four entries.
        for (int i = 0; i < viewColors.length; i++) {
            DrawableTinter.applyViewBackgroundColor(viewColors[i], colorResIds[i], this);
        }

        url = getIntent().getStringExtra("url");
        // Must run before selectColor(0), because selectColor sets the pen colour on graffitiView.
        initGraffitiView();

        selectColor(0);
        // Setting a listener, even a null one, makes the bar clickable, so taps on it are consumed
        // instead of reaching views behind it.
        mBottomView.setOnClickListener(null);
    }

    private void initGraffitiView() {
        graffitiView = new GraffitiView(this, url);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(graffitiView, layoutParams);
        graffitiView.setTouchListener(touchListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }

    private void showBars() {
        barsVisible = true;
        AnimatorSet set = new AnimatorSet();

        // Slides the title from one full height above its place back to 0, while the bottom bar
        // rises from one height below. Both run for 300 ms together.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTiTleLayout, "translationY", -mTiTleLayout.getHeight(), 0);
        animator1.setDuration(300);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mBottomView, "translationY", mBottomView.getHeight(), 0);
        animator3.setDuration(300);

        set.playTogether(animator1, animator3);
        set.start();
    }

    private void hideBars() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mTiTleLayout, "translationY", 0, -mTiTleLayout.getHeight());
        animator1.setDuration(300);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(mBottomView, "translationY", 0, mBottomView.getHeight());
        animator3.setDuration(300);
        // Only the end callback matters here; it records that the bars are hidden once they are
        // off screen.
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                barsVisible = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.playTogether(animator1, animator3);
        set.start();
    }

    private ViewListenerAdapter touchListener = new ViewListenerAdapter() {
        @Override
        public void onAttached(View view) {
            if (barsVisible) {
                hideBars();
            } else {
                showBars();
            }
        }

        @Override
        public void onDetached(View view) {
            // The revoke button is shown only while the drawing view reports an undoable edit.
            if (graffitiView.canRevoke()) {
                mTxtRevoke.setVisibility(View.VISIBLE);
            } else {
                mTxtRevoke.setVisibility(View.INVISIBLE);
            }

        }
    };


    @OnClick({com.belrebex.uban.R.id.rl_color_1, com.belrebex.uban.R.id.rl_color_2,
            com.belrebex.uban.R.id.rl_color_3, com.belrebex.uban.R.id.rl_color_4})
    public void onColorSelected(View v) {
        // These defaults apply only to an id outside the switch; all four bound swatch ids match a
        // case.
        ItemInfo item = AnalyticsEvents.GRAFFITI_COLOR_RED;
        int index = 0;
        switch (v.getId()) {
            case com.belrebex.uban.R.id.rl_color_1:
                item = AnalyticsEvents.GRAFFITI_COLOR_RED;
                index = 0;
                break;
            case com.belrebex.uban.R.id.rl_color_2:
                item = AnalyticsEvents.GRAFFITI_COLOR_BLUE;
                index = 1;
                break;
            case com.belrebex.uban.R.id.rl_color_3:
                item = AnalyticsEvents.GRAFFITI_COLOR_GREEN;
                index = 2;
                break;
            case com.belrebex.uban.R.id.rl_color_4:
                item = AnalyticsEvents.GRAFFITI_COLOR_BLACK;
                index = 3;
                break;
        }

        selectColor(index);
        EventTracker.onEvent(item);
    }

    @OnClick(com.belrebex.uban.R.id.txt_revoke)
    public void graffitiRevoke(View v) {
        graffitiView.revoke();
        if (!graffitiView.canRevoke()) {
            mTxtRevoke.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(com.belrebex.uban.R.id.right_txt)
    public void finish(View v) {
        // Saves only when a bitmap exists and there is an undoable edit. Otherwise the screen
        // closes without setting a result, so the caller sees the default RESULT_CANCELED.
        if (graffitiView.getGraffitiBitmap() != null && graffitiView.canRevoke()) {

            String filepath = LocalFileUtil.getDiskDir();
            // A random UUID name keeps each save from overwriting an earlier file. The bitmap is
            // written at quality 100.
            String filename = UUID.randomUUID().toString() + ".jpg";
            boolean result = BitmapUtils.saveBitmap(filepath, filename, graffitiView.getGraffitiBitmap(), 100);

            if (result) {
                DensityUtils.addToGallery(this, filepath, filename);

                Intent intent = new Intent();
                intent.putExtra("editPath", filepath + File.separator + filename);
                setResult(RESULT_OK, intent);
            }
        }
        // Runs on every path. If saving failed, no result was set and the caller receives a
        // cancel.
        finish();

    }


    private void selectColor(int i) {
        for (RelativeLayout layout : colorLayouts) {
            // Clears the ring from every swatch first so only the chosen one shows it. i must be
            // between 0 and 3.
            layout.setBackgroundDrawable(null);
        }

        colorLayouts[i].setBackgroundDrawable(getResources().getDrawable(colorDrawableIds[i]));

        graffitiView.setPenColor(getResources().getColor(colorResIds[i]));
    }
}
