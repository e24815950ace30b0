/*
 * Callbacks that the chart presenter uses to deliver chart data, comment lists and comment changes
 * to the screen.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.core.model.Triplet;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.qoffice.biz.reportform.model.ChartValue;

import java.util.List;

public interface ReportChartView extends LoadingView {
    /**
     * The triplet holds all table rows, the chart series and the title.
     */
    void showChart(Triplet<List<List<String>>, List<ChartValue>, String> triplet);
    void showComments(List<CommentInfo> commentInfos, boolean isFresh);
    void showCommentUpdated(int position, CommentInfo commentInfo);
}
