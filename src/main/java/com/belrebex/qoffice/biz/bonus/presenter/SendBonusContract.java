/*
 * Declares what SendBonusPresenter calls on its screen: split valid and invalid user lists, the id
 * from a sent bonus, plus LoadingView's calls.
 */
package com.belrebex.qoffice.biz.bonus.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

public interface SendBonusContract {
    interface View extends LoadingView{
        void showValidUsers(List<UserVo> users);
        void showUnvalidUsers(List<UserVo> users);
        void onBonusSent(long giveId);
    }
}
