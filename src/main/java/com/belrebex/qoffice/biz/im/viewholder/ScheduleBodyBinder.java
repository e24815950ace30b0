/*
 * Fills the body of a schedule message bubble and is shared by the sending and receiving holders.
 * bindViews looks up every view from an inflated layout and must run before bindData. bindData
 * acts only on a ScheduleMessageVo: it tags and wires the root and picks the bubble shape from
 * isNeedBack. It then fills type label, content, sender, time and the optional voice player from
 * the message and its ImScheduleVo, and rebuilds the list of content rows.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.uban.R;

public class ScheduleBodyBinder{

    private RecordProgressView voiceView;
    private View recordBackground;
    private TextView contentText,fromText,typeText,timeText;
    private View scheduleRoot;
    private LinearLayout contentLayout;

    public void bindViews(View convertView) {
        scheduleRoot= convertView.findViewById(R.id.message_schedule_root);
        voiceView = (RecordProgressView) convertView.findViewById(R.id.voice_bg);
        recordBackground= convertView.findViewById(R.id.record_background);
        contentText= (TextView) convertView.findViewById(R.id.schedule_content);
        fromText= (TextView) convertView.findViewById(R.id.schedule_from);
        timeText= (TextView) convertView.findViewById(R.id.schedule_time);
        typeText= (TextView) convertView.findViewById(R.id.message_type);
        contentLayout= (LinearLayout) convertView.findViewById(R.id.message_content);
    }

    /**
     * Only the root gets the click and long-click listeners; recordBackground gets just the tag.
     */
    protected void bindData(Context context, final MessageVo messageVo,View.OnClickListener listener,View.OnLongClickListener onLongClickListener) {
        if (messageVo instanceof ScheduleMessageVo) {
            ScheduleMessageVo scheduleMessageVo = (ScheduleMessageVo) messageVo;
            scheduleRoot.setTag(messageVo);
            scheduleRoot.setOnClickListener(listener);
            recordBackground.setTag(messageVo);
            scheduleRoot.setOnLongClickListener(onLongClickListener);
            scheduleRoot.setBackgroundResource(messageVo.isNeedBack?R.drawable.chat_bar_needback_shape:R.drawable.chat_bar_shape);
            voiceView.setDeleteViewVisible(false);
            if (messageVo.type == 17){ // 老日程
                typeText.setText(AppContext.getInstance().getString(com.belrebex.base.R.string.schedule_old));
                // 需要设置content
                    if (!TextUtils.isEmpty(messageVo.getContent())){
                        contentText.setText(EmojiTextUtils.replaceEmoji(context,messageVo.getContent()));
                        contentText.setVisibility(View.VISIBLE);
                    }else {
                        contentText.setVisibility(View.GONE);
                    }
            }
            ImScheduleVo scheduleVo = scheduleMessageVo.scheduleVo;
            if (scheduleVo != null) {
                // For type 27 the content text comes from the schedule title rather than the
                // message content, and an empty title hides the view.
                if (messageVo.type == 27) {
                    if (!TextUtils.isEmpty(scheduleVo.getTitle())){
                        contentText.setText(scheduleVo.getTitle());
                        contentText.setVisibility(View.VISIBLE);
                    }else {
                        contentText.setVisibility(View.GONE);
                    }
                }
                // mutate gives this view its own drawable state, so the new color does not tint
                // other views that share the same background resource. Color.parseColor takes
                // forms such as #RRGGBB and throws IllegalArgumentException on a string it cannot
                // parse. The cast needs the type label's background to be a GradientDrawable.
                if (!TextUtils.isEmpty(scheduleVo.getColor())){
                    GradientDrawable background = (GradientDrawable)typeText.getBackground().mutate();
                    background.setColor(Color.parseColor(scheduleVo.getColor()));
                }
                // Biz name and sender name overwrite their text only when non-empty; a biz name
                // replaces the type-17 label set above.
                if (!TextUtils.isEmpty(scheduleVo.getBizName())){
                    typeText.setText(scheduleVo.getBizName());
                }
                if (!TextUtils.isEmpty(scheduleVo.getName())){
                    fromText.setText(scheduleVo.getName());
                }
                timeText.setText(DateUtils.formatTime(scheduleVo.getTime()));
                String audioUrl = scheduleMessageVo.scheduleVo.getAudioUrl();
                // The voice view is hidden when the URL is empty; otherwise reset is called, then
                // setAudio gets the URL, duration and voice from scheduleVo.
                if (TextUtils.isEmpty(audioUrl)) {
                    voiceView.setVisibility(View.GONE);
                } else {
                    voiceView.setVisibility(View.VISIBLE);
                    voiceView.reset();
                    voiceView.setAudio(audioUrl,scheduleMessageVo.scheduleVo.getDuration(),scheduleMessageVo.scheduleVo.getVoice());
                }

                // Content rows are rebuilt on every bind: removeAllViews drops rows from an
                // earlier bind, then one chat_map_item row is inflated per string, so a list of
                // three strings gives exactly three rows. A null or empty list hides the layout.
                if (scheduleVo.getContent() != null && scheduleVo.getContent().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.removeAllViews();
                    for (String item : scheduleVo.getContent()) {
                        View viewItem = View.inflate(scheduleRoot.getContext(), R.layout.chat_map_item, null);
                        TextView textview = (TextView) viewItem.findViewById(R.id.chat_textview);
                        textview.setText(item);
                        contentLayout.addView(viewItem);
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                }
            }

        }
    }

}
