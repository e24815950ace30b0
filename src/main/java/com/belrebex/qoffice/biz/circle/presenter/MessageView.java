/*
 * Receives the message list, already sorted newest first, from MessagePresenter.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.circle.model.MessageVO;

import java.util.List;

public interface MessageView extends LoadingView {

    void showMessages(List<MessageVO> messageList);
}
