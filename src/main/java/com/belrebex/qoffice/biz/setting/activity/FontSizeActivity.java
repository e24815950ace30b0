/*
 * Lets the user pick one of five text-size steps and previews it live. The chosen position (0–4)
 * indexes three parallel arrays: fontOptions for the check marks, fontSizeValues for the two
 * preview texts and fontSizeDimens for the two avatar views. onCreate and every click both go
 * through applyFontSize, which also writes the position to preferences straight away. On leaving,
 * the position the screen opened with is compared against the last one picked to decide whether to
 * reopen the main screen.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;

public class FontSizeActivity extends SwipeBackActivity {
    @BindView(com.belrebex.uban.R.id.fi_0)
    View fi0;
    @BindView(com.belrebex.uban.R.id.fi_1)
    View fi1;
    @BindView(com.belrebex.uban.R.id.fi_2)
    View fi2;
    @BindView(com.belrebex.uban.R.id.fi_3)
    View fi3;
    @BindView(com.belrebex.uban.R.id.fi_4)
    View fi4;
    @BindView(com.belrebex.uban.R.id.aiv_header)
    AvatarImageView mAvatarHeader;
    @BindView(com.belrebex.uban.R.id.sdv_header)
    SimpleDraweeView mSdvHeader;
    @BindView(com.belrebex.uban.R.id.txt_preview)
    TextView txtPreview;
    @BindView(com.belrebex.uban.R.id.txt_preview1)
    TextView txtPreview1;

    /**
     * Built in onCreate after binding, in the same order as positions 0–4 used everywhere else.
     */
    private View[] fontOptions;
    /**
     * Text sizes in scale-independent pixels, as TextView.setTextSize(float) reads them; position
     * 2, for example, gives 18.
     */
    private int[] fontSizeValues = new int[]{14, 16, 18, 20, 22};
    /**
     * Dimension resources turned into pixels for avatar width and height, one per position, in the
     * same order as fontSizeValues.
     */
    private int[] fontSizeDimens = new int[]{
            R.dimen.font_size_setting_small,
            R.dimen.font_size_setting_standard,
            R.dimen.font_size_setting_big,
            R.dimen.font_size_setting_bigger,
            R.dimen.font_size_setting_max
    };
    /**
     * initialFontSize is fixed at open time and selectedFontSize follows clicks; only whether they
     * are equal matters, in onBackPressed.
     */
    private int selectedFontSize;
    private int initialFontSize;

    public static void start(Context context) {
        Intent intent = new Intent(context, FontSizeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_font_size);
        ButterKnife.bind(this);
        fontOptions = new View[]{fi0, fi1, fi2, fi3, fi4};

        LoginDataManager loginDataManager = LoginDataManager.getInstance();
        mAvatarHeader.setCurrentOrgNameAvatar(loginDataManager.getUserId(), loginDataManager.getUid());

        // The stored key holds a position, not a size; with nothing stored it falls back to 1, the
        // second entry (16). A stored value outside 0–4 would make the array lookups in
        // applyFontSize throw.
        int savedFontPos = PrefsManager.getInstance().getIntWithDefault("custom_font_size", 1);
        initialFontSize = savedFontPos;
        selectedFontSize = savedFontPos;
        applyFontSize(savedFontPos);
    }

    /**
     * Marks only the chosen entry; the others become INVISIBLE rather than GONE, so every row
     * keeps its layout space.
     */
    private void showSelectedOption(int position) {
        for (int i = 0; i < fontOptions.length; i++) {
            if (i == position) {
                fontOptions[i].setVisibility(View.VISIBLE);
            } else {
                fontOptions[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({com.belrebex.uban.R.id.ll_font_0, com.belrebex.uban.R.id.ll_font_1, com.belrebex.uban.R.id.ll_font_2,
            com.belrebex.uban.R.id.ll_font_3, com.belrebex.uban.R.id.ll_font_4})
    void onFontSelected(View view) {
        // Starts at 1 because ll_font_1 has no case of its own, so it falls through to position 1.
        int clickFontPos = 1;
        switch (view.getId()) {
            case com.belrebex.uban.R.id.ll_font_0:
                clickFontPos = 0;
                break;
            case com.belrebex.uban.R.id.ll_font_2:
                clickFontPos = 2;
                break;
            case com.belrebex.uban.R.id.ll_font_3:
                clickFontPos = 3;
                break;
            case com.belrebex.uban.R.id.ll_font_4:
                clickFontPos = 4;
                break;
        }
        selectedFontSize = clickFontPos;
        applyFontSize(clickFontPos);
    }

    /**
     * Shared by onCreate and clicks: updates check marks, preview text and avatar sizes, then
     * saves the position synchronously, so each click is stored, not only the final choice on
     * exit.
     */
    private void applyFontSize(int pos) {
        showSelectedOption(pos);
        txtPreview.setTextSize(fontSizeValues[pos]);
        txtPreview1.setTextSize(fontSizeValues[pos]);
        setViewSize(mAvatarHeader, getResources().getDimensionPixelSize(fontSizeDimens[pos]));
        setViewSize(mSdvHeader, getResources().getDimensionPixelSize(fontSizeDimens[pos]));
        PrefsManager.getInstance().putIntSync("custom_font_size", pos);
    }

    /**
     * Gives width and height the same pixel value, keeping the view square; requestLayout makes
     * the new params take effect. The view must already have layout params from its parent.
     */
    private void setViewSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.requestLayout();
    }

    @OnClick(com.belrebex.uban.R.id.back)
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Size unchanged: normal back behaviour.
        if (initialFontSize == selectedFontSize) {
            super.onBackPressed();
            return;
        }
        // Size changed: opens the main screen with the boolean extra "font" set to true and closes
        // this screen instead of returning normally.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("font", true);
        startActivity(intent);
        finish();
    }
}
