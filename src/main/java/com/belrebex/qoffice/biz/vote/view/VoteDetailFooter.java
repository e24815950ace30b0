/*
 * Shows the bottom of a vote detail page: a vote button, the deadline text and two notices about
 * results. bindVote fills in the deadline, runs setStatus to choose from the VoteVo flags what is
 * visible and what the button says, and then attaches the caller's click listener to the button.
 * setCanClick lets the caller change the button's enabled state afterwards.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

public class VoteDetailFooter extends LinearLayout {
    private Context context;
    CustomizedButton voteButton;
    TextView endTimeView;
    TextView afterCastTipView;
    TextView notShowResultView;


    public VoteDetailFooter(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * With voteStatus 1, the button and tip are hidden, and only the result notice depends on
     * isResultShown. Otherwise, userStatus 1 and 2 both disable the button; they differ in its
     * text and in the non-isSelf branch. Any other userStatus leaves every view as it was. For
     * example, voteStatus 0 and userStatus 2, with isSelf false and both isResultShown and
     * isRsltShownAtd true, shows the tip with show_result_only_endover and leaves the result
     * notice unchanged.
     */
    public void setStatus(VoteVo voteVo) {
        if (voteVo.voteStatus != 1) {
            if (voteVo.userStatus == 1) {
                voteButton.setEnabled(false);
                voteButton.setText(context.getString(R.string.vote_cast));
                if (voteVo.isSelf()) {
                    if (voteVo.isResultShown) {
                        notShowResultView.setVisibility(GONE);
                    } else {
                        notShowResultView.setVisibility(VISIBLE);
                    }
                    afterCastTipView.setVisibility(GONE);
                    // For isSelf the button stays visible only when isCreatorIncluded, and it is
                    // disabled either way.
                    if (!voteVo.isCreatorIncluded()) {
                        voteButton.setVisibility(GONE);
                    } else {
                        voteButton.setVisibility(VISIBLE);
                    }
                } else {
                    // For other users the tip text depends on isRsltShownAtd. When isResultShown
                    // is false, the tip is hidden and the result notice is shown instead.
                    if (voteVo.isResultShown) {
                        if (voteVo.isRsltShownAtd) {
                            notShowResultView.setVisibility(GONE);
                            afterCastTipView.setVisibility(VISIBLE);
                            afterCastTipView.setText(context.getString(R.string.show_result_only_endover));
                        } else {
                            notShowResultView.setVisibility(GONE);
                            afterCastTipView.setVisibility(VISIBLE);
                            afterCastTipView.setText(context.getString(R.string.vote_after_cast_tip));
                        }
                    } else {
                        afterCastTipView.setVisibility(GONE);
                        notShowResultView.setVisibility(VISIBLE);
                    }
                }
            } else if (voteVo.userStatus == 2) {
                voteButton.setEnabled(false);
                voteButton.setText(context.getString(R.string.vote_have_cast));
                if (voteVo.isSelf()) {
                    if (voteVo.isResultShown) {
                        notShowResultView.setVisibility(GONE);
                    } else {
                        notShowResultView.setVisibility(VISIBLE);
                    }
                    afterCastTipView.setVisibility(GONE);
                    if (!voteVo.isCreatorIncluded()) {
                        voteButton.setVisibility(GONE);
                    } else {
                        voteButton.setVisibility(VISIBLE);
                    }
                } else {
                    if (voteVo.isResultShown) {

                        if (voteVo.isRsltShownAtd) {
                            afterCastTipView.setVisibility(VISIBLE);
                            afterCastTipView.setText(context.getString(R.string.show_result_only_endover));
                        } else {
                            afterCastTipView.setVisibility(GONE);
                            notShowResultView.setVisibility(GONE);
                        }
                    } else {
                        afterCastTipView.setVisibility(GONE);
                        notShowResultView.setVisibility(VISIBLE);
                    }
                }
            }
        } else {
            voteButton.setVisibility(GONE);
            afterCastTipView.setVisibility(GONE);
            if (voteVo.isResultShown) {
                notShowResultView.setVisibility(GONE);
            } else {
                notShowResultView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * setStatus disables the button for userStatus 1 and 2, so a value set here before the next
     * bindVote or setStatus call is overwritten by it.
     */
    public void setCanClick(boolean canClick){
        voteButton.setEnabled(canClick);
    }

    public void bindVote(VoteVo voteVo, OnClickListener onClickListener) {
        endTimeView.setText(context.getString(R.string.vote_deadline, DateUtils.DateFormats(voteVo.endTime)));
        setStatus(voteVo);
        voteButton.setOnClickListener(onClickListener);
    }

    /**
     * Inflating with a null parent drops the root's layout_ attributes before the row is added to
     * this LinearLayout. The four fields must be found here before bindVote uses them.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.activity_vote_detail_footer, null);
        voteButton = view.findViewById(com.belrebex.uban.R.id.btn_vote_cast);
        endTimeView = view.findViewById(com.belrebex.uban.R.id.end_time);
        afterCastTipView = view.findViewById(com.belrebex.uban.R.id.after_cast_tip);
        notShowResultView = view.findViewById(com.belrebex.uban.R.id.not_show_result);
        addView(view);
    }
}
