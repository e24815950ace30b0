/*
 * Declares the operations the wage screens rely on: reading the salary list and one record's
 * detail, deleting a record, and checking first login, verifying and setting the access password.
 * Each operation returns an RxJava Observable or Completable.
 */
package com.belrebex.qoffice.biz.wage.data;

import com.belrebex.core.util.ApiResult;
import com.belrebex.protocol.salarynote.SalaryDetailCo;
import com.belrebex.protocol.salarynote.SalaryListCo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;

public interface WageDataSource {

    Observable<ArrayList<SalaryListCo>> fetchSalaryList();

    /**
     * 获取工资单详情
     */
    Observable<ApiResult<SalaryDetailCo>> fetchSalaryDetail(long srId, long detailId);

    /**
     * 删除工资单
     */
    Completable deleteSalaryRecord(long orgId, long srId);

    Observable<Boolean> checkFirstLogin();

    /**
     * 验证密码
     */
    Observable<Boolean> verifyPassword(String password);

    /**
     * 设置密码
     */
    Completable setPassword(String password);
}
