/*
 * Binds a list of announcement entities to RecyclerView rows and styles each row by its read
 * state. Every row root carries its entity as a tag and shares the single click and long-click
 * listener passed to the constructor, so those listeners find out which announcement was touched
 * by reading the view's tag. Rows are recycled, so onBindViewHolder sets every visibility and
 * colour it touches in both branches of each check; otherwise a row would keep the look of the
 * item it showed before.
 */
package com.belrebex.qoffice.biz.announcement.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.entity.OrgAnnouEntity;
import com.belrebex.core.util.DateFormatter;

import java.util.List;

/**
 * The list is held by reference, not copied, so changes the caller makes to it appear here after
 * the caller notifies the adapter.
 */
public class SignAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrgAnnouEntity> sourceData;
    private View.OnClickListener listener;
    private View.OnLongClickListener longClickListener;

    public SignAdapter(Context context, List<OrgAnnouEntity> data, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.sourceData = data;
        this.listener = listener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the layout_* attributes on the root of sign_item are
        // not applied to the new row.
        return new SignViewHolder(LayoutInflater.from(context).inflate(R.layout.sign_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SignViewHolder) {
            SignViewHolder itemHolder = (SignViewHolder) holder;
            OrgAnnouEntity entity = sourceData.get(position);
            // The shared listeners read this tag to find the announcement; it must be set again on
            // each bind because the holder may have shown another entity.
            itemHolder.itemRoot.setTag(entity);
            itemHolder.itemRoot.setOnClickListener(listener);
            itemHolder.itemRoot.setOnLongClickListener(longClickListener);
            // When getReadType() is true, the unread flag is hidden, the arrow and title image
            // flag are shown, and all text is grey; when false it is the reverse, with dark title
            // and content. Both branches set the same five colours and three visibilities.
            if (entity.getReadType()) {//已读
                itemHolder.flagView.setVisibility(View.GONE);
                itemHolder.arrowView.setVisibility(View.VISIBLE);
                itemHolder.titleImageFlag.setVisibility(View.VISIBLE);
                itemHolder.titleView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
                itemHolder.timeView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
                itemHolder.publisherView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
                itemHolder.contentView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
                itemHolder.attachmentCountView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
            } else {
                itemHolder.flagView.setVisibility(View.VISIBLE);
                itemHolder.titleImageFlag.setVisibility(View.GONE);
                itemHolder.arrowView.setVisibility(View.GONE);
                itemHolder.titleView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));
                itemHolder.timeView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                itemHolder.publisherView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                itemHolder.contentView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));
                itemHolder.attachmentCountView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            }
            itemHolder.titleView.setText(entity.getTitle());
            // The raw entity time is formatted as month, day and time by DateFormatter.
            itemHolder.timeView.setText(DateFormatter.formatMonthDayTime(entity.getTime()));
            itemHolder.publisherView.setText(entity.getPublishUser());
            // Null or empty content hides the content line, so rows without a description take no
            // extra height.
            if (TextUtils.isEmpty(entity.getContent())) {
                itemHolder.contentView.setVisibility(View.GONE);
            } else {
                itemHolder.contentView.setVisibility(View.VISIBLE);
                itemHolder.contentView.setText(entity.getContent());
            }

            // The count arrives as a string. For example, "3" parses to 3 and shows the icon and
            // the formatted text built from the original string "3". "0", "-2" or "abc" give a
            // count of 0 or less, so both views are hidden.
            if (!TextUtils.isEmpty(entity.getCount())) {
                int count = 0;
                try {
                    count = Integer.parseInt(entity.getCount());
                } catch (Throwable e) {
                    // not a number: treated as no attachments
                }
                if (count > 0) {
                    itemHolder.attachmentCountView.setVisibility(View.VISIBLE);
                    itemHolder.attachmentIcon.setVisibility(View.VISIBLE);
                    itemHolder.attachmentCountView.setText(context.getString(R.string.anno_attachment_count, entity.getCount()));
                } else {
                    itemHolder.attachmentCountView.setVisibility(View.GONE);
                    itemHolder.attachmentIcon.setVisibility(View.GONE);
                }
            } else {
                itemHolder.attachmentCountView.setVisibility(View.GONE);
                itemHolder.attachmentIcon.setVisibility(View.GONE);
            }
            // A null or empty URL shows the local ann_bg drawable. Otherwise Fresco loads the URL,
            // which also replaces any image left from a recycled row.
            if (TextUtils.isEmpty(entity.getImageUrl())) {
                itemHolder.imageView.setImageResource(R.drawable.ann_bg);
            } else {
                itemHolder.imageView.setImageURI(entity.getImageUrl());
            }
        }
    }

    @Override
    public int getItemCount() {
        // If CollectionUtils reports the list empty, the count is 0 and no rows are bound;
        // otherwise it is the list size.
        return CollectionUtils.isEmpty(sourceData) ? 0 : sourceData.size();
    }

    /**
     * Looks up each child view once per inflated row. The ids come from several R classes, so each
     * id must exist in the sign_item layout, or the field stays null and binding fails when it is
     * used.
     */
    class SignViewHolder extends RecyclerView.ViewHolder {
        View itemRoot;
        TextView titleView;
        TextView timeView;
        TextView contentView;
        TextView publisherView;
        View flagView;
        SimpleDraweeView imageView;
        View attachmentIcon;
        TextView attachmentCountView;
        View titleImageFlag;
        View arrowView;

        public SignViewHolder(View view) {
            super(view);

            itemRoot = view.findViewById(R.id.item_root);
            flagView = view.findViewById(R.id.flag);
            titleView = (TextView) view.findViewById(com.happly.link.R.id.title);
            timeView = (TextView) view.findViewById(com.happly.link.R.id.time);
            contentView = (TextView) view.findViewById(com.happly.link.R.id.content);
            publisherView = (TextView) view.findViewById(com.belrebex.uban.R.id.name);
            attachmentIcon = view.findViewById(R.id.attachment_icon);
            attachmentCountView = (TextView) view.findViewById(R.id.attachment_count);
            imageView = (SimpleDraweeView) view.findViewById(com.happly.link.R.id.image);
            titleImageFlag = view.findViewById(R.id.title_image_pressflag);
            arrowView = view.findViewById(R.id.arrow_v);
        }
    }
}
