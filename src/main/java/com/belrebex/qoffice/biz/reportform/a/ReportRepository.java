package com.belrebex.qoffice.biz.reportform.a;

import com.belrebex.core.model.Triplet;
import com.belrebex.protocol.chartreport.TopicData;
import com.belrebex.qoffice.biz.reportform.model.ChartValue;
import com.belrebex.qoffice.biz.reportform.model.ReportDataListVo;
import com.belrebex.qoffice.biz.reportform.model.ReportDeptVo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 工作报表
 */
public interface ReportRepository {

    /**
     * 获取报表部门列表
     */
    Observable<List<ReportDeptVo>> getReportDepts(int reportType);

    /**
     * 获取主题列表
     */
    Observable<List<TopicData>> getTopics(long deptId, int reportType, long lastReportId);

    /**
     * 获取图形数据
     */
    Observable<Triplet<List<List<String>>, List<ChartValue>, String>> getChartData(long orgId, long topicId);

    /**
     * 获取填报数据
     */
    Observable<ReportDataListVo> getReportDataList(long deptId, long reportDate, int reportType, long lastReportId);
}
