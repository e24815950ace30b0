/*
 * Declares the red packet operations the app calls: creating, checking, opening and listing
 * packets, plus SMS codes and binding or unbinding a payment account. Each method returns an
 * RxJava stream, and RedPacketGatewayImpl forwards each one to RedPacketRemoteService.
 */
package com.belrebex.qoffice.biz.redpacket.gateway;

import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.CreateResultVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.SubRedPacketDetailVO;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface RedPacketGateway {

    Completable sendCheckCode(int codeType, String key);

    Completable verifyCode(String code, String key);

    Observable<AliInfoVO> getUserBindAccount();

    /**
     * Reloads the bound account into the saved user info; a failure ends the stream quietly.
     */
    Observable<AliInfoVO> refresh();

    Observable<RedPacketRecordsDetailVO> getRedPacketRecords(int type, long time, int offset);

    //获取红包信息
    Observable<RedPacketDetailVO> getRedPacketDetail(long redPacketId);

    /**
     * 拆红包
     * @param redPacketId
     * @param longitude
     * @param latitude
     * @return
     */
    Observable<SubRedPacketDetailVO> openPacket(long redPacketId, double longitude, double latitude);

    /**
     * 发红包
     * @param request
     *      发红包请求
     * @param palyType
     *      支付方式
     * @return
     */
    Observable<CreateResultVO> createRedPacket(RedPacketCreation request, int palyType);

    Observable<AliInfoVO> bindAccount(String authCode);

    /**
     * The token argument is sent to the account service as the unbind request's code.
     */
    Completable unbindAccount(String token);

    Observable<String> getBindAccountSignature();

    /**
     * Emits the raw protocol check info with no mapping to a view object, unlike the other packet
     * queries.
     */
    Observable<RedPacketCheckInfo> checkStatus(long redPacketId, double longitude, double latitude);
}
