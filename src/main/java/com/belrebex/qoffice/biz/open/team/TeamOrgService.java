/*
 * Thin layer over TeamOrgRemote that starts a contact sync after a team is created or cancelled;
 * the industry list passes through unchanged.
 */
package com.belrebex.qoffice.biz.open.team;

import com.belrebex.protocol.teamsrv.OrgTeamInfo;
import com.belrebex.protocol.teamsrv.PIndustry;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import io.reactivex.Observable;

import java.util.List;

public class TeamOrgService {

    private TeamOrgRemote remote;

    public TeamOrgService(TeamOrgRemote remote) {
        this.remote = remote;
    }

    public Observable<Long> createTeam(OrgTeamInfo orgTeamInfo) {
        // doOnNext runs only on success and before the id reaches the subscriber; an error skips
        // the sync.
        return remote.createTeam(orgTeamInfo).doOnNext(aLong -> ManagerRegistry.getInstance().getContactManager().doSync(false));
    }

    public Observable<Long> cancelTeam(long orgId, String token) {
        return remote.cancelTeam(orgId, token).doOnNext(aLong -> ManagerRegistry.getInstance().getContactManager().doSync(false));
    }

    public Observable<List<PIndustry>> getIndustries() {
        return remote.getIndustries();
    }
}
