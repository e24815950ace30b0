/*
 * View contract that adds onAccepted, called once the invite is accepted, to LoadingView's loading
 * and error calls.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.core.LoadingView;

public interface MeetInviteAcceptView extends LoadingView {

    void onAccepted();
}
