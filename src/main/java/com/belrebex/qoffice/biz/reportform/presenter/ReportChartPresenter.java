/*
 * Drives the chart detail screen: it loads the chart table and its comments, deletes comments, and
 * hands each result to the attached ReportChartView. Each request goes through the inherited
 * subscribe with a callback. Every failure is mapped by ErrorMapper into a message for showError.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.model.Triplet;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.qoffice.biz.comment.CommentManager;
import com.belrebex.qoffice.biz.reportform.a.ReportRepository;
import com.belrebex.qoffice.biz.reportform.a.ReportRepositoryImpl;
import com.belrebex.qoffice.biz.reportform.model.ChartValue;

import java.util.List;

public class ReportChartPresenter extends RequestPresenter<ReportChartView> {
    private ReportRepository repository = ReportRepositoryImpl.getInstance();

    /**
     * Asks the repository for the chart of one report on one date. The Triplet reaches the view
     * unchanged, holding raw rows, chart series and a title.
     */
    public void loadChart(long reportId, long date) {
        subscribe(repository.getChartData(reportId, date), new ResultCallback<Triplet<List<List<String>>, List<ChartValue>, String>>() {
            @Override
            public void onSuccess(Triplet<List<List<String>>, List<ChartValue>, String> data) {
                getView().showChart(data);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, msg) -> getView().showError(msg));
            }
        });
    }

    /**
     * Fetches the comment list for id. isFresh plays no part in the request and is only handed
     * back to showComments with the result. This call passes false as an extra subscribe argument,
     * unlike the other requests here.
     */
    public void loadComments(String id, final boolean isFresh) {
        subscribe(CommentManager.getInstance().getCommentList2(id, 12, true), new ResultCallback<List<CommentInfo>>() {
            @Override
            public void onSuccess(List<CommentInfo> commentInfos) {
                getView().showComments(commentInfos, isFresh);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, msg) -> getView().showError(msg));
            }
        }, false);
    }

    /**
     * Sends delComment2 for the given comment, using the same value 12 as loadComments. On success
     * it reports position and commentInfo back through showCommentUpdated.
     */
    public void updateComment(String id, final CommentInfo commentInfo, final int position) {
        subscribe(CommentManager.getInstance().delComment2(id, 12, commentInfo.getCommentId()), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                getView().showCommentUpdated(position, commentInfo);
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, msg) -> getView().showError(msg));
            }
        });
    }
}
