/*
 * Screen contract for UmeetHistoryPresenter: it receives records, member count, members, load
 * errors and delete completion, and gets loading and general errors from LoadingView.
 */
package com.belrebex.qoffice.biz.umeet;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import java.util.List;

public interface UmeetHistoryView extends LoadingView {
    void showLoadError(String message);

    void showRecords(List<PhoneRecordVo> records);

    void showCount(int count);

    void showMembers(List<PhoneMemberVo> members);

    void onDeleted();
}
