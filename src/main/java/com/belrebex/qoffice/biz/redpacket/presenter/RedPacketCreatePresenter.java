/*
 * Presenter for the create screen. createRedPacket sends a RedPacketCreation with an int type
 * through the red packet gateway and hands the CreateResultVO to the view. loadDetail fetches one
 * packet's detail by id. Both use the inherited subscribe with a ResultCallback, and ErrorMapper
 * turns each failure into a message for showError.
 */
package com.belrebex.qoffice.biz.redpacket.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.redpacket.gateway.RedPacketGateway;
import com.belrebex.qoffice.biz.redpacket.model.CreateResultVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;

public class RedPacketCreatePresenter extends RequestPresenter<RedPacketCreateView> {
    /**
     * Taken once from the ManagerRegistry singleton when the presenter is built, and shared by
     * both request methods.
     */
    private RedPacketGateway repository = ManagerRegistry.getInstance().getRedPacketManager();

    public RedPacketCreatePresenter() {
    }

    public void createRedPacket(RedPacketCreation creation, int type) {
        subscribe(repository.createRedPacket(creation, type), new ResultCallback<CreateResultVO>() {
                    @Override
                    public void onSuccess(CreateResultVO vo) {
                        getView().showCreateResult(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message string reaches the view; the integer the mapper
                        // supplies is dropped.
                        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
                    }
                }
        );
    }

    public void loadDetail(long id) {
        // Passes false as the third argument to subscribe, the slot that loadRecords fills from
        // its withLoading flag; createRedPacket uses the two-argument form.
        subscribe(repository.getRedPacketDetail(id), new ResultCallback<RedPacketDetailVO>() {
                    @Override
                    public void onSuccess(RedPacketDetailVO vo) {
                        getView().showDetail(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
                    }
                }, false
        );
    }

}
