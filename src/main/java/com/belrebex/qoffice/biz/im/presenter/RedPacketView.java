/*
 * Callbacks through which RedPacketPresenter hands results to the screen: the check result with
 * its packet and coordinates, the give detail, and confirmation that giving succeeded. Error
 * messages reach the screen through showError, inherited via LoadingView.
 */
package com.belrebex.qoffice.biz.im.presenter;

import com.amap.api.maps.model.LatLng;
import com.belrebex.core.LoadingView;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.traffic.GiveDetail;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;

public interface RedPacketView extends LoadingView {

    void showRedPacketCheck(RedPacketCheckInfo info, RedPacketVo redPacketVo, LatLng latLng);

    void showGiveDetail(GiveDetail giveDetail);

    void onGiveSuccess();
}
