/*
 * Receives WeChat callbacks, chiefly payment results, through the API object held by H5PayHelper.
 * Every PayResp, successful or not, is turned into JSON and posted on the default EventBus as an
 * EventWeixinAuth with an empty code, before the error code is looked at. The error-code switch
 * then only closes the activity, adding a toast when a payment is denied or cancelled.
 */
package com.belrebex.qoffice.zjcc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.eventbus.EventWeixinAuth;
import com.belrebex.uban.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H5PayHelper.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the callback being handled, and
        // passing it to handleIntent lets results sent to a running instance still reach onResp.
        setIntent(intent);
        H5PayHelper.getInstance().getWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Posting happens for every result code, so subscribers also receive failed and cancelled
        // payments and must tell them apart by the fields serialised into payInfo.
        if (baseResp instanceof PayResp) {
            PayResp payResp = (PayResp) baseResp;
            EventWeixinAuth wxAuth = new EventWeixinAuth("");
            wxAuth.payInfo = JsonUtils.toJson(payResp);
            EventBus.getDefault().post(wxAuth);
        }
        // Unlike the login entry, a successful login here posts nothing; every handled branch just
        // finishes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //授权失败或用户取消
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        ToastUtils.showToast(this, getString(R.string.red_packet_pay_not_finish));
                        finish();
                        break;
                }
                break;

            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        finish();
                        break;
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        finish();
                        break;
                }
                break;
        }
    }
}
