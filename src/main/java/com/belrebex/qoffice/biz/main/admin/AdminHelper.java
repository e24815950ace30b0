/*
 * Decides admin rights in an org from AdminInfo role codes and dept ids, and picks how a
 * department selection screen is opened. isAdmin works synchronously on a given list.
 * checkAdminForDepts loads the org's admin list from the contact manager through
 * RxTransformers.ioToMainTransformer and answers through a DataCallback. selectDepartForAdmin
 * reads cached admin info from LoginDataManager and either opens SelectDepartActivity or shows a
 * toast. Role codes 0, 3 and 5 are the ones tested.
 */
package com.belrebex.qoffice.biz.main.admin;

import android.app.Activity;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdminHelper {

    /**
     * 是否是管理员
     *
     */
    public static boolean isAdmin(long orgId, List<AdminInfo> adminInfos) {
        // True if any entry has role 0, or has role 5 and the local contact DB holds user info for
        // that uid in orgId. For example, roles [5] with a uid missing from local contacts gives
        // false. The loop does not stop at a match, but the result is the same.
        boolean isAdmin = false;
        if (adminInfos == null || adminInfos.size() == 0) return isAdmin;
        for (AdminInfo info : adminInfos) {
            if (!CollectionUtils.isEmpty(info.getRoles())
                    && (info.getRoles().contains(0)
                    || (info.getRoles().contains(5) && !
                            (null == DbManager.getInstance().getContactManager().getUserInfo(orgId, Long.valueOf(info.getUid())))
                            ))) {
                isAdmin = true;
            }
        }
        return  isAdmin;
    }

    /**
     * Asynchronous. The callback gets true if isAdmin holds for the org's admin list, or if any
     * entry's dept ids contain one of deptIds. An empty list gives false. An error reaches the
     * callback's onException with the mapped code and message.
     */
    public static void checkAdminForDepts (long orgId, ArrayList<Long> deptIds, final DataCallback<Boolean> callback) {

        ManagerRegistry.getInstance().getContactManager().getAllAdminInfosByOrgId(orgId).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != callback) {
                    // With a null callback the error is dropped; otherwise it is mapped and passed
                    // to onException.
                    ErrorMapper.handleError(e, callback::onException);
                }
            }

            @Override
            public void onNext(Object o) {
                List<AdminInfo> adminInfos = (List<AdminInfo>) o;
                // Despite its name, error holds the answer for onDataReceived. It is true when
                // isAdmin holds, or when some entry's dept ids contain one of deptIds. For
                // example, deptIds [7] and an entry with [3, 7] give true.
                boolean error = false;
                if (!CollectionUtils.isEmpty(adminInfos)) {
                    if (AdminHelper.isAdmin(orgId, adminInfos)) {
                      error = true;
                    } else if (CollectionUtils.isNotEmpty(deptIds)) {
                        for (Long deptId : deptIds) {
                            for (AdminInfo adminInfo : adminInfos) {
                                if (adminInfo != null && !error && adminInfo.getDeptIds() != null && adminInfo.getDeptIds().contains(deptId)){
                                    error = true;
                                    break;
                                }
                            }
                            // Leaves the outer loop too once a match is found, so no further dept
                            // ids are checked.
                            if (error) {
                                break;
                            }
                        }
                    }
                }
                if (null != callback) {
                    callback.onDataReceived(error);
                }
            }
        });
    }
    public static void selectDepartForAdmin(Activity activity, long orgId, String loginUid, int selectMode) {
        Map<String, List<AdminInfo>> adminInfoMap = LoginDataManager.getInstance().getAdminInfoMap();
        // Returns silently, with no toast, when nothing is cached; the map is keyed by the org id
        // as a string.
        if (adminInfoMap == null || adminInfoMap.isEmpty()) return;
        List<AdminInfo> adminInfos = adminInfoMap.get(String.valueOf(orgId));
        if (adminInfos ==null || adminInfos.isEmpty()) return;
        for (AdminInfo adminInfo : adminInfos) {
            // Every entry whose uid matches is handled, so duplicate entries for one user would
            // act more than once.
            if (adminInfo.getUid().equals(loginUid)) {
                // Role 3 is tested first, so an entry with both 3 and 0 takes this branch and is
                // limited by its dept ids.
                if (adminInfo.getRoles().contains(3)) {
                    if (CollectionUtils.isEmpty(adminInfo.getDeptIds())) {
                        ToastUtils.showToastResource(activity, R.string.admin_select_dept_error);
                    } else {
                        // A dept id of 0 opens the same picker as roles 0 and 5; otherwise a copy
                        // of the admin's dept ids and an empty BranchVo list are passed.
                        if (!adminInfo.getDeptIds().contains(0L)) {
                            SelectDepartActivity.startActivity(activity, 1, orgId, new ArrayList<Long>(adminInfo.getDeptIds()),new ArrayList<BranchVo>(),
                                    1, false, selectMode);
                        } else {
                            SelectDepartActivity.startActivity(activity, 1, orgId, 1, selectMode);
                        }
                    }
                } else if (adminInfo.getRoles().contains(0) || adminInfo.getRoles().contains(5)) {
                    SelectDepartActivity.startActivity(activity, 1, orgId, 1, selectMode);

                } else {
                    // Shown when the matching entry has none of roles 3, 0 or 5.
                    ToastUtils.showToastResource(activity, R.string.admin_error);
                }
            }
        }
    }
}
