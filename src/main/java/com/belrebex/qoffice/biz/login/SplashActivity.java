/*
 * Entry screen that requests storage and phone-state permissions, then routes by login state. With
 * a stored auth token it opens the main screen right away; without one it opens login after a
 * one-second delay. If permission is refused it shows a dialog and closes. The posted navigation
 * task is kept so onDestroy can cancel it.
 */
package com.belrebex.qoffice.biz.login;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrebex.component.AppComponents;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class SplashActivity extends AppBaseActivity {

    /**
     * Navigation runnable still waiting on the main handler, kept so onDestroy can remove it.
     */
    private Runnable pendingTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        routeByLogin();
                    } else {
                        // Dismissing the permission dialog closes the splash screen without
                        // routing anywhere.
                        CoreHelper.showPermissionDialog(SplashActivity.this, getString(com.belrebex.base.R.string.permision_storage), dialog -> {
                            finish();
                        });
                    }
                });
    }

    private void routeByLogin() {
        // An empty or missing auth token is treated as logged out.
        if (TextUtils.isEmpty(LoginDataManager.getInstance().getAuthToken())) {
            openLogin();
            return;
        }
        openMain();
    }

    private void openMain() {
        pendingTask = new Runnable() {
            @Override
            public void run() {
                MainActivity.start(SplashActivity.this);
                finish();
            }
        };
        AppComponents.getInstance().getMainHandler().post(pendingTask);
    }

    private void openLogin() {
        pendingTask = new Runnable() {
            @Override
            public void run() {
                LoginActivity.start(SplashActivity.this);
                finish();
            }
        };
        // Login is shown after 1000 ms, while main is posted with no delay.
        AppComponents.getInstance().getMainHandler().postDelayed(pendingTask, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing the queued task stops a destroyed splash screen from starting the next
        // activity.
        if (pendingTask != null) {
            AppComponents.getInstance().getMainHandler().removeCallbacks(pendingTask);
        }
        super.onDestroy();
    }
}
