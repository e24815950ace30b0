/*
 * Receives the topic list that TopicPresenter loads.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.protocol.chartreport.TopicData;

import java.util.List;

public interface TopicView extends LoadingView {
    void showTopics(List<TopicData> data);
}
