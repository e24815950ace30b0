/*
 * Callbacks the records presenter uses: a page of records with its type and head flag, plus linked
 * account info and signature text.
 */
package com.belrebex.qoffice.biz.redpacket.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;

public interface RedPacketRecordsView extends LoadingView {
    void showRecords(int type, RedPacketRecordsDetailVO vo, boolean ishead);

    void showAliInfo(AliInfoVO vo);

    void showText(String text);

    void showAliInfoByCode(AliInfoVO vo);

}
