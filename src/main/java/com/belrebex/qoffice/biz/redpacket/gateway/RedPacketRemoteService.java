/*
 * Wraps synchronous calls to two protocol clients in RxJava streams: RedPacketSrvClient for
 * creating, checking, opening and listing red packets, and RedEnvelopesServiceClient for SMS codes
 * and payment-account binding. Each method builds a cold Observable or Completable whose body
 * checks connectivity, lets the client fill out-parameter holders, then emits one value and
 * completes or fails with an AceException. A zero client result means the call went through; the
 * account service also reports success in a Response object, giving those methods a two-level
 * error path. Account lookups and bindings save the mapped account through RedPacketUtils before
 * emitting it.
 */
package com.belrebex.qoffice.biz.redpacket.gateway;

import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.euic.BindAccountRequest;
import com.belrebex.protocol.euic.BindAccountSignatureRequest;
import com.belrebex.protocol.euic.RedEnvelopesServiceClient;
import com.belrebex.protocol.euic.Response;
import com.belrebex.protocol.euic.SendSmsCodeRequest;
import com.belrebex.protocol.euic.UnbindAccountRequest;
import com.belrebex.protocol.euic.UserBindAccountRequest;
import com.belrebex.protocol.euic.UserBindAccountResponse;
import com.belrebex.protocol.euic.VerifySmsCodeRequest;
import com.belrebex.protocol.redpacketsrv.RedPacketSrvClient;
import com.belrebex.protocol.redpacketstruct.RecvRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.RedPacketCheckInfo;
import com.belrebex.protocol.redpacketstruct.RedPacketCreation;
import com.belrebex.protocol.redpacketstruct.RedPacketDetail;
import com.belrebex.protocol.redpacketstruct.ResultMsg;
import com.belrebex.protocol.redpacketstruct.SendRedPacketOutline;
import com.belrebex.protocol.redpacketstruct.SubRedPacketDetail;
import com.belrebex.qoffice.biz.redpacket.RedPacketUtils;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.CreateResultVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.SubRedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.model.mapper.RedPacketMapper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * The private constructor keeps getInstance the only way to obtain an instance; the gateway
 * implementation uses it for every call.
 */
public class RedPacketRemoteService extends NetworkHelper {
    private static RedPacketRemoteService instance;

