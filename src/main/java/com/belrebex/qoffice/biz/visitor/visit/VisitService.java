/*
 * Wraps the blocking calls of VisitSrvClient for visitor reception (configuration, creating,
 * cancelling, looking up and checking in visits, paged listing, receptionists, addresses, purposes
 * and two settings flags) in RxJava Observable and Completable streams. Every remote stream passes
 * its emitter to the inherited isThereInternetConnection, and calls the client only when that
 * returns true. A return code of 0 counts as success; any other code ends the stream with an
 * AceException that carries it. The VisitConf cached in PrefsManager under "SP_VISIT_CONF" is the
 * shared state: fetchVisitConf writes it whole, the updateCached helpers change one field at a
 * time, and loadCachedVisitConf reads it. The remote calls run when a subscriber subscribes, not
 * when a method is called.
 */
package com.belrebex.qoffice.biz.visitor.visit;

import android.support.v4.util.Pair;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.visitsrv.VisitSrvClient;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitFullInfo;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

public class VisitService extends NetworkHelper {

    /**
     * 获取访客接待配置，并缓存到本地
     *
     * @return 访客接待配置
     */
    public Observable<VisitConf> fetchVisitConf() {
        // The org id is read inside subscribe here, so each subscription uses the org that is
        // current at that moment. Most other methods read it when the stream is built.
        return Observable.create(emitter -> {
             // When this check returns false, this block emits nothing. Any signal to the
             // subscriber in that case comes from the inherited method, which was given the
             // emitter.
             if(isThereInternetConnection(emitter)){
                 VisitConf conf = new VisitConf();
                 // The client fills the empty VisitConf in place and returns a status code. The
                 // object is used only when that code is 0.
                 int ret = VisitSrvClient.get().getVisitConf(LoginDataManager.getInstance().getCurrentOrgId(), conf);
                 if(ret == 0){
                     // The whole cached config is replaced before it is emitted. Subscribers that
                     // then call loadCachedVisitConf see the new value, and later updateCached
                     // calls have a stored config to change.
                     PrefsManager.getInstance().putObject("SP_VISIT_CONF", conf);
                     emitter.onNext(conf);
                     emitter.onComplete();
                 }else{
                     emitter.onError(new AceException(ret));
                 }
             }
        });
    }

    //读取本地缓存的访客接待配置，无缓存时返回空配置
    public Observable<VisitConf> loadCachedVisitConf(){
        return Observable.create(emitter -> {
            // This stream needs no network and never errors for a missing entry. A null read, for
            // example before fetchVisitConf has ever succeeded, is replaced by a
            // default-constructed VisitConf.
            VisitConf conf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
            if(conf == null){
                conf = new VisitConf();
            }
            emitter.onNext(conf);
            emitter.onComplete();
        });
    }

    /**
     * 新建接待
     * @return 访客记录Id 与一个布尔标志
     */
    public Observable<Pair<Long, Boolean>> addVisit2(VisitDetail detail) {
        // The org id is captured when addVisit2 is called, not at subscription. Resubscribing to
        // the same Observable after the current org changes still sends the earlier id.
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Observable.create(emitter -> {
           if(isThereInternetConnection(emitter)){
               LongHolder visitorId = new LongHolder();
               BooleanHolder push = new BooleanHolder();
               // The two holders are out-parameters that the client fills. Their values are read
               // only after a 0 return, so on failure whatever they hold is dropped.
               int ret = VisitSrvClient.get().addVisit(orgId, detail, visitorId, push);
               if(ret == 0){
                   // The Pair has the new record id first and the push flag second, in the order
                   // the holders were filled.
                   emitter.onNext(new Pair<>(visitorId.getValue(), push.getFlag()));
                   emitter.onComplete();
               }else{
                   emitter.onError(new AceException(ret));
               }
           }
        });
    }

