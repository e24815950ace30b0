/*
 * Fills a plain list of topic search results from topic_search_item rows. Each row shows the
 * topic's title and, when present, its department, and both texts are passed to
 * CoreHelper.setBrandText together with the current keyword.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.protocol.chartreport.TopicData;
import com.belrebex.uban.R;

import java.util.List;

public class TopicSearchAdapter extends BaseListAdapter<TopicData> {
    private String keyword;

    public TopicSearchAdapter(Context mContext, List<TopicData> listData) {
        super(mContext, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; only a null one causes a new row to be
        // inflated.
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.topic_search_item, (ViewGroup) null);
        }
        TopicData topic = this.mList.get(position);
        TextView title = (TextView)ViewFinder.find(convertView, com.happly.link.R.id.title);
        title.setText(topic.getTopicTitle());
        // setText runs first, and setBrandText then receives the same text along with the keyword,
        // which stays null until setKeyword is called.
        CoreHelper.setBrandText(title,topic.getTopicTitle(),keyword);
        TextView department = (TextView)ViewFinder.find(convertView, R.id.department);
        if(!TextUtils.isEmpty(topic.getDeptName())){
            department.setVisibility(View.VISIBLE);
            department.setText(topic.getDeptName());
            CoreHelper.setBrandText(department,topic.getDeptName(),keyword);
        }else {
            department.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Only rows that getView draws after this call use the new keyword; nothing here redraws the
     * rows already shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
