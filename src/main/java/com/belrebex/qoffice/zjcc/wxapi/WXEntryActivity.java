/*
 * Receives the results WeChat returns after a login, share or payment, and closes once it has
 * handled a known result. onCreate passes the launch intent to the WeChat API object held by
 * H5PayHelper, which calls back onReq or onResp on this activity. onResp branches first on the
 * error code and then on the command type. Only a successful login passes data on, by posting its
 * authorization code on the default EventBus.
 */
package com.belrebex.qoffice.zjcc.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.eventbus.EventWeixinAuth;
import com.belrebex.uban.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        H5PayHelper.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only the denied, cancelled and OK codes are matched; any other code, or a command type
        // outside the three listed, reaches no finish call here.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //授权失败或用户取消
                switch (baseResp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // A refused or cancelled login shows a failure toast, and a cancelled
                        // payment shows the unfinished-payment string before closing.
                        ToastUtils.showToast(this, "微信登录失败");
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
                        // SENDAUTH responses carry a SendAuth.Resp, whose code goes to whichever
                        // EventBus subscriber handles EventWeixinAuth.
                        String code = ((SendAuth.Resp) baseResp).code;
                        EventBus.getDefault().post(new EventWeixinAuth(code));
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
