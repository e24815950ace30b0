package com.belrebex.qoffice.biz.redpacket.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.redpacket.model.CreateResultVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;

/**
 * showDetail comes from loadDetail, which subscribes with the loading flag false.
 */
public interface RedPacketCreateView extends LoadingView {
    void showCreateResult(CreateResultVO vo);

    void showDetail(RedPacketDetailVO vo);
}