    private RedPacketRemoteService(){
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static RedPacketRemoteService getInstance(){
        if(instance == null){
            instance = new RedPacketRemoteService();
        }
        return instance;
    }

    /**
     * Creates a packet and emits its new id, secret key and the pay type used; the client fills
     * the id, key and error text through holders, which are read only after a zero result.
     */
    Observable<CreateResultVO> createRedPacket(final RedPacketCreation request, final int payType){
        return Observable.create(emiter ->{
            // Nothing below runs unless the inherited connectivity check, which receives the
            // emitter, returns true; this method emits nothing of its own otherwise.
            if (isThereInternetConnection(emiter)){
                LongHolder redPacketId = new LongHolder();
                StringHolder secretKey = new StringHolder();
                ResultMsg resultMsg = new ResultMsg();
                TreeMap<Integer, String> map = new TreeMap<>();
                // For pay type 2 the extra map carries one entry, key 2 with value "MD5"; any
                // other pay type sends an empty map.
                if (payType == 2){
                    map.put(2, "MD5");
                }
                int result = RedPacketSrvClient.get().addRedPacket(request, payType, map, redPacketId, secretKey, resultMsg);
                // A nonzero result becomes an AceException with the service's error text and
                // nothing is emitted first, so subscribers see either one value then completion,
                // or one error.
                if (result == 0){
                    emiter.onNext(new CreateResultVO(redPacketId.getValue(), secretKey.getValue(), payType));
                    emiter.onComplete();
                }else {
                    emiter.onError(new AceException(result, resultMsg.getErrMsg()));
                }
            }
        });
    }

    /**
     * openKey identifies who opens the packet; the gateway passes the logged-in uid here.
     */
    Observable<SubRedPacketDetailVO> openRedPacket2(final long redPacketId, final String openKey, final double longitude, final double latitude){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                SubRedPacketDetail subRedPacketDetail = new SubRedPacketDetail();
                ResultMsg resultMsg = new ResultMsg();
                // The client takes latitude before longitude, the reverse of this method's
                // parameters; passing them in method order would send swapped coordinates.
                int result = RedPacketSrvClient.get().openRedPacket(redPacketId, openKey, latitude, longitude, subRedPacketDetail, resultMsg);
                if (result == 0){
                    // The mapper may return null; an empty VO is emitted instead because RxJava 2
                    // rejects a null onNext value with a NullPointerException.
                    SubRedPacketDetailVO subRedPacketDetailVO = RedPacketMapper.INSTANCE.subAce2Vo(subRedPacketDetail);
                    if (subRedPacketDetailVO == null) {
                        subRedPacketDetailVO = new SubRedPacketDetailVO();
                    }
                    emiter.onNext(subRedPacketDetailVO);
                    emiter.onComplete();
                }else {
                    emiter.onError(new AceException(result, resultMsg.getErrMsg()));
                }
            }
        });
    }

    Observable<RedPacketCheckInfo> checkStatus2(final long redPacketId, final double longitude, final double latitude){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                RedPacketCheckInfo checkInfo = new RedPacketCheckInfo();
                ResultMsg resultMsg = new ResultMsg();
                // Same latitude-first reordering as openRedPacket2; the filled protocol object is
                // emitted without mapping.
                int result = RedPacketSrvClient.get().checkStatus(redPacketId, latitude, longitude, checkInfo, resultMsg);
                if (result == 0){
                    emiter.onNext(checkInfo);
                    emiter.onComplete();
                }else {
                    emiter.onError(new AceException(result, resultMsg.getErrMsg()));
                }
            }
        });
    }

    Observable<RedPacketDetailVO> getRedPacketDetail2(final long redPacketId){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                RedPacketDetail redPacketDetail = new RedPacketDetail();
                ResultMsg resultMsg = new ResultMsg();
                int result = RedPacketSrvClient.get().getRedPacketDetail(redPacketId, redPacketDetail, resultMsg);
                if (result == 0){
                    // Same null fallback as the opened-packet mapping, for the same reason.
                    RedPacketDetailVO redPacketDetailVO = RedPacketMapper.INSTANCE.ace2Vo(redPacketDetail);
                    if (redPacketDetailVO == null){
                        redPacketDetailVO = new RedPacketDetailVO();
                    }
                    emiter.onNext(redPacketDetailVO);
                    emiter.onComplete();
                }else {
                    emiter.onError(new AceException(result, resultMsg.getErrMsg()));
                }
            }
        });
    }

    Observable<RedPacketRecordsDetailVO> getRecvRedPacketList2(final long timestamp, final int offset){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                LongHolder returnCount = new LongHolder();
                LongHolder total = new LongHolder();
                IntHolder totalPages = new IntHolder();
                IntHolder bestId = new IntHolder();
                ArrayList<RecvRedPacketOutline> records = new ArrayList<>();
                ResultMsg resultMsg = new ResultMsg();
                // timestamp and offset go to the client unchanged; besides the counts it also
                // fills totalPages, which the sent-list call does not return.
                int result = RedPacketSrvClient.get().getRecvRedPacketList(timestamp, offset, returnCount, total, totalPages, bestId, records, resultMsg);
                if (result == 0){
                    // Received lists also carry the best-luck count; the sent list below has no
                    // such field and uses the constructor without it.
                    emiter.onNext(new RedPacketRecordsDetailVO(returnCount.getValue(), total.getValue(), totalPages.getValue(), bestId.getValue(), records));
                    emiter.onComplete();
                }else {
                    emiter.onError(new AceException(result, resultMsg.getErrMsg()));
                }
            }
        });
    }

    Observable<RedPacketRecordsDetailVO> getSendRedPacketList2(final long timestamp, final int offset){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                LongHolder returnCount = new LongHolder();
                LongHolder total = new LongHolder();
                IntHolder bestId = new IntHolder();
                ArrayList<SendRedPacketOutline> records = new ArrayList<>();
                ResultMsg resultMsg = new ResultMsg();
                int result = RedPacketSrvClient.get().getSendRedPacketList(timestamp, offset, returnCount, total, bestId, records, resultMsg);
                if (result == 0){
                    // Uses the four-value constructor because sent lists have no page count;
                    // bestId is still passed through.
                    emiter.onNext(new RedPacketRecordsDetailVO(returnCount.getValue(), total.getValue(), bestId.getValue(), records));
                    emiter.onComplete();
                }else {
                    emiter.onError(new AceException(result, resultMsg.getErrMsg()));
                }
            }
        });
    }

    /**
     * Loads the user's bound account, saves it locally, then emits it; the gateway's refresh
     * reuses this method and swallows its errors.
     */
    Observable<AliInfoVO> getUserBindAccount2(){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                UserBindAccountRequest request = new UserBindAccountRequest();
                // Each account-service request in this class fixes pay type 1, whereas packet
                // creation takes its pay type from the caller.
                request.setPayType(1);
                UserBindAccountResponse response = new UserBindAccountResponse();
                Response resp = new Response();
                int result = RedEnvelopesServiceClient.get().getUserBindAccount(request, response, resp);
                // Two failure levels: a nonzero result raises an AceException with only that code,
                // while a zero result with success false carries the service's code, narrowed to
                // int, and its message.
                if (result == 0){
                    if (resp.getSuccess()){
                        AliInfoVO aliInfoVO = RedPacketMapper.INSTANCE.ace2Vo(response);
                        // Saving happens before onNext, so a subscriber reading the saved info
                        // when the value arrives sees it already updated; on any error nothing is
                        // saved.
                        RedPacketUtils.saveUserInfo(aliInfoVO);
                        emiter.onNext(aliInfoVO);
                        emiter.onComplete();
                    }else {
                        emiter.onError(new AceException((int) resp.getCode(), resp.getMessage()));
                    }
                }else {
                    emiter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Requests an SMS code; codeType and key go into the request unchanged and the Completable
     * finishes with no value on success.
     */
    Completable sendSmsCode2(final int codeType, final String key){
        return Completable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                SendSmsCodeRequest request =  new SendSmsCodeRequest();
                request.setCodeType(codeType);
                request.setKey(key);
                Response response = new Response();
                int result = RedEnvelopesServiceClient.get().sendSmsCode(request, response);
                if (result == 0){
                    if (response.getSuccess()){
                        emiter.onComplete();
                    }else {
                        emiter.onError(new AceException((int) response.getCode(), response.getMessage()));
                    }
                }else {
                    emiter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Sends code and key for checking; a rejected code arrives as an AceException with the
     * service's code and message, as in the other account calls.
     */
    Completable verifySmsCode2(final String code, final String key){
        return Completable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                VerifySmsCodeRequest request = new VerifySmsCodeRequest();
                request.setCode(code);
                request.setKey(key);
                Response response = new Response();
                int result = RedEnvelopesServiceClient.get().verifySmsCode(request, response);
                if (result == 0){
                    if (response.getSuccess()){
                        emiter.onComplete();
                    }else {
                        emiter.onError(new AceException((int) response.getCode(), response.getMessage()));
                    }
                }else {
                    emiter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Fetches the signature string used for binding, again with pay type 1.
     */
    Observable<String> getBindAccountSignature(){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                BindAccountSignatureRequest request = new BindAccountSignatureRequest();
                request.setPayType(1);
                StringHolder result = new StringHolder();
                Response response = new Response();
                int ret = RedEnvelopesServiceClient.get().bindAccountSignature(request, result, response);
                if (ret == 0){
                    if (response.getSuccess()){
                        // A missing signature becomes an empty string so onNext never receives
                        // null.
                        emiter.onNext(result.getValue() == null ? "" : result.getValue());
                        emiter.onComplete();
                    }else {
                        emiter.onError(new AceException((int) response.getCode(), response.getMessage()));
                    }
                }else {
                    emiter.onError(new AceException(ret));
                }
            }
        });
    }

    /**
     * Binds an account with an authorization code and, like getUserBindAccount2, saves the
     * resulting account before emitting it.
     */
    Observable<AliInfoVO> bindAccount2(final String code){
        return Observable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                BindAccountRequest request = new BindAccountRequest();
                request.setCode(code);
                request.setPayType(1);
                UserBindAccountResponse response = new UserBindAccountResponse();
                Response resp = new Response();
                int result = RedEnvelopesServiceClient.get().bindAccount(request, response, resp);
                if (result == 0){
                    if (resp.getSuccess()){
                        AliInfoVO aliInfoVO = RedPacketMapper.INSTANCE.ace2Vo(response);
                        RedPacketUtils.saveUserInfo(aliInfoVO);
                        emiter.onNext(aliInfoVO);
                        emiter.onComplete();
                    }else {
                        emiter.onError(new AceException((int) resp.getCode(), resp.getMessage()));
                    }
                }else {
                    emiter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * The gateway passes its token argument here as code.
     */
    Completable unbindAccount2(final String code){
        return Completable.create(emiter ->{
            if (isThereInternetConnection(emiter)){
                UnbindAccountRequest request = new UnbindAccountRequest();
                request.setCode(code);
                request.setPayType(1);
                // Unlike the SMS calls, the key here is fixed instead of coming from the caller.
                request.setKey("unbindAccount");
                Response response = new Response();
                int result = RedEnvelopesServiceClient.get().unbindAccount(request, response);
                if (result == 0){
                    if (response.getSuccess()){
                        emiter.onComplete();
                    }else {
                        emiter.onError(new AceException((int) response.getCode(), response.getMessage()));
                    }
                }else {
                    emiter.onError(new AceException(result));
                }
            }
        });
    }

}
