/*
 * Fills one shared card layout for three kinds of chat message: mail, log and system messages. The
 * constructor looks up the views once. bind then tags the root with the message, wires the given
 * MessageViewHolder as its click and long-click listener, picks the background from isNeedBack and
 * runs each instanceof branch that matches. Each branch sets the visibility of the body, the
 * content list and the bottom bar that it relies on. A message of none of the three kinds only
 * gets the tag, the listeners and the background.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemVo;
import com.belrebex.uban.R;

/**
 * @description 邮件 日志 系统消息
 */
public class MailContentHolder {

    /**
     * Outer card view; it gets the bound message as its tag, the listeners and the background
     * chosen from isNeedBack.
     */
    private View rootView;

    private TextView typeText;

    private TextView titleText;

    private TextView senderText;

    private TextView dateText;

    private TextView bodyText;

    /**
     * Holds one inflated chat_map_item row per text line of a log or system message; those
     * branches empty it before refilling so rows do not build up across binds.
     */
    private LinearLayout contentLayout;

    private View dividerView;

    private View detailView;

    private View bottomView;

    /**
     * Looks each view up by id in the inflated message layout; the divide and bottom ids come from
     * other modules' R classes, and findViewById returns null for any id the layout lacks.
     */
    public MailContentHolder(View layout) {
        rootView = layout.findViewById(R.id.message_mail_root);
        typeText = (TextView) layout.findViewById(R.id.message_type);
        titleText = (TextView) layout.findViewById(R.id.email_title);
        senderText = (TextView) layout.findViewById(R.id.email_from);
        contentLayout = (LinearLayout) layout.findViewById(R.id.message_content);
        dateText = (TextView) layout.findViewById(R.id.email_date);
        bodyText = (TextView) layout.findViewById(R.id.email_content);
        dividerView = layout.findViewById(com.belrebex.base.R.id.divide);
        detailView = layout.findViewById(R.id.look_detail);
        bottomView = layout.findViewById(com.happly.link.R.id.bottom);
    }

    /**
     * listener is used three ways: as the click listener, as the source of the long-click listener
     * and for the context used to inflate rows, so its fields must be ready before bind runs.
     */
    protected void bind(MessageVo messageVo, MessageViewHolder listener) {
        rootView.setTag(messageVo);
        rootView.setOnClickListener(listener);
        rootView.setOnLongClickListener(listener.longClickListener);

        if(messageVo.isNeedBack){
            rootView.setBackgroundResource(R.drawable.chat_bar_needback_shape);
        }else{
            rootView.setBackgroundResource(R.drawable.chat_bar_shape);
        }
        // Mail: the title comes from the message's own content, while body, sender and date come
        // from mMailVo; when mMailVo is null those three views are left as the previous bind set
        // them.
        if (messageVo instanceof MailMessageVo) {
            MailMessageVo mailMessageVo = (MailMessageVo) messageVo;
            typeText.setText(rootView.getResources().getString(com.belrebex.base.R.string.mail));
            contentLayout.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            titleText.setText(mailMessageVo.getContent());
            MailVo vo = mailMessageVo.mMailVo;
            if (vo != null) {
                if (!TextUtils.isEmpty(vo.getContent())) {
                    bodyText.setVisibility(View.VISIBLE);
                    bodyText.setText(vo.getContent());
                } else {
                    bodyText.setVisibility(View.GONE);
                }
                // A null or empty sender is written as an empty string, so the field is cleared
                // rather than hidden.
                senderText.setText(!TextUtils.isEmpty(vo.getSender()) ? vo.getSender() : "");
                dateText.setText(DateUtils.formatTime(vo.getSendTime()));
            }
        }
        // Log: the body is hidden, the type label shows getBizName, and each string in
        // logVo.getContent() becomes a row.
        if (messageVo instanceof LogMessageVo) {
            bodyText.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
            LogMessageVo logMessageVo = (LogMessageVo) messageVo;
            contentLayout.removeAllViews();
            if (logMessageVo.logVo != null) {
                // mutate() gives this label its own copy of the background drawable, so tinting it
                // does not recolor other views sharing that drawable; the cast expects a
                // GradientDrawable, and the color string must be in a form Color.parseColor
                // accepts, such as #FF8800.
                if (!TextUtils.isEmpty(logMessageVo.logVo.getColor()))
                    ((GradientDrawable) typeText.getBackground().mutate()).setColor(Color.parseColor(logMessageVo.logVo.getColor()));
                MessageViewHolder.setTextOrHide(titleText, logMessageVo.logVo.getTitle());
                MessageViewHolder.setTextOrHide(senderText, logMessageVo.logVo.getName());
                // A null or empty list hides contentLayout; otherwise rows are added in list
                // order, so three strings give three rows.
                if (logMessageVo.logVo.getContent() != null && logMessageVo.logVo.getContent().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    for (String text : logMessageVo.logVo.getContent()) {
                        View view = View.inflate(listener.context, R.layout.chat_map_item, null);
                        TextView textView = (TextView) view.findViewById(R.id.chat_textview);
                        textView.setText(text);
                        contentLayout.addView(view);
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                }

                String time = DateUtils.formatTime(logMessageVo.logVo.getTime());
                MessageViewHolder.setTextOrHide(dateText, time);
                typeText.setText(logMessageVo.logVo.getBizName());

            }
        }
        // System: there is no bottom bar, and whether the card responds to taps depends on
        // getAction.
        if (messageVo instanceof NewSystemMessageVo) {
            bottomView.setVisibility(View.GONE);
            NewSystemVo vo = ((NewSystemMessageVo) messageVo).systemVo;
            contentLayout.removeAllViews();

            if (vo != null) {
                if (!TextUtils.isEmpty(vo.getColor()))
                    ((GradientDrawable) typeText.getBackground().mutate()).setColor(Color.parseColor(vo.getColor()));

                // An empty action drops the click listener and hides the divider and detail link;
                // a non-empty one sets the listener again, because an earlier bind of this view
                // may have removed it.
                if (TextUtils.isEmpty(vo.getAction())) {
                    rootView.setOnClickListener(null);
                    dividerView.setVisibility(View.GONE);
                    detailView.setVisibility(View.GONE);
                } else {
                    rootView.setOnClickListener(listener);
                    dividerView.setVisibility(View.VISIBLE);
                    detailView.setVisibility(View.VISIBLE);
                }

                // Only this branch fixes the type label height, at 15dp converted to pixels for
                // the screen.
                ViewGroup.LayoutParams params = typeText.getLayoutParams();
                params.height = DensityUtils.dip2px(typeText.getContext(), 15.0F);
                typeText.setLayoutParams(params);
                MessageViewHolder.setTextOrHide(titleText, vo.getTitle());
                MessageViewHolder.setTextOrHide(bodyText, vo.getContent());
                // Gray, unlimited-line body text lets the full system content show; the other
                // branches do not change these settings.
                bodyText.setTextColor(rootView.getResources().getColor(R.color.c_gray4));
                bodyText.setMaxLines(Integer.MAX_VALUE);

                // Desc lines become rows exactly as log content does; a null or empty list hides
                // the container.
                if (vo.getDesc() != null && vo.getDesc().size() > 0) {
                    contentLayout.setVisibility(View.VISIBLE);
                    for (String content : vo.getDesc()) {
                        View view = View.inflate(listener.context, R.layout.chat_map_item, null);
                        TextView textView = (TextView) view.findViewById(R.id.chat_textview);
                        textView.setText(content);
                        contentLayout.addView(view);
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                }

            }

        }
    }

}
