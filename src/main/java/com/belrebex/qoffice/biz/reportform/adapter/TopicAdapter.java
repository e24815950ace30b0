/*
 * Lists topic entries in a RecyclerView, each with a title, an optional description, department
 * and image, and a date header that appears only on the first item of each date. bind receives the
 * position because the header decision compares the item with the previous entry in the adapter's
 * list. Tapping a row opens the topic's address in CommonWebViewActivity when the topic has one.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.protocol.chartreport.TopicData;
import com.belrebex.uban.R;

import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.FormHolder> {
    /**
     * Kept as passed in and read directly by FormHolder for the previous-item date check. A null
     * list counts as zero items.
     */
    private List<TopicData> topics;

    private Context context;

    public TopicAdapter(Context context, List<TopicData> topics) {
        this.topics = topics;
        this.context = context;
    }

    @Override
    public FormHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FormHolder(LayoutInflater.from(context).inflate(R.layout.topic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FormHolder holder, int position) {
        holder.bind(position,topics.get(position));
    }

    @Override
    public int getItemCount() {
        if (topics == null) return 0;
        return topics.size();
    }

    /**
     * An inner class, not a static one, so bind can reach the enclosing adapter's topics and
     * context.
     */
    class FormHolder extends RecyclerView.ViewHolder {
        public FormHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.topic_layout)
        View root;
        @BindView(com.happly.link.R.id.title)
        TextView title;
        @BindView(R.id.department)
        TextView department;
        @BindView(com.happly.link.R.id.content)
        TextView desc;
        @BindView(com.happly.link.R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.timestamp)
        TextView time;

        public void bind(int position,TopicData data) {
            title.setText(data.getTopicTitle());
            // Each optional view is set to visible or gone on every bind, so a recycled row does
            // not show the description, department or image of an earlier item.
            if(!TextUtils.isEmpty(data.getDesc())){
                desc.setVisibility(View.VISIBLE);
                desc.setText(data.getDesc());
            }else {
                desc.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getDeptName())){
                department.setVisibility(View.VISIBLE);
                department.setText(data.getDeptName());
            }else {
                department.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getImgUrl())){
                image.setVisibility(View.VISIBLE);
                image.setImageURI(data.getImgUrl());
            }else {
                image.setVisibility(View.GONE);
            }

            // the date header is shown only where the date differs from the previous item
            if(position==0){
                time.setText(DateUtils.formatDate(data.getReportDate()));
                time.setVisibility(View.VISIBLE);
            }else if(data.getReportDate() == topics.get(position-1).getReportDate()){
                time.setVisibility(View.GONE);
            }else {
                time.setText(DateUtils.formatDate(data.getReportDate()));
                time.setVisibility(View.VISIBLE);
            }

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = data.getAddressUrl();
                    // A row without an address URL still takes the click but does nothing.
                    if(!TextUtils.isEmpty(url)) {
                        CommonWebViewActivity.start(context, url);
                    }
                }
            });
        }

    }

}
