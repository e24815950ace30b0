/*
 * Callbacks for the gag list screen: show the fetched list and report one entry gagged or
 * ungagged.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;

import java.util.List;

public interface GagView extends LoadingView {

    void showGagUsers(List<WQGagUserInfo> gagUsers);

    void onUngagged(WQGagUserInfo gagUser);

    void onGagged(WQGagUserInfo gagUser);
}
