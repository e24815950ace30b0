/*
 * Wraps the blocking ChartReportClient calls for report departments, report data, topic lists and
 * report details as RxJava Observables. Each method builds an empty result holder and a
 * ReportResult, and the client fills both. A returned status of 0 emits the filled holder once and
 * completes. Any other status errors with an AceException carrying that status and the
 * ReportResult's message. Nothing runs until subscription, and the call runs on whichever
 * scheduler the subscription uses.
 */
package com.belrebex.qoffice.biz.reportform.a;

import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.chartreport.ChartReportClient;
import com.belrebex.protocol.chartreport.ReportDataList;
import com.belrebex.protocol.chartreport.ReportDataQuery;
import com.belrebex.protocol.chartreport.ReportDept;
import com.belrebex.protocol.chartreport.ReportDetailMap;
import com.belrebex.protocol.chartreport.ReportResult;
import com.belrebex.protocol.chartreport.TopicData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ReportRemoteDataSource extends NetworkHelper {

    private static ReportRemoteDataSource instance;

    private ReportRemoteDataSource() {
    }

    /**
     * Created lazily on the first call; the second null check inside the class lock stops two
     * racing first callers from each creating an instance.
     */
    public static ReportRemoteDataSource getInstance() {
        if (instance == null) {
            synchronized (ReportRemoteDataSource.class) {
                if (instance == null) {
                    instance = new ReportRemoteDataSource();
                }
            }
        }
        return instance;
    }

    public Observable<List<ReportDept>> getReportDepts(final long orgId, final int reportType) {
        return Observable.create(emitter -> {
            // isThereInternetConnection receives the emitter; when it returns false, this lambda
            // emits nothing itself.
            if (ReportRemoteDataSource.this.isThereInternetConnection(emitter)) {
                ArrayList<ReportDept> deptList = new ArrayList<>();
                ReportResult result = new ReportResult();
                // deptList and result are output parameters filled by the client; res is the
                // status, with 0 meaning success.
                int res = ChartReportClient.get().getReportDept(orgId, reportType, deptList, result);
                if (res == 0) {
                    emitter.onNext(deptList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res, result.getErrorMsg()));
                }
            }
        });
    }

    public Observable<ReportDataList> getReportDataList2(final ReportDataQuery query) {
        return Observable.create(emitter -> {
            if (ReportRemoteDataSource.this.isThereInternetConnection(emitter)) {
                ReportDataList dataList = new ReportDataList();
                ReportResult result = new ReportResult();
                // Same pattern: dataList is filled in place, and a non-zero res becomes an
                // AceException with result's message, so res 5 gives AceException(5, message).
                int res = ChartReportClient.get().getReportDataList(query, dataList, result);
                if (res == 0) {
                    emitter.onNext(dataList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res, result.getErrorMsg()));
                }
            }
        });
    }

    public Observable<List<TopicData>> getTopicList2(final ReportDataQuery query) {
        return Observable.create(emitter -> {
            if (ReportRemoteDataSource.this.isThereInternetConnection(emitter)) {
                ArrayList<TopicData> results = new ArrayList<>();
                ReportResult result = new ReportResult();
                // results stays empty when the client adds nothing, and with res 0 that empty list
                // is still emitted as a success.
                int res = ChartReportClient.get().getTopicList(query, results, result);
                if (res == 0) {
                    emitter.onNext(results);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res, result.getErrorMsg()));
                }
            }
        });
    }

    public Observable<ReportDetailMap> getReportDetail2(final long orgId, final long topicId) {
        return Observable.create(emitter -> {
            if (ReportRemoteDataSource.this.isThereInternetConnection(emitter)) {
                ReportDetailMap detailMap = new ReportDetailMap();
                ReportResult result = new ReportResult();
                // detailMap is filled in place for the given organization and topic.
                int res = ChartReportClient.get().getReportDetail(orgId, topicId, detailMap, result);
                if (res == 0) {
                    emitter.onNext(detailMap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(res, result.getErrorMsg()));
                }
            }
        });
    }

}
