/*
 * Offers ways to share an app link. Tapping an icon either opens contact selection and sends an
 * install SMS to the chosen person, or shares the link with QQ or with one of two web-page shares
 * that differ in a single flag. A QR code for the same short link is drawn off the main thread,
 * shown when ready, and recycled when the activity is destroyed. The QR image also acts as a
 * hidden switch: a run of quick taps turns a stored login log flag on, and a single tap turns it
 * off again.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.AppComponents;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.share.QqShareManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.imageview.IconView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.util.List;

public class ShareActivity extends SwipeBackActivity implements IconView.IconClickListener {

    @BindView(R.id.share_uban)
    IconView ivUban;
    @BindView(R.id.share_qq)
    IconView ivQQ;
    @BindView(R.id.share_wechat)
    IconView ivWeChat;
    @BindView(R.id.share_moment)
    IconView ivMoment;
    @BindView(R.id.scanIcon)
    ImageView erweima;

    /**
     * Created by a background task in onCreate and recycled in onDestroy. It stays null until
     * generation finishes, or if generation returns null.
     */
    private Bitmap qrBitmap;
    /**
     * Number of taps needed to turn the log switch on. clickCount counts taps made while the
     * switch is off, and resetClickCountTask zeroes it once clickResetDelay milliseconds pass
     * without a tap.
     */
    private int logSwitchClicks = 8;
    private int clickCount = 0;

    private int clickResetDelay = 1000;

    Runnable resetClickCountTask = new Runnable() {
        @Override
        public void run() {
            clickCount = 0;
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_setting);
        ButterKnife.bind(this);
        initBack();

        // With no enterprise, the in-app invitation icon is hidden and gets no listener, so
        // onIconClick never sees its id.
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            ivUban.setVisibility(View.GONE);
        } else {
            ivUban.setIconClickListener(this);
            ivUban.setActionMode(2);
        }

        ivQQ.setIconClickListener(this);
        ivQQ.setActionMode(2);

        ivWeChat.setIconClickListener(this);
        ivWeChat.setActionMode(2);

        ivMoment.setIconClickListener(this);
        ivMoment.setActionMode(2);

        // QR generation runs off the main thread. Only setting the image is posted back, because
        // views may only be touched on the main thread.
        submitTask("code", () -> {
            qrBitmap = DensityUtils.createQrCode(AppUrls.shortLinkUrl,
                    getResources().getDimensionPixelSize(R.dimen.erweima_size));
            if (qrBitmap != null) {
                ThreadUtils.runOnMainThread(() -> {
                    erweima.setImageBitmap(qrBitmap);
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixels once the screen is gone.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
    }

    private void selectPerson() {
        // Request code 111 passed here is the one onActivityResult checks for.
        SelectPersonActivity.startCommonActivityForResult(this, 11, 2, 1, 1, 65, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 111) {
            // Only the first selected person is used. A missing or empty list ends quietly without
            // sending anything.
            List<UserVo> userVos = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            if (userVos == null || userVos.size() <= 0) {
                return;
            }

            UserVo userVo = userVos.get(0);
            showProgressDialog(getString(R.string.msg_sending));
            // The organisation name is looked up by the chosen person's orgId and sent together
            // with that orgId and their mobile number.
            String orgName = LoginDataManager.getInstance().getOrgName(userVo.orgId);
            ManagerRegistry.getInstance().getContactManager()
                    .sendInstallSms(userVo.orgId, orgName, userVo.mobile,
                            new SafeCallback<Void>(this) {
                                @Override
                                public void onDataSuccess(Void result) {
                                    hideProgressDialog();
                                    // The toast is skipped if the screen is already closing when
                                    // the reply arrives.
                                    if (!isFinishing()) {
                                        showToast(getString(R.string.send_sms_success));
                                    }
                                }

                                @Override
                                public void onException(int errCode, String msg) {
                                    super.onException(errCode, msg);
                                    hideProgressDialog();
                                }
                            });
        }
    }

    private void shareToWeChat() {
        // The WeChat and moment shares differ only in the boolean flag passed here, true versus
        // false.
        H5PayHelper.getInstance().shareWebPage(this, true, getString(R.string.share_title),
                getString(R.string.share_content),
                BitmapFactory.decodeResource(getResources(), R.drawable.out_share),
                AppUrls.shortLinkUrl);
    }

    private void shareToMoment() {
        H5PayHelper.getInstance().shareWebPage(this, false, getString(R.string.share_title),
                getString(R.string.share_content),
                BitmapFactory.decodeResource(getResources(), R.drawable.out_share),
                AppUrls.shortLinkUrl);
    }

    private void shareToQQ() {
        QqShareManager.getInstance().share(this, getString(R.string.share_title), getString(R.string.share_content),
                "", AppUrls.shortLinkUrl);
    }

    @Override
    public void onIconClick(IconView iconView) {
        // Each icon's id selects its action. Any id not listed falls to default and does nothing.
        switch (iconView.getId()) {
            case R.id.share_uban:
                selectPerson();
                break;
            case R.id.share_qq:
                shareToQQ();
                break;
            case R.id.share_wechat:
                shareToWeChat();
                break;
            case R.id.share_moment:
                shareToMoment();
                break;

            default:
                break;
        }
    }

    // Repeated taps on the QR code turn the login log switch on; one tap turns it off
    @OnClick(R.id.scanIcon)
    void swichLog(View view) {
        // Example with the switch off: taps 1 and 2 only count, taps 3 to 7 show how many remain
        // (5 down to 1), and tap 8 turns it on. Each tap restarts the one-second reset, so a pause
        // longer than that starts the count over.
        String prompt = null;
        boolean isOpen = PrefsManager.getInstance().getBooleanWithDefault("login_log_switch", false);
        // When the switch is already on, one tap turns it off without touching clickCount.
        if (isOpen) {
            PrefsManager.getInstance().putBooleanSync("login_log_switch", false);
            prompt = getString(R.string.close_log_switch);
        } else {
            // Removing before posting makes the reset fire one second after the latest tap rather
            // than after the first.
            AppComponents.getInstance().getHandler().removeCallbacks(resetClickCountTask);
            AppComponents.getInstance().getHandler().postDelayed(resetClickCountTask, clickResetDelay);
            clickCount++;
            if (clickCount < 3) {
                return;
            } else if (clickCount == logSwitchClicks) {
                PrefsManager.getInstance().putBooleanSync("login_log_switch", true);
                prompt = getString(R.string.open_log_switch);
                ToastUtils.showToast(this, prompt);
                view.setClickable(false);
                // 延迟两秒才能再次点击打开log开关
                AppComponents.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clicks are re-enabled only if the activity has not finished in the
                        // meantime.
                        if (!isFinished()) {
                            view.setClickable(true);
                        }
                    }
                }, 2000);
                return;
            } else {
                // Shows the taps still needed, logSwitchClicks minus clickCount; on the fifth tap
                // that is 3.
                prompt = getString(R.string.open_log_prompt, logSwitchClicks - clickCount);
            }
        }
        ToastUtils.showToast(this, prompt);
    }
}
