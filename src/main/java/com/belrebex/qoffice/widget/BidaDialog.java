/*
 * Shows a non-cancelable dialog for one incoming chat message, followed by its send time and a
 * text preview. A one-to-one message shows the sender's avatar and name; otherwise the group's
 * avatar and name are shown with the sender as a prefix. Taps on confirm and ignore go to the
 * ActionListener set by the caller. The dialog never calls dismiss itself. Views are bound in
 * onCreate, so they exist only after it runs.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * 必答dialog
 */
public class BidaDialog extends Dialog {

    private MessageVo message;

    /**
     * 1 selects the single-user layout; any other value selects the group layout.
     */
    private int type;

    @BindView(R.id.avatar)
    AvatarImageView mAvatar;

    @BindView(R.id.group_avatar)
    GroupAvatarItemView mGroupAvatar;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.content)
    TextView mContent;

    @BindView(R.id.title_text)
    TextView mTitleText;

    @BindView(R.id.title_icon)
    TextView mTitleIcon;

    @BindView(R.id.time)
    TextView mTime;

    @BindView(R.id.cancel_tv)
    TextView mCancelView;

    @BindView(R.id.confirm_tv)
    TextView mConformView;

    /**
     * May stay null, in which case both confirm and close do nothing.
     */
    ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public BidaDialog(Activity context, MessageVo message, int type) {
        super(context, R.style.dialog_transparent);
        this.message = message;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The back button and outside taps cannot close the dialog; only the listener's handling
        // of confirm or close can.
        setCancelable(false);
        setContentView(R.layout.dialog_bida);
        ButterKnife.bind(this);

        String name = "";
        if (type == 1) {
            mAvatar.setVisibility(View.VISIBLE);
            mAvatar.setCurrentOrgNameAvatar(message.getName(), message.sendId);
            mTitle.setText(message.getName());

        } else {
            mGroupAvatar.setVisibility(View.VISIBLE);
            // The group is looked up by the message's cid. When none is found, the group avatar
            // view is shown without setAvatar, and the title keeps its layout text.
            GroupVo group = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(message.cid));
            if(group != null){
                mGroupAvatar.setAvatar(group);
                mTitle.setText(group.name);
            }
            // Group previews start with the sender's name followed by ": ".
            name = message.getName()+": ";
        }
        mTime.setText(DateFormatter.formatDateWithWeekTime(message.sendTime));

        // Message type 1 appends the text content and type 3 appends a voice-message label. Any
        // other type shows only the prefix, which is empty for a one-to-one message.
        String content = name;
        if (message.getType() == 1) {
            content = name + message.content;
        } else if (message.getType() == 3) {
            content = name + "[语音消息]";
        }
        mContent.setText(content);
        mConformView.setText(R.string.reply);
        mCancelView.setText(R.string.mail_dialog_ignore);
        mTitleIcon.setText(R.string.icon_font_bidaxiaoxi_mian);
        mTitleText.setText(R.string.chat_bida);
    }

    /**
     * Both the confirm button and the whole message area count as confirm.
     */
    @OnClick({R.id.confirm_tv, R.id.bida_layout})
    void confirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick(R.id.cancel_tv)
    void close() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Callbacks for the two actions; since the dialog never dismisses itself, implementers decide
     * when it closes.
     */
    public interface ActionListener{
        void onConfirm();
        void onClose();
    }
}
