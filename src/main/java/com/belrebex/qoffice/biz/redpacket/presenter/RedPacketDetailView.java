/*
 * Callbacks the detail presenter uses: the packet detail, linked account info from a refresh or a
 * code bind, and a signature text.
 */
package com.belrebex.qoffice.biz.redpacket.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;

public interface RedPacketDetailView extends LoadingView {
    void showDetail(RedPacketDetailVO vo);

    void showAliInfo(AliInfoVO vo);

    void showText(String text);

    void showAliInfoByCode(AliInfoVO vo);
}
