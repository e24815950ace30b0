package com.belrebex.qoffice.biz.open.ui;

import com.belrebex.core.LoadingView;

/**
 * What CreateTeamPresenter tells the create-team screen.
 */
public interface CreateTeamView extends LoadingView {

    /**
     * orgId is the new team's org id, or -1 when the server refused or the call failed.
     */
    void onTeamCreated(long orgId);
}
