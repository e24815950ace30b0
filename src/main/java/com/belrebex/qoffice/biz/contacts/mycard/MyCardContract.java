/*
 * Declares two sides only: presenter requests for my info, my address and the admins of an org and
 * department, plus onDestroy, and view callbacks that take a user, an address or three admin
 * lists.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

/** What the my-card screen and its presenter offer each other. */
public interface MyCardContract {

    interface Presenter {
        void getMyInfo();

        void getAddress();

        void contactAdmin(long orgId, long deptId);

        void onDestroy();
    }

    interface View {
        void showInfo(UserVo userVo);

        void showAddress(String address);

        void showDialog(List<UserVo> superAdmins, List<UserVo> memberAdmins, List<UserVo> activeAdmins);
    }
}
