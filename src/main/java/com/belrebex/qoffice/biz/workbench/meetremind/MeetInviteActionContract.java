/*
 * Declares the view that MeetInviteActionPresenter drives: onCancelled follows a sign-status query
 * and onRemoved follows closing sign-in.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.core.LoadingView;

public interface MeetInviteActionContract {

    interface MeetInviteActionView extends LoadingView {

        void onCancelled();

        void onRemoved();

        @Override
        void showError(String err);
    }
}
