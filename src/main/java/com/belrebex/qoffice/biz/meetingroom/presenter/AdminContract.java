/*
 * Declares what the admin-list presenter calls on its view: loading and error state from
 * LoadingView, plus messages and the loaded, added and deleted admin results.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;

import java.util.ArrayList;
import java.util.List;

public interface AdminContract {

    interface AdminView extends LoadingView {

        void showMessage(String msg);

        void onAdminsDeleted(ArrayList<String> uids);

        void showAdmins(List<AdminInfo> admins);

        void onAdminsAdded(List<AdminInfo> admins);

    }


}
