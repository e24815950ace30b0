/*
 * Screen callbacks for room create and end results, plus those inherited from LoadingView.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.LoadingView;

public interface CreateRoomView extends LoadingView {

    void onRoomCreated();

    void onRoomEnded();
}
