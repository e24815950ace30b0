/*
 * View contract for sign-in: onSignState receives a signed flag and onSignEnabled an enabled flag,
 * alongside LoadingView's calls and a redeclared showError.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.core.LoadingView;

public interface MeetSignContract {

    interface MeetSignView extends LoadingView {

        void onSignState(boolean signed);

        void onSignEnabled(boolean enabled);

        @Override
        void showError(String error);
    }
}
