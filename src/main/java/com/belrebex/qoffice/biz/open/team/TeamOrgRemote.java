/*
 * Wraps the team service's blocking client calls as RxJava Observables. Nothing runs until
 * subscription, and the call then runs on the subscribing thread, so callers choose the thread. In
 * each method a return code of 0 means success and yields one value followed by completion. Any
 * other code ends the stream with an AceException carrying that code.
 */
package com.belrebex.qoffice.biz.open.team;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.teamsrv.OrgTeamInfo;
import com.belrebex.protocol.teamsrv.PIndustry;
import com.belrebex.protocol.teamsrv.TeamOrgSrvClient;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TeamOrgRemote {

    public Observable<Long> createTeam(OrgTeamInfo orgTeamInfo) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            LongHolder longHolder = new LongHolder();
            StringHolder stringHolder = new StringHolder();
            // On success the new org id comes back through longHolder; on failure stringHolder
            // holds the server's message for the exception.
            int code = TeamOrgSrvClient.get().createTeam(orgTeamInfo, longHolder, stringHolder, 15000, true);
            if (code == 0) {
                emitter.onNext(longHolder.getValue());
                emitter.onComplete();
                return;
            }
            AceException exception = new AceException(code, stringHolder.getValue());
            emitter.onError(exception);
        });
    }

    public Observable<Long> cancelTeam(long orgId, String cancelToken) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            StringHolder reason = new StringHolder();
            int code = TeamOrgSrvClient.get().cancelTeam(orgId, cancelToken, reason);
            if (code == 0) {
                // The client call yields no value here, so the stream echoes the requested orgId
                // back.
                emitter.onNext(orgId);
                emitter.onComplete();
                return;
            }
            AceException exception = new AceException(code, reason.getValue());
            emitter.onError(exception);
        });
    }

    public Observable<List<PIndustry>> getIndustries() {
        return Observable.create((ObservableOnSubscribe<List<PIndustry>>) emitter -> {
            ArrayList<PIndustry> industries = new ArrayList<>();

            int code = TeamOrgSrvClient.get().getIndustry(industries);
            if (code == 0) {
                emitter.onNext(industries);
                emitter.onComplete();
                return;
            }

            // Unlike the other two calls, this error carries only the code and no message.
            AceException exception = new AceException(code);
            emitter.onError(exception);
        });
    }
}
