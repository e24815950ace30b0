/*
 * Reads and extends the shield lists through the admin repository singleton. loadShieldList passes
 * a pair of user and department lists straight to ShieldView. addShield turns the picked contacts
 * into the ids the repository takes and reports success with no payload. Failures show the message
 * from ErrorMapper.handleError.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import android.util.Pair;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.workcirclestruct.WQShieldDeptInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldUserInfo;
import com.belrebex.qoffice.biz.circle.data.CircleAdminRepository;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.List;

public class ShieldPresenter extends RequestPresenter<ShieldView> {

    public void loadShieldList() {
        subscribe(CircleAdminRepository.getInstance().fetchShieldList(), new ResultCallback<Pair<List<WQShieldUserInfo>, List<WQShieldDeptInfo>>>() {
            @Override
            public void onSuccess(Pair<List<WQShieldUserInfo>, List<WQShieldDeptInfo>> lists) {
                getView().showShieldList(lists);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    public void addShield(ArrayList<UserVo> selectedUsers, List<BranchVo> selectedOrgs) {
        // Users become string uids and branches become their departmentId. A null or empty
        // selection leaves its list empty, so one call may carry only users, only departments, or
        // neither.
        ArrayList<String> uids = new ArrayList<>();
        ArrayList<Long> branchs = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectedUsers)) {
            for (UserVo userVo : selectedUsers) {
                // String.valueOf turns the uid into text whatever its type; for example, a numeric
                // 1024 becomes "1024".
                uids.add(String.valueOf(userVo.getUid()));
            }
        }
        if (CollectionUtils.isNotEmpty(selectedOrgs)) {
            for (BranchVo branchVo : selectedOrgs) {
                branchs.add(branchVo.departmentId);
            }
        }

        subscribeCompletable(CircleAdminRepository.getInstance().setShield(uids, branchs), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onShieldAdded();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }
}
