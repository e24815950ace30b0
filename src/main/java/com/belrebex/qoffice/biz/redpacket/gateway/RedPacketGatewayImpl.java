/*
 * Implements the red packet gateway by delegating every call to the shared RedPacketRemoteService
 * instance, adding only small decisions of its own. It supplies the logged-in user's id when
 * opening a packet, picks the sent or received list by record type, and turns refresh failures
 * into an empty stream. Streams are returned unsubscribed, so no network work starts until a
 * caller subscribes.
 */
package com.belrebex.qoffice.biz.redpacket.gateway;

import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.CreateResultVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.SubRedPacketDetailVO;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class RedPacketGatewayImpl implements RedPacketGateway{
    @Override
    public Observable<CreateResultVO> createRedPacket(RedPacketCreation request, int palyType) {
        return RedPacketRemoteService.getInstance().createRedPacket(request, palyType);
    }

    @Override
    public Observable<SubRedPacketDetailVO> openPacket(long redPacketId, double longitude, double latitude) {
        // The opening key is the logged-in user's id from LoginDataManager, so callers give only
        // the packet and their position.
        return RedPacketRemoteService.getInstance().openRedPacket2(redPacketId, LoginDataManager.getInstance().getUid(), longitude, latitude);
    }

    @Override
    public Observable<RedPacketCheckInfo> checkStatus(long redPacketId, double longitude, double latitude) {
        // Coordinates pass through in this method's order; the remote service reorders them to
        // latitude first for the client.
        return RedPacketRemoteService.getInstance().checkStatus2(redPacketId, longitude, latitude);
    }

    @Override
    public Observable<RedPacketDetailVO> getRedPacketDetail(long redPacketId) {
        return RedPacketRemoteService.getInstance().getRedPacketDetail2(redPacketId);
    }

    @Override
    public Observable<RedPacketRecordsDetailVO> getRedPacketRecords(int type, long time, int offset) {
        // type 1 lists sent red packets, anything else lists received ones
        if (type == 1){
            return RedPacketRemoteService.getInstance().getSendRedPacketList2(time, offset);
        }else {
            return RedPacketRemoteService.getInstance().getRecvRedPacketList2(time, offset);
        }
    }

    @Override
    public Observable<AliInfoVO> getUserBindAccount() {
        // Errors reach the caller here, unlike refresh; a successful load also saves the account
        // through the remote service.
        return RedPacketRemoteService.getInstance().getUserBindAccount2();
    }

    @Override
    public Observable<AliInfoVO> refresh() {
        // getUserBindAccount2 saves what it loads; an error leaves the saved info as it was.
        return RedPacketRemoteService.getInstance().getUserBindAccount2().onErrorResumeNext(Observable.empty());
    }

    @Override
    public Completable sendCheckCode(int codeType, String key) {
        return RedPacketRemoteService.getInstance().sendSmsCode2(codeType, key);
    }

    @Override
    public Completable verifyCode(String code, String key) {
        return RedPacketRemoteService.getInstance().verifySmsCode2(code, key);
    }

    @Override
    public Observable<String> getBindAccountSignature() {
        return RedPacketRemoteService.getInstance().getBindAccountSignature();
    }

    @Override
    public Observable<AliInfoVO> bindAccount(String authCode) {
        return RedPacketRemoteService.getInstance().bindAccount2(authCode);
    }

    @Override
    public Completable unbindAccount(String token) {
        // The interface calls this argument a token, but the remote call places it in the unbind
        // request's code field.
        return RedPacketRemoteService.getInstance().unbindAccount2(token);
    }
}
