/*
 * Receive-side vote row. For a VoteMessageVo, the bubble is tagged and given click and long-click
 * handlers. The title comes from content, and the sender and deadline come from imVoteVo.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.uban.R;

public class ReceiveVoteHolder extends BaseReceiveHolder {
    private TextView titleView;

    private TextView fromView;

    private TextView dateView;

    private View messageView;

    public ReceiveVoteHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        // initViews binds the shared base views before the vote-specific lookups.
        View view = View.inflate(context, R.layout.chat_receive_vote, null);
        initViews(view);
        messageView = view.findViewById(R.id.message_receive_vote);
        titleView = (TextView) view.findViewById(R.id.vote_title);
        fromView = (TextView) view.findViewById(R.id.vote_from);
        dateView = (TextView) view.findViewById(R.id.vote_date);
        return view;
    }

    @Override
    protected void bindContent(final int position, final MessageVo vo) {
        super.bindContent(position, vo);

        if (vo instanceof VoteMessageVo) {
            VoteMessageVo voteMessageVo = (VoteMessageVo) vo;
            // 投票布局
            messageView.setTag(voteMessageVo);
            messageView.setOnClickListener(this);
            messageView.setOnLongClickListener(longClickListener);
            // isNeedBack selects chat_bar_needback_shape, otherwise chat_bar_shape; setting one on
            // every bind keeps a recycled bubble from keeping the other.
            if (vo.isNeedBack) {
                messageView.setBackgroundResource(R.drawable.chat_bar_needback_shape);
            } else {
                messageView.setBackgroundResource(R.drawable.chat_bar_shape);
            }

            setTextOrHide(titleView, voteMessageVo.content);

            if (voteMessageVo.imVoteVo != null) {
                setTextOrHide(fromView, voteMessageVo.imVoteVo.getSendName());
                // The vote_deadline string resource is formatted with getTime() as its argument.
                String time = context.getString(com.belrebex.base.R.string.vote_deadline, voteMessageVo.imVoteVo.getTime());
                setTextOrHide(dateView, time);
            } else {
                // With no imVoteVo, both the sender and the deadline lines are hidden instead of
                // filled.
                fromView.setVisibility(View.GONE);
                dateView.setVisibility(View.GONE);
            }
        }
    }
}
