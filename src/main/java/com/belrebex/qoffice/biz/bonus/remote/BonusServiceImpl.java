/*
 * Implements each remote bonus call by wrapping one blocking TrafficClient call in
 * Observable.create. The call therefore runs again for every subscriber, on whichever thread
 * subscribes. Each TrafficClient method returns an int status: 0 emits the result and completes,
 * and any other code is delivered as an AceException carrying that code. The first two calls get
 * their results back through objects the client fills in.
 */
package com.belrebex.qoffice.biz.bonus.remote;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.traffic.GiveDetail;
import com.belrebex.protocol.traffic.TrafficClient;

import io.reactivex.Observable;

import java.util.ArrayList;

public class BonusServiceImpl implements BonusService {
    @Override
    public Observable<Long> sendTraffic2(String content, int count, long orgId, ArrayList<String> users) {
        return Observable.create(emitter -> {
            // sendTraffic fills this holder with the new id, which is emitted only when the status
            // is 0.
            LongHolder bizId = new LongHolder();
            int code = TrafficClient.get().sendTraffic(content, count, orgId, users, bizId);
            if (code == 0) {
                emitter.onNext(bizId.getValue());
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<GiveDetail> getGiveDetail(long bizId) {
        return Observable.create(emitter -> {
            GiveDetail giveDetail = new GiveDetail();
            // checkTrafficExpired fills the passed GiveDetail, so its fields mean something only
            // when the code is 0.
            int code = TrafficClient.get().checkTrafficExpired(bizId, giveDetail);
            if (code == 0) {
                emitter.onNext(giveDetail);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
                emitter.onComplete();
            }
        });
    }

    @Override
    public Observable<Boolean> giveTraffic2(long giveId, int bizId) {
        return Observable.create(emitter -> {
            int code = TrafficClient.get().giveTraffic(giveId, bizId);
            if (code == 0) {
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                emitter.onError(new AceException(code));
                emitter.onComplete();
            }
        });
    }

}
