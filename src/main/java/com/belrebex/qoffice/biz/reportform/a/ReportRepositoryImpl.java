/*
 * Turns ReportRemoteDataSource results into the Vo types the report code uses, filling in the
 * current organization from LoginDataManager wherever the caller does not pass one. Department
 * lists are mapped through ReportMapper and each gains a leading all-reports type. Report data is
 * requested in pages of 20 and mapped. Topics pass through unchanged, and chart data is mapped
 * from the detail map into a Triplet. One shared instance is reached through getInstance.
 */
package com.belrebex.qoffice.biz.reportform.a;

import com.belrebex.core.model.Triplet;
import com.belrebex.protocol.chartreport.ReportDataQuery;
import com.belrebex.protocol.chartreport.TopicData;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.reportform.model.ChartValue;
import com.belrebex.qoffice.biz.reportform.model.ReportDataListVo;
import com.belrebex.qoffice.biz.reportform.model.ReportDeptVo;
import com.belrebex.qoffice.biz.reportform.model.ReportMapper;
import com.belrebex.qoffice.biz.reportform.model.ReportTypeVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ReportRepositoryImpl implements ReportRepository {

    private static ReportRepositoryImpl instance;

    private ReportRepositoryImpl() {
    }

    public static ReportRepositoryImpl getInstance() {
        if (instance == null) {
            synchronized (ReportRepositoryImpl.class) {
                if (instance == null) {
                    instance = new ReportRepositoryImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<List<ReportDeptVo>> getReportDepts(int reportType) {
        // The organization is read when this method is called, not when the Observable is
        // subscribed.
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return ReportRemoteDataSource.getInstance().getReportDepts(orgId, reportType).map(datas -> {
            List<ReportDeptVo> vos = ReportMapper.INSTANCE.acesToVos(datas);
            for (ReportDeptVo vo : vos) {
                // A null type list is replaced with an empty one so that the insert below cannot
                // fail.
                if (vo.getTypeList() == null) {
                    vo.setTypeList(new ArrayList<>());
                }
                //默认添加全部报表
                vo.getTypeList().add(0, new ReportTypeVo(0, "全部报表"));
            }
            // Each department's types now start with the all-reports entry with id 0, so types [A,
            // B] become [全部报表, A, B].
            return vos;
        });
    }

    @Override
    public Observable<ReportDataListVo> getReportDataList(long deptId, long reportDate, int reportType, long lastReportId) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        ReportDataQuery query = new ReportDataQuery();
        query.setOrgId(orgId);
        query.setDeptId(deptId);
        query.setLastReportId(lastReportId);
        // Paging uses lastReportId with a fixed page size of 20.
        query.setPageSize(20);
        query.setReportDate(reportDate);
        query.setReportType(reportType);
        return ReportRemoteDataSource.getInstance().getReportDataList2(query).map(data -> {
            return ReportMapper.INSTANCE.aceToVo(data);
        });
    }

    @Override
    public Observable<List<TopicData>> getTopics(long deptId, int reportType, long lastReportId) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        ReportDataQuery query = new ReportDataQuery();
        query.setOrgId(orgId);
        query.setDeptId(deptId);
        query.setLastReportId(lastReportId);
        // Unlike getReportDataList, this query sets no report date.
        query.setPageSize(20);
        query.setReportType(reportType);
        return ReportRemoteDataSource.getInstance().getTopicList2(query);
    }

    @Override
    public Observable<Triplet<List<List<String>>, List<ChartValue>, String>> getChartData(long orgId, long topicId) {
        // Here orgId comes from the caller rather than from LoginDataManager.
        return ReportRemoteDataSource.getInstance().getReportDetail2(orgId, topicId).map(detailMap -> {
            return ReportMapper.INSTANCE.aceToVo(detailMap);
        });
    }
}
