/*
 * Callbacks for a room's admin role results, plus those inherited from LoadingView.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.LoadingView;

public interface RoomAdminView extends LoadingView {

    void showAdminStatus(int status);

    void onAdminChanged();
}
