/*
 * Links a RedPacketView to remote calls: loadGiveDetail and openRedPacket go through BonusService,
 * and checkRedPacket goes through the red packet gateway taken from ManagerRegistry. Each request
 * goes to the inherited subscribe with a ResultCallback. On success the callback forwards the
 * result to the view. On error it maps the throwable through ErrorMapper and passes the message to
 * showError. The callbacks call getView() without a null check, so a view must be attached when
 * results arrive.
 */
package com.belrebex.qoffice.biz.im.presenter;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.traffic.GiveDetail;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.bonus.remote.BonusService;
import com.belrebex.qoffice.biz.bonus.remote.BonusServiceImpl;
import com.belrebex.qoffice.biz.im.model.RedPacketVo;
import com.belrebex.qoffice.biz.redpacket.gateway.RedPacketGateway;

public class RedPacketPresenter extends RequestPresenter<RedPacketView> {

    private BonusService bonusService;

    private RedPacketGateway redPacketModel;

    public RedPacketPresenter() {
        bonusService = new BonusServiceImpl();
        redPacketModel = ManagerRegistry.getInstance().getRedPacketManager();
    }

    public void loadGiveDetail(long giveId) {
        subscribe(bonusService.getGiveDetail(giveId), new ResultCallback<GiveDetail>() {
            @Override
            public void onSuccess(GiveDetail giveDetail) {
                getView().showGiveDetail(giveDetail);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
            }
        });
    }


    /**
     * The passed view is enabled again one second after a successful check, or at once on error,
     * which limits how soon it can be used again.
     */
    public void checkRedPacket(final RedPacketVo redPacketVo, final double latitude, final double longitude, final View view) {
        subscribe(redPacketModel.checkStatus(redPacketVo.getPacketId(), latitude, longitude), new ResultCallback<RedPacketCheckInfo>() {
            @Override
            public void onSuccess(RedPacketCheckInfo redPacketCheckInfo) {
                // The coordinates used for the check are handed back as a LatLng together with the
                // check result and the packet.
                getView().showRedPacketCheck(redPacketCheckInfo, redPacketVo, new LatLng(latitude, longitude));
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onError(Throwable e) {
                view.setEnabled(true);
                ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
            }
        });
    }


    public void openRedPacket(long packetId, int luck) {
        // The Boolean result is not inspected; any successful result calls onGiveSuccess.
        subscribe(bonusService.giveTraffic2(packetId, luck), new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                getView().onGiveSuccess();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
            }
        });
    }

}
