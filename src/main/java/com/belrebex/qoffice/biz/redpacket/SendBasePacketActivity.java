/*
 * Base screen for sending a red packet: subclasses build a RedPacketCreation and pass it to
 * sendPacket, which hands it to the presenter, and the presenter answers through showCreateResult
 * and showDetail. The create result picks the payment route: paytype 0 finishes at once, 1 runs
 * AlipayManager on payUrl and acts on its result status, 2 opens payUrl through H5PayHelper and
 * sets waitingForPayment. For the H5 route the outcome comes either as an EventWeixinAuth on the
 * event bus, which closes the screen, or, on returning to the screen, from onResume asking the
 * presenter for the packet detail, which closes the screen once its status is non-zero.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.alipay.AlipayManager;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.alipay.PayResult;
import com.belrebex.core.eventbus.EventWeixinAuth;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.redpacket.model.CreateResultVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketCreatePresenter;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketCreateView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * 发红包
 */
public abstract class SendBasePacketActivity extends SwipeBackActivity implements RedPacketCreateView {


    /**
     * Holds the last creation passed to sendPacket with a positive amount.
     */
    protected RedPacketCreation creation;
    /**
     * Kept so onResume can query the packet by its id after an H5 payment.
     */
    protected CreateResultVO createResult;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity is alive.
        EventBus.getDefault().register(this);
        // Starts a refresh of the red packet manager on the shared schedulers; the result is not
        // observed, and the subscription is added to mCompositeSubscription.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getRedPacketManager().refresh()
                        .compose(RxTransformers.applySchedulers())
                        .subscribe());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply its own presenter.
     */
    public RedPacketCreatePresenter newPresenter() {
        return new RedPacketCreatePresenter();
    }


    protected void sendPacket(RedPacketCreation creation) {
        // A zero or negative amount returns silently without sending a request.
        if (creation.getMoney() <= 0) {
            return;
        }
        this.creation = creation;
        final RedPacketCreatePresenter presenter = (RedPacketCreatePresenter) getPresenter();
        presenter.createRedPacket(this.creation, 1);

    }

    @Override
    public void showCreateResult(CreateResultVO createResult) {
        this.createResult = createResult;
        // paytype 0 finishes straight away; the other routes need a non-empty payUrl, and a
        // paytype other than 0, 1 or 2 does nothing.
        if (createResult.paytype == 0) {
            finish();
        } else {
            if (!TextUtils.isEmpty(createResult.payUrl)) {
                if (createResult.paytype == 2) {
                    // Set before leaving for the H5 page so the next onResume knows to check
                    // whether the packet was paid.
                    waitingForPayment = true;
                    H5PayHelper.getInstance().pay(createResult.payUrl);
                    return;
                }
                if (createResult.paytype == 1) {
                    AlipayManager.getInstance().pay(this, createResult.payUrl, new SafeCallback(this) {
                        @Override
                        protected void onDataSuccess(Object data) {
                            PayResult result = (PayResult) data;
                            handlePayResult(result);
                        }

                        protected void handlePayResult(PayResult payResult) {
                            String resultStatus = payResult.getResultStatus();

                            // resultStatus 为 9000 时关闭页面，6001 时提示未完成支付，其余显示返回的说明
                            if (TextUtils.equals(resultStatus, "9000")) {
                                finish();
                            } else {
                                if (TextUtils.equals(resultStatus, "6001")) {
                                    showToast(getString(R.string.red_packet_pay_not_finish));

                                } else {
                                    if (!TextUtils.isEmpty(payResult.getMemo())) {
                                        showToast(payResult.getMemo());
                                    }
                                }
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Set when an H5 payment starts; cleared by the next onResume or by an EventWeixinAuth.
     */
    boolean waitingForPayment = false;

    /**
     * Any EventWeixinAuth closes the screen, whatever it carries, and clears the pending flag.
     */
    public void onEventMainThread(EventWeixinAuth result) {
        waitingForPayment = false;
        finish();
    }

    @OnClick(R.id.help_iv)
    void clickHelp() {
        CommonWebViewActivity.start(this, "https://app.example/u-h5/show/index.html?name=%E7%BA%A2%E5%8C%85%E5%B8%AE%E5%8A%A9%E6%96%87%E6%A1%A3");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingForPayment) {//等待微信支付结果中
            if (createResult != null) {
                //查询红包状态
                RedPacketCreatePresenter presenter = (RedPacketCreatePresenter) getPresenter();
                // The presenter answers through showDetail, which finishes the screen if the
                // status is non-zero.
                presenter.loadDetail(createResult.id);
            }

        }
        // Cleared on every resume, so the detail is queried at most once per H5 payment.
        waitingForPayment = false;
    }

    @Override
    public void showDetail(RedPacketDetailVO detail) {
        // A status of 0 leaves the screen open; any other value closes it.
        if (detail.getStatus() != 0) {
            finish();
        }
    }

}
