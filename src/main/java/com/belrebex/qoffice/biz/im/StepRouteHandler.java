/*
 * Router module that answers the ChatNavigator API by building a type 24 step message from a URL
 * and handing it to the chat picker.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;

import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.StepVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.router.BaseModule;
import com.belrebex.router.ModuleApi;
import com.belrebex.router.RouterApis;

public class StepRouteHandler extends BaseModule implements RouterApis.ChatNavigator {

    @Override
    public Class<? extends ModuleApi> getClazz() {
        return RouterApis.ChatNavigator.class;
    }


    @Override
    public void openChat(String url, String previewImgUrl, Context context) {
        // The step payload takes the logged-in user's getUserId value as its name and getUid as
        // its uid, plus the target URL. The preview image URL becomes the message content, and
        // false is passed through to startWithMessageSend.
        StepVo stepVo = new StepVo();
        stepVo.setName(LoginDataManager.getInstance().getUserId());
        stepVo.setUid(LoginDataManager.getInstance().getUid());
        stepVo.setUrl(url);
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        forwardMessageVo.setContent(previewImgUrl);
        forwardMessageVo.setType(24);
        forwardMessageVo.setStepVo(stepVo);

        SelectChatActivity.startWithMessageSend(context, forwardMessageVo, false);
    }
}
