/*
 * Decodes a topic-list response for a subclass: __process creates an empty TopicData list and a
 * ReportResult, has ChartReportClient.__unpackGetTopicList fill both from the response node, then
 * passes the return code and both objects to process.
 */
package com.belrebex.protocol.chartreport;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetTopicListCallback implements ResponseProcessor { 
@Override
public void __process(ResponseNode responseNode) {
ArrayList<TopicData> list = new ArrayList<TopicData>();
ReportResult r = new ReportResult();



int ret_ = ChartReportClient.__unpackGetTopicList(responseNode, list, r);





process(ret_, list, r);



}
    
    protected abstract void process(int ret, ArrayList<TopicData> list, ReportResult r );


}
