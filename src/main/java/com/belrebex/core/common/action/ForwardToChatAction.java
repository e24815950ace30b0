/*
 * Packs the page content and its source details into a forward message and opens chat selection
 * with it, routing through the login screen first when no user is signed in. Its availability
 * check always passes.
 */
package com.belrebex.core.common.action;

import android.app.Activity;

import com.belrebex.core.common.ActionListener;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

public class ForwardToChatAction extends BaseAction {
    private String assistantContent;
    private String image;
    private String url;
    private String from;
    private String fromIcon;

    public ForwardToChatAction(String content, ActionListener m, String assistantContent, String image, String url, String from, String fromIcon) {
        super(content, m);
        this.assistantContent = assistantContent;
        this.image = image;
        this.url = url;
        this.from = from;
        this.fromIcon = fromIcon;
    }

    @Override
    public void handle(Activity activity) {
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        // Type 10 is set as is; the constructor's content goes into the message body, while the
        // remaining fields go into the attached assistant object.
        forwardMessageVo.setType(10);
        forwardMessageVo.setContent(content);
        AssistantVo assistantVo = new AssistantVo();
        assistantVo.setContent(assistantContent);
        assistantVo.setFrom(from);
        assistantVo.setFromIcon(fromIcon);
        assistantVo.setImage(image);
        assistantVo.setUrl(url);
        forwardMessageVo.setAssistant(assistantVo);
        // Login state is read when handle runs, not at construction, so the route follows the
        // session at that moment.
        if (!LoginDataManager.getInstance().isLoggedIn()) {
            LoginActivity.startForForward(activity, forwardMessageVo);
        } else {
            SelectChatActivity.startFromOutside(activity, forwardMessageVo);
        }
    }

    @Override
    boolean checkAvailable(Activity activity) {
        // Always available, so check never blocks handle.
        return true;
    }
}
