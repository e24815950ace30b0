/*
 * Fills the top of a vote detail page from a VoteVo: creator name and avatar, creation time,
 * subject, counts, choice type and a status label. setData writes the texts and click handlers,
 * then calls setType. setType picks the type label, decides whether the cast count is visible and
 * sets the status text and color from VoteStateResolver. The constructor runs initView, so every
 * field is found before setData uses it.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.vote.ActVoteMember;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.state.VoteStateResolver;

public class VoteDetailHeader extends LinearLayout {

    private Activity activity;
    TextView nameView;
    TextView createTimeView;
    TextView subjectView;
    TextView castSizeView;
    TextView typeView;
    TextView memberSizeView;
    TextView statusView;
    LinearLayout memberLayout;
    AvatarImageView memberAvatar;

    public VoteDetailHeader(Activity context) {
        super(context);
        this.activity = context;
        initView();
    }

    public void setData(VoteVo vo) {
        createTimeView.setText(activity.getString(R.string.vote_create_time1, DateUtils.DateFormats(vo.createdTime)));
        // Tapping the member row opens ActVoteMember for this vote, passing the voter count cast
        // to int and the isSelf flag, both read from vo at tap time.
        memberLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActVoteMember.start(activity, vo.voteId, -1, (int) vo.voterCounts, vo.isSelf());
            }
        });
        memberAvatar.setCurrentOrgNameAvatar(vo.userName, vo.userId);
        // The empty handler makes the avatar clickable, so taps on it are consumed and do nothing.
        memberAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The cast-size text is formatted with attenderCounts then voterCounts; setType decides
        // whether it is shown.
        castSizeView.setText(activity.getString(R.string.vote_member_cast_size, vo.attenderCounts, vo.voterCounts));
        subjectView.setText(vo.subject);
        // A long press copies the subject and shows a toast. Returning true marks the long click
        // as handled.
        subjectView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyToClipboard(vo.subject);
                ToastUtils.showToastResource(activity, R.string.copy_success);
                return true;
            }
        });
        nameView.setText(vo.userName);
        memberSizeView.setText(activity.getString(R.string.vote_member_size, vo.attenderCounts));
        setType(vo);
    }

    /**
     * Inflated with a null parent, so the root's layout_ attributes are not applied before the
     * view is added here.
     */
    private void initView() {
        View view = LayoutInflater.from(activity).inflate(com.belrebex.uban.R.layout.activity_vote_detail_header,null);
        nameView = view.findViewById(com.belrebex.uban.R.id.name);
        createTimeView = view.findViewById(com.belrebex.uban.R.id.create_time);
        subjectView = view.findViewById(com.happly.link.R.id.title);
        castSizeView = view.findViewById(com.belrebex.uban.R.id.cast_size);
        memberSizeView = view.findViewById(R.id.vote_member_size);
        memberLayout = view.findViewById(com.belrebex.uban.R.id.show_member);
        memberAvatar = view.findViewById(com.belrebex.uban.R.id.member_avatar);
        typeView = view.findViewById(com.belrebex.uban.R.id.type);
        statusView = view.findViewById(com.belrebex.uban.R.id.status);
        addView(view);
    }

    /**
     * The label compares optCanBeSelected with the option count. A value of 1 gives single choice,
     * and a value strictly between 1 and voteOptions.size() gives vote_multiple_choice with that
     * number. Anything else, including a value equal to the size or 0, gives
     * vote_multiple_choice2. With 5 options, 3 yields format(3) and 5 yields multiple_choice2.
     * Anonymous votes get the hide-name string appended in parentheses.
     */
    private void setType(VoteVo vo) {
        String selectType = null;
        if (vo.optCanBeSelected == 1) {
            selectType = activity.getString(R.string.vote_single_choice);
        } else if (1 < vo.optCanBeSelected && vo.optCanBeSelected < vo.voteOptions.size()) {
            selectType = activity.getString(R.string.vote_multiple_choice, vo.optCanBeSelected);
        } else {
            selectType = activity.getString(R.string.vote_multiple_choice2);
        }
        if (vo.isAnonymous) {
            selectType += "(" + activity.getString(R.string.vote_hide_name) +")";
        }
        typeView.setText(selectType);
        // When isRsltShownAtd is set and voteStatus is not 1, the cast count is hidden for
        // everyone. In every other case it shows for isSelf or when isResultShown.
        if (vo.isRsltShownAtd) {
            if (vo.voteStatus != 1) {
                castSizeView.setVisibility(View.GONE);
            } else {
                if (vo.isSelf()){
                    castSizeView.setVisibility(VISIBLE);
                } else {
                    if (vo.isResultShown){
                        castSizeView.setVisibility(VISIBLE);
                    } else {
                        castSizeView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (vo.isSelf()){
                castSizeView.setVisibility(VISIBLE);
            } else {
                if (vo.isResultShown){
                    castSizeView.setVisibility(VISIBLE);
                } else {
                    castSizeView.setVisibility(View.GONE);
                }
            }
        }
        // Codes 2 and 6 share the not-voted text. Codes 1, 2 and 6 use c_success, while 5 and 3
        // use c_gray4. Any other code leaves statusView's previous text and color.
        int voteStatus = VoteStateResolver.resolveState(vo);
        switch (voteStatus) {
            case 2:
            case 6:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_unvote));
                statusView.setTextColor(activity.getResources().getColor(R.color.c_success));
                break;
            case 1:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_processing));
                statusView.setTextColor(activity.getResources().getColor(R.color.c_success));
                break;
            case 5:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_have_vote));
                statusView.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                break;
            case 3:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_over));
                statusView.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                break;
        }

    }
}