    /**
     * 取消接待
     * @param userId 员工id
     * @param visitId 访客记录id
     */
    public Completable cancelVisit2(long visitId, long userId) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // The client takes the user id before the visit id, which is the reverse of
                    // this method's parameter order. No org id is sent.
                    int ret = VisitSrvClient.get().cancelVisit(userId, visitId);
                    if(ret == 0){
                        emitter.onComplete();
                    }else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 通过验证码获取访客信息
     * @param verificationCode 验证码
     */
    public Observable<VisitFullInfo> fetchVisitByVerificationCode(String verificationCode) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Observable.create(new ObservableOnSubscribe<VisitFullInfo>() {
            @Override
            public void subscribe(ObservableEmitter<VisitFullInfo> emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    VisitFullInfo info = new VisitFullInfo();
                    // The code is sent as given, including null or empty values. Whatever the
                    // server rejects comes back as a non-zero code and ends the stream with an
                    // AceException.
                    int ret = VisitSrvClient.get().checkInVisitVerificationCode(orgId, verificationCode, info);
                    if(ret == 0){
                        emitter.onNext(info);
                        emitter.onComplete();
                    }else{
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 访客签到
     * @param verificationCode 验证码
     * @param userId 签到人id
     */
    public Completable checkInVisit2(String verificationCode, long userId) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // Check-in sends a single request that carries the verification code and the
                    // signing user. On success nothing is emitted except completion.
                    int ret = VisitSrvClient.get().checkInVisit(orgId, verificationCode, userId);
                    if(ret == 0){
                        emitter.onComplete();
                    }else{
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 获取单条访客信息
     * @param visitId 访客id
     * @param operatorId 操作人id
     */
    public Observable<VisitFullInfo> getVisit2(long visitId, long operatorId) {
        return Observable.create(new ObservableOnSubscribe<VisitFullInfo>() {
            @Override
            public void subscribe(ObservableEmitter<VisitFullInfo> emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    VisitFullInfo info = new VisitFullInfo();
                    // Like cancelVisit2, this lookup sends no org id. The record is found by visit
                    // id and operator id alone.
                    int ret = VisitSrvClient.get().getVisit(visitId, operatorId, info);
                    if(ret == 0){
                        emitter.onNext(info);
                        emitter.onComplete();
                    }else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 列出访客列表信息
     */
    public Observable<Pair<Boolean, ArrayList<VisitShortDetail>>> listVisitShortDetails(int type, long startId, long startTime, long cursor) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Observable.create(new ObservableOnSubscribe<Pair<Boolean, ArrayList<VisitShortDetail>>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<Boolean, ArrayList<VisitShortDetail>>> emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    BooleanHolder over = new BooleanHolder();
                    ArrayList<VisitShortDetail> details = new ArrayList<VisitShortDetail>();
                    // The page size is fixed at 10 here. type, startId, startTime and cursor go to
                    // the client unchanged. The client fills the over holder and appends the rows
                    // to details.
                    int ret = VisitSrvClient.get().getVisitShortDetails(orgId, type, startId, startTime, 10, cursor, over, details);

                    if(ret == 0){
                        // Callers get the over flag first and the page rows second. For example, a
                        // result of (true, list of 3) gives back the flag that the client set
                        // together with the 3 rows in this page.
                        emitter.onNext(new Pair<>(over.getFlag(), details));
                        emitter.onComplete();
                    }else{
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }


    /**
     * 设置访客接待人
     * @param receptionists 接待人列表
     */
    public Completable setVisitReceptionist2(ArrayList<VisitUserIdName> receptionists) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // The list is sent as given in one call. Unlike the address, purpose and flag
                    // setters, this method leaves the cached VisitConf unchanged on success.
                    int ret = VisitSrvClient.get().setVisitReceptionist(orgId, receptionists);
                    if (ret == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(ret));;
                    }
                }
            }
        });
    }

    /**
     * 添加访客地点
     * @param addr 访问地点
     * @return 地点ID
     */
    public Observable<Long> addVisitAddress2(String addr) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    LongHolder addrIdHolder = new LongHolder();
                    // On success the new address id from the holder is emitted. The cached address
                    // list is not changed; listVisitAddresses refreshes it.
                    int ret = VisitSrvClient.get().addVisitAddress(orgId, addr, addrIdHolder);
                    if (ret == 0) {
                        emitter.onNext(addrIdHolder.getValue());
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 修改访客地点
     * @param addrId 地点ID
     * @param addr 地点
     */
    public Completable editVisitAddress2(long addrId, String addr) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // The address is edited on the server only. The cached VisitConf keeps the old
                    // text until listVisitAddresses runs again.
                    int ret = VisitSrvClient.get().editVisitAddress(orgId, addrId, addr);
                    if (ret == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 删除访客地点
     * @param addrId 地点ID
     */
    public Completable deleteVisitAddress(long addrId) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // The address is deleted on the server only. The cache is not touched here.
                    int ret = VisitSrvClient.get().delVisitAddress(orgId, addrId);
                    if (ret == 0) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 获取访客地点列表
     */
    public Observable<ArrayList<VisitAddress>> listVisitAddresses() {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Observable.create(new ObservableOnSubscribe<ArrayList<VisitAddress>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<VisitAddress>> emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    ArrayList<VisitAddress> addresses = new ArrayList<>();
                    // The client appends rows into the new empty list. An empty list on a 0 return
                    // is a valid result, and it also replaces the cached address list.
                    int ret = VisitSrvClient.get().getVisitAddressList(orgId, addresses);
                    if(ret == 0){
                        // The cache is written before onNext. Subscribers reading
                        // loadCachedVisitConf from within onNext already see these addresses. The
                        // write is skipped when no config has been cached yet.
                        updateCachedAddressList(addresses);
                        emitter.onNext(addresses);
                        emitter.onComplete();
                    }else{
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 添加访客事由
     * @param purpose 访问原因
     */
    public Observable<Long> addVisitPurpose2(String purpose) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    LongHolder idHolder = new LongHolder();
                    // The new purpose id is emitted on success. As with addresses, the cached
                    // purpose list changes only through listVisitPurposes.
                    int ret = VisitSrvClient.get().addVisitPurpose(orgId, purpose, idHolder);
                    if(ret == 0){
                        emitter.onNext(idHolder.getValue());
                        emitter.onComplete();
                    }else{
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 删除访客事由
     * @param purposeId 访客事由ID
     */
    public Completable deleteVisitPurpose(long purposeId) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // The purpose is deleted on the server only. The cached list is refreshed by
                    // listVisitPurposes.
                    int ret = VisitSrvClient.get().delVisitPurpose(orgId, purposeId);
                    if(ret == 0){
                        emitter.onComplete();
                    }else{
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 获取访客事由列表
     */
    public Observable<ArrayList<VisitPurpose>> listVisitPurposes() {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Observable.create(new ObservableOnSubscribe<ArrayList<VisitPurpose>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<VisitPurpose>> emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    ArrayList<VisitPurpose> purposes = new ArrayList<>();
                    // The client appends rows into the new list. A 0 return with no rows yields an
                    // empty list, and that empty list is also written to the cache.
                    int ret = VisitSrvClient.get().getVisitPurposeList(orgId, purposes);
                    if(ret == 0){
                        // The cache is updated before emitting, so the stored config matches what
                        // subscribers receive. This step has no effect if no config has been
                        // cached yet.
                        updateCachedPurposeList(purposes);
                        emitter.onNext(purposes);
                        emitter.onComplete();
                    }else{
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 设置是否需要审批
     * @param needApproval 是否需要审批
     */
    public Completable setNeedApprove(boolean needApproval){
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // The flag is written to the cache only after the server accepts it with 0. A
                    // failed call leaves the local setting unchanged.
                    int ret = VisitSrvClient.get().setVisitNeedApprove(orgId, needApproval);
                    if(ret == 0){
                        // The cached needApprove field is set to the value just sent. The rest of
                        // the cached config is left as it was.
                        updateCachedNeedApprove(needApproval);
                        emitter.onComplete();
                    }else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * 设置是否需要访问验证码
     * @param needVerificationCode 是否需要验证码
     */
    public Completable setNeedVerificationCode(boolean needVerificationCode){
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                if(isThereInternetConnection(emitter)){
                    // Only the server's 0 return leads to a local change. Any other code ends the
                    // stream with an AceException and leaves the cache as it was.
                    int ret = VisitSrvClient.get().setVisitNeedVerificationCode(orgId, needVerificationCode);
                    if(ret == 0){
                        // On success the cached config's needIdentifyCard field is set to the
                        // value that was sent as needVerificationCode.
                        updateCachedNeedIdentifyCard(needVerificationCode);
                        emitter.onComplete();
                    }else {
                        emitter.onError(new AceException(ret));
                    }
                }
            }
        });
    }

    /**
     * Each updateCached helper reads the stored config, changes one field, and writes the whole
     * object back. This runs synchronously on the caller's thread.
     */
    public void updateCachedPurposeList(ArrayList<VisitPurpose> purposes) {
        VisitConf conf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
        // When nothing is cached, the update is dropped rather than creating a config that holds
        // just this one field. A later fetchVisitConf then stores the server's full config.
        if(conf != null){
            conf.setPurposeList(purposes);
            // The object is written back because the one that was read was changed in memory only.
            // Without this step the change would be lost on the next read.
            PrefsManager.getInstance().putObject("SP_VISIT_CONF", conf);
        }
    }

    /**
     * This replaces the cached address list with the given list, and only when a config already
     * exists.
     */
    public void updateCachedAddressList(ArrayList<VisitAddress> addresses) {
        VisitConf conf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
        if(conf != null){
            conf.setAddressList(addresses);
            PrefsManager.getInstance().putObject("SP_VISIT_CONF", conf);
        }
    }

    /**
     * This sets the cached needApprove flag through the same read-modify-write on "SP_VISIT_CONF".
     * The update is skipped when nothing is cached.
     */
    public void updateCachedNeedApprove(boolean needApprove) {
        VisitConf conf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
        if(conf != null){
            conf.setNeedApprove(needApprove);
            PrefsManager.getInstance().putObject("SP_VISIT_CONF", conf);
        }
    }

    /**
     * This sets the cached needIdentifyCard flag. setNeedVerificationCode calls it after a
     * successful server update.
     */
    public void updateCachedNeedIdentifyCard(boolean needIdentifyCard) {
        VisitConf conf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
        if(conf != null){
            conf.setNeedIdentifyCard(needIdentifyCard);
            PrefsManager.getInstance().putObject("SP_VISIT_CONF", conf);
        }
    }

    /**
     * This replaces the cached receptionist list through the same read, change and write-back
     * steps. It does nothing when no config is stored.
     */
    public void updateCachedReceptionistList(ArrayList<VisitUserIdName> receptionistList) {
        VisitConf conf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
        if(conf != null){
            conf.setReceptionistList(receptionistList);
            PrefsManager.getInstance().putObject("SP_VISIT_CONF", conf);
        }
    }
}
