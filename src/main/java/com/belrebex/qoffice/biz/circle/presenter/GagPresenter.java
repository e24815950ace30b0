/*
 * Manages a gag list through the admin repository singleton. loadGagUsers fetches the list for
 * display, gagUser sends a WQGagUserInfo to be set, and ungagUser clears one entry by its uid.
 * Each success hands the same object back to GagView so the screen can update that entry. Every
 * failure shows the message mapped by ErrorMapper.handleError rather than the circle-specific
 * variant.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;
import com.belrebex.qoffice.biz.circle.data.CircleAdminRepository;

import java.util.List;

public class GagPresenter extends RequestPresenter<GagView> {

    public void loadGagUsers() {
        subscribe(CircleAdminRepository.getInstance().fetchGagList(), new ResultCallback<List<WQGagUserInfo>>() {
            @Override
            public void onSuccess(List<WQGagUserInfo> gagUsers) {
                getView().showGagUsers(gagUsers);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    public void ungagUser(WQGagUserInfo gagUser) {
        // Only the uid goes to the repository; the full object is kept for the view callback.
        subscribeCompletable(CircleAdminRepository.getInstance().deleteUserGag(gagUser.getUid()), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onUngagged(gagUser);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    public void gagUser(WQGagUserInfo gagUser) {
        subscribeCompletable(CircleAdminRepository.getInstance().setUserGag(gagUser), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onGagged(gagUser);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }
}
