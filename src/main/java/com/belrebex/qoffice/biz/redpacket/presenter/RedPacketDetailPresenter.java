/*
 * Presenter for the detail screen, which loads one packet's detail and the linked account data
 * shown beside it. Each public method starts one gateway request through the inherited subscribe
 * and routes the result to a matching view method. Any error goes through ErrorMapper to
 * showError. loadAliInfo also pushes a locally loaded value to the view before its request
 * returns.
 */
package com.belrebex.qoffice.biz.redpacket.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.biz.redpacket.gateway.RedPacketGateway;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;

public class RedPacketDetailPresenter extends RequestPresenter<RedPacketDetailView> {
    private RedPacketGateway repository = ManagerRegistry.getInstance().getRedPacketManager();

    public RedPacketDetailPresenter() {
    }

    /**
     * Uses the two-argument subscribe, unlike the create presenter's loadDetail, which passes
     * false as a third argument.
     */
    public void loadDetail(long id) {
        subscribe(repository.getRedPacketDetail(id), new ResultCallback<RedPacketDetailVO>() {
                    @Override
                    public void onSuccess(RedPacketDetailVO vo) {
                        getView().showDetail(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
                    }
                }
        );
    }

    public void loadAliInfo() {
        // The view gets the value from RedPacketUtils.loadUserInfo at once, and showAliInfo runs
        // again with the gateway's result on success. The view must therefore accept two calls per
        // load; on error the first value stays.
        getView().showAliInfo(RedPacketUtils.loadUserInfo());

        subscribe(repository.getUserBindAccount(), new ResultCallback<AliInfoVO>() {
                    @Override
                    public void onSuccess(AliInfoVO vo) {
                        getView().showAliInfo(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
                    }
                }
        );
    }

    public void loadAliText(){
        // The signature string from the gateway is handed to showText as it is.
        subscribe(repository.getBindAccountSignature(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        getView().showText(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
                    }
                }
        );
    }

    public void loadAliInfoByCode(String code) {
        // The bound account returned for the code goes to showAliInfoByCode, not showAliInfo, so
        // the view can tell a bind result from a plain refresh.
        subscribe(repository.bindAccount(code), new ResultCallback<AliInfoVO>() {
            @Override
            public void onSuccess(AliInfoVO vo) {
                getView().showAliInfoByCode(vo);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
            }
        });
    }
}
