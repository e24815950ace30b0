/*
 * createTeam shows loading, runs the service call off the main thread and, back on it, hides
 * loading and reports the new org id, or -1 for any error. The subscription is kept in the
 * inherited disposables.
 */
package com.belrebex.qoffice.biz.open.ui;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.teamsrv.OrgTeamInfo;
import com.belrebex.qoffice.biz.open.team.TeamOrgRemote;
import com.belrebex.qoffice.biz.open.team.TeamOrgService;

/**
 * Creates a team through TeamOrgService (TeamOrgSrvClient.createTeam, then a contacts sync) and
 * hands the new org id, or -1 on failure, to the view.
 */
public class CreateTeamPresenter extends BasePresenter<CreateTeamView> {

    private final TeamOrgService service;

    public CreateTeamPresenter() {
        // Default wiring with the remote team service; the other constructor takes any
        // TeamOrgService.
        this(new TeamOrgService(new TeamOrgRemote()));
    }

    public CreateTeamPresenter(TeamOrgService service) {
        this.service = service;
    }

    public void createTeam(OrgTeamInfo orgTeamInfo) {
        // A view must be attached when createTeam is called; only the callbacks check for null.
        getView().showLoading();
        disposables.add(service.createTeam(orgTeamInfo)
                .compose(RxTransformers.<Long>ioToMainTransformer())
                .subscribe(orgId -> {
                    // The view may detach before the result arrives; then the result is dropped.
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().onTeamCreated(orgId);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        // The error itself is discarded; the view sees only -1.
                        getView().onTeamCreated(-1);
                    }
                }));
    }
}
