/*
 * Declares remote bonus calls as Observables: send traffic to users for an id, fetch a GiveDetail,
 * and give traffic for a success flag.
 */
package com.belrebex.qoffice.biz.bonus.remote;

import com.belrebex.protocol.traffic.GiveDetail;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface BonusService {

    Observable<Long> sendTraffic2(String content, int count, long orgId, ArrayList<String> users);

    Observable<GiveDetail> getGiveDetail(long bizId);

    Observable<Boolean> giveTraffic2(long giveId, int bizId);
}
