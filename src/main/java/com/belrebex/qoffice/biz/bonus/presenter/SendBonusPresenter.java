/*
 * Runs the send-bonus screen's two remote calls and pushes their results to a
 * SendBonusContract.View. filterValidUsers sends each user's uid and mobile to a check, then
 * splits the users into those whose uid comes back and the rest; sendBonus submits the users'
 * mobiles with a description, count and amount and reports the returned id. Both requests are
 * composed with RxTransformers.ioToMainTransformer, and each subscription is added to one
 * CompositeDisposable. destroy disposes that composite and nulls the view, so it must be the last
 * call made on the presenter.
 */
package com.belrebex.qoffice.biz.bonus.presenter;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.query.SearchQuery;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.bonus.remote.BonusService;
import com.belrebex.qoffice.biz.bonus.remote.BonusServiceImpl;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SendBonusPresenter {

    /**
     * Set in the constructor and nulled by destroy; every callback below calls through it.
     */
    private SendBonusContract.View view;

    private BonusService bonusService;

    /**
     * Performs the mobile check; its checkMobiles result drives the valid and invalid split.
     */
    private SearchQuery           mobileChecker;
    private CompositeDisposable    disposables;

    public SendBonusPresenter(SendBonusContract.View view) {
        this.view = view;
        bonusService = new BonusServiceImpl();
        mobileChecker = new SearchQuery();
        // The field is still null at this point, so nothing already existing is handed in for
        // reuse.
        disposables = DisposableUtils.getOrCreateComposite(disposables);
    }

    // Users whose uid comes back from the check are valid, the rest are not.
    public void filterValidUsers(List<UserVo> users) {
        // Keyed by uid as a string with the mobile as value, for example uid 42 becomes key "42";
        // two users with the same uid collapse to one entry, the later mobile winning.
        TreeMap<String, String> orgPhoneList = new TreeMap<>();
        for (UserVo userVo : users) {
            orgPhoneList.put(String.valueOf(userVo.uid), userVo.mobile);
        }
        // The strings that come back are compared with uid strings, not with mobiles, in
        // handleMatched below.
        disposables.add(mobileChecker.checkMobiles(orgPhoneList).compose(RxTransformers.ioToMainTransformer())
                                   .subscribeWith(new DisposableObserver<List<String>>() {
                                       @Override
                                       public void onNext(List<String> matchedPhones) {
                                           handleMatched(matchedPhones);
                                       }

                                       @Override
                                       public void onError(Throwable throwable) {
                                           ErrorMapper.handleError(throwable, ((code, msg) -> {
                                               view.showError(msg);
                                           }));
                                       }

                                       @Override
                                       public void onComplete() {
                                       }

                                       // Every user starts as invalid; a user is added to valid
                                       // once for each returned string equal to its uid, then
                                       // removeAll takes valid users out of the invalid list. For
                                       // uids 1, 2 and 3 with result "1" and "3", valid is users 1
                                       // and 3 and invalid is user 2. Both lists hold the same
                                       // instances, so removal works even on identity equality.
                                       public void handleMatched(List<String> matchedPhones) {
                                           List<UserVo> validUsers = new ArrayList<>();
                                           List<UserVo> unvalidUsers = new ArrayList<>();
                                           unvalidUsers.addAll(users);
                                           for (UserVo userVo : users) {
                                               for (String phone : matchedPhones) {
                                                   if (phone.equals(String.valueOf(userVo.uid))) {
                                                       validUsers.add(userVo);
                                                   }
                                               }
                                           }
                                           unvalidUsers.removeAll(validUsers);

                                           view.showValidUsers(validUsers);
                                           view.showUnvalidUsers(unvalidUsers);
                                       }
                                   }));
    }

    /**
     * Loading is shown before the request, and every path that reaches handleResult or onError
     * hides it again.
     */
    public void sendBonus(String desc, int count, long totalMoney, List<UserVo> users) {
        view.showLoading();
        // Mobiles are collected in the order of users, one per user, with no de-duplication.
        ArrayList<String> mobiles = new ArrayList<>();
        for (UserVo user : users) {
            mobiles.add(user.mobile);
        }

        disposables.add(bonusService.sendTraffic2(desc, count, totalMoney, mobiles).compose(RxTransformers.ioToMainTransformer())
                                  .subscribeWith(new DisposableObserver<Long>() {
                                      @Override
                                      public void onNext(Long giveId) {
                                          handleResult(giveId);
                                      }

                                      @Override
                                      public void onError(Throwable throwable) {
                                          // The error path hides loading before showing the mapped
                                          // message, unlike filterValidUsers, which never showed
                                          // loading.
                                          ErrorMapper.handleError(throwable, ((code, msg) -> {
                                              view.hideLoading();
                                              view.showError(msg);
                                          }));
                                      }

                                      @Override
                                      public void onComplete() {
                                      }

                                      // A null id is reported through showError rather than
                                      // onBonusSent, so the screen is always told one or the other
                                      // after a result.
                                      public void handleResult(Long giveId) {
                                          view.hideLoading();
                                          if (giveId != null) {
                                              view.onBonusSent(giveId);
                                          } else {
                                              view.showError("");
                                          }
                                      }
                                  }));
    }

    public void destroy() {
        // Subscriptions are disposed before the view is dropped.
        DisposableUtils.disposeQuietly(disposables);
        view = null;
    }
}
