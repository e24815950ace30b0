/*
 * Shows a confirmation screen for a login made by scanning a code, and sends the user's choice to
 * the login manager. The tokens and a "type" value arrive as intent extras from the static
 * starters and are read once in onCreate. confrimLogin picks one of three confirm calls by type: 1
 * calls confirmScanLogin, 2 calls confirmWebLogin, and any other value calls
 * confirmTwoDimensionCode. Successful token-based confirmations post EventQrcodeSuccess(true) on
 * the EventBus before closing.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.eventbus.EventQrcodeSuccess;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

public class QrcodeLoginActivity extends SwipeBackActivity {
    private String token;
    private String confirmToken;
    private int loginType;

    /**
     * Leaves "type" unset, so loginType reads as 0 and confirmation goes through
     * confirmTwoDimensionCode.
     */
    public static void start(Activity activity, String token, String confirmToken) {
        Intent intent = new Intent(activity, QrcodeLoginActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("confirmToken", confirmToken);
        activity.startActivity(intent);
    }

    /**
     * QrcodeResultHandler passes 1 here for codes that carry a ticket, which sends confirmation to
     * confirmScanLogin.
     */
    public static void startWithType(Activity activity,
                                     String token,
                                     String confirmToken,
                                     int type) {
        Intent intent = new Intent(activity, QrcodeLoginActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("confirmToken", confirmToken);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context may not be an activity. No tokens are
     * set, so both token fields stay null; of the branches in confrimLogin, only the type-2 branch
     * does not pass them on.
     */
    public static void startNewTask(Context context, int type) {
        Intent intent = new Intent(context, QrcodeLoginActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qrcode_login);
        ButterKnife.bind(this);
        initBack();
        token = getIntent().getStringExtra("token");
        confirmToken = getIntent().getStringExtra("confirmToken");
        // A missing "type" extra defaults to 0, the confirmTwoDimensionCode branch.
        loginType = getIntent().getIntExtra("type", 0);
    }

    @OnClick(com.belrebex.uban.R.id.btnConfirm)
    void confrimLogin() {
        // The callbacks hide this progress dialog on error. On token-based success they hide it
        // before the screen finishes.
        showProgressDialog(getString(com.belrebex.uban.R.string.loading));
        if (loginType == 1) {
            ManagerRegistry.getInstance().getLoginManager().confirmScanLogin(token, confirmToken, new SafeCallback<Void>(this) {
                @Override
                public void onDataSuccess(Void object) {
                    EventBus.getDefault().post(new EventQrcodeSuccess(true));
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    // super.onException runs first so the SafeCallback base keeps its own
                    // handling; then the dialog closes and the screen stays open for another try.
                    super.onException(errorCode, errorMsg);
                    hideProgressDialog();
                }

            });
        } else if (loginType == 2) {
            requestLogin(true);
        } else {
            ManagerRegistry.getInstance().getLoginManager().confirmTwoDimensionCode(token, confirmToken, new SafeCallback<Void>(this) {
                @Override
                public void onDataSuccess(Void object) {
                    EventBus.getDefault().post(new EventQrcodeSuccess(true));
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int errorCode, String errorMsg) {
                    super.onException(errorCode, errorMsg);
                    hideProgressDialog();
                }

            });
        }
    }

    /**
     * Sends the web-login decision as an observable and tracks the subscription in
     * mCompositeSubscription. The first emitted value finishes the screen whatever the Boolean is.
     * On error the dialog is hidden and the mapped message is shown as a toast.
     */
    private void requestLogin(boolean confrim) {
        mCompositeSubscription.add(ManagerRegistry.getInstance().getLoginManager().confirmWebLogin(confrim)
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean confirm) {
                        onConfirmed(confirm);
                    }

                    public void onConfirmed(Boolean confirm) {
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMapper.handleError(e, (code, message) -> ToastUtils.showToast(QrcodeLoginActivity.this, message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @OnClick(com.belrebex.uban.R.id.btnCancel)
    void cancelLogin() {
        // The screen finishes right after the request is sent, without waiting for its result.
        requestLogin(false);
        finish();
    }
}
