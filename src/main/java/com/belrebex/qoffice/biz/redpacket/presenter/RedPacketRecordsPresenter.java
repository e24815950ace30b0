/*
 * Presenter for the records list. It pages through red packet records by type and id, and carries
 * the same linked account calls as the detail presenter. loadRecords forwards type, id and page to
 * the gateway and lets the caller choose the withLoading flag passed to subscribe. On success the
 * type is echoed back to the view with a flag derived from the id. Every error goes through
 * ErrorMapper to showError.
 */
package com.belrebex.qoffice.biz.redpacket.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.biz.redpacket.gateway.RedPacketGateway;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;

public class RedPacketRecordsPresenter extends RequestPresenter<RedPacketRecordsView> {
    private RedPacketGateway repository = ManagerRegistry.getInstance().getRedPacketManager();

    public RedPacketRecordsPresenter() {
    }

    public void loadRecords(int type, long id, int page, boolean withLoading) {
        subscribe(repository.getRedPacketRecords(type, id, page), new ResultCallback<RedPacketRecordsDetailVO>() {
                    @Override
                    public void onSuccess(RedPacketRecordsDetailVO vo) {
                        // ishead is true only when the request used id 0. For example,
                        // loadRecords(type, 0, 1, true) reports true, while an id of 42 reports
                        // false.
                        getView().showRecords(type, vo, id == 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (integer, s) -> getView().showError(s));
                    }
                }, withLoading
        );
    }

    public void loadAliInfo() {
        // Shows the locally loaded info first, then again with the gateway's result on success, so
        // showAliInfo may run twice.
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

    public void loadAliText() {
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
        // A successful bind reaches showAliInfoByCode rather than showAliInfo.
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
