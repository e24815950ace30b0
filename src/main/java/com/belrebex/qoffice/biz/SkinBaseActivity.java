/*
 * Base activity that routes layout inflation through a skin factory and repaints itself when the
 * skin changes. onCreate installs the factory before any inflation, tints the status bar and
 * registers with SkinManager. onSkinChanged then refreshes the factory's views and tints the
 * status bar again, and onDestroy unregisters before releasing the factory.
 */
package com.belrebex.qoffice.biz;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.LayoutInflaterCompat;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.AppLogger;
import com.belrebex.skinlibrary.listener.SkinChangeListener;
import com.belrebex.skinlibrary.listener.SkinObserver;
import com.belrebex.skinlibrary.loader.SkinInflaterFactory;
import com.belrebex.skinlibrary.loader.SkinManager;
import com.belrebex.skinlibrary.statusbar.StatusBarTinter;
import com.belrebex.skinlibrary.utils.SkinUtils;

public class SkinBaseActivity extends AppBaseActivity implements SkinChangeListener, SkinObserver {

    private SkinInflaterFactory skinFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate because a LayoutInflater accepts only one factory, and
        // views inflated before it is set would not pass through it.
        skinFactory = new SkinInflaterFactory();
        skinFactory.setActivity(this);
        LayoutInflaterCompat.setFactory(getLayoutInflater(), skinFactory);
        super.onCreate(savedInstanceState);
        changeStatusBar();
        SkinManager.getInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no skin-change callback can reach the factory after release.
        SkinManager.getInstance().removeObserver(this);
        skinFactory.release();
        super.onDestroy();
    }

    @Override
    public void onSkinChanged() {
        skinFactory.refresh();
        changeStatusBar();
    }

    /**
     * 状態栏换色
     */
    public void changeStatusBar() {
        if (!SkinUtils.isSkinEnabled()) {
            return;
        }
        // Tinting is done only on API 19 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppLogger.warn(SkinBaseActivity.class.getSimpleName(),"changeStatus");
            int resId = SkinManager.getInstance().getCurrentSkinId();
            StatusBarTinter tinter = new StatusBarTinter(this,resId);
            // The tinter is built for any resId but applied only when it is not -1.
            if(resId != -1){
                tinter.apply();
            }
        }
    }
}
