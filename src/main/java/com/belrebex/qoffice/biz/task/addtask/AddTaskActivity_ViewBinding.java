/*
 * Wires AddTaskActivity to its layout. The constructor looks up each view in the source hierarchy,
 * stores typed references into the activity's fields and attaches click listeners that forward to
 * the activity's handler methods; unbind reverses all of this. Views that carry a listener are
 * also kept in this object's own fields, because unbind still needs them to detach listeners after
 * the activity's fields are nulled. The constructor must run before unbind, and unbind may run
 * only once per instance.
 */
package com.belrebex.qoffice.biz.task.addtask;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class AddTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private AddTaskActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove it;
     * views bound only to activity fields are not kept here.
     */
    private View iconStarView;
    private View remindTimeView;
    private View noneDeadlineView;
    private View finishView;
    private View backView;
    private View contentView;
    private View headUserView;
    private View attendMemberView;
    private View deadlineView;

    /**
     * Every lookup is required: a missing id makes the ButterKnife utility throw with the field or
     * method named in the description string, so the layout must contain all of these ids.
     */
    public AddTaskActivity_ViewBinding(final AddTaskActivity target, View source) {
        this.target = target;

        View view;
        target.mTvParentTask = Utils.findRequiredViewAsType(source, R.id.tv_parent_task, "field 'mTvParentTask'", TextView.class);
        target.mEditTask = Utils.findRequiredViewAsType(source, R.id.edit_task, "field 'mEditTask'", EditText.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'mTextCount'", TextView.class);
        target.mImgHeadUser = Utils.findRequiredViewAsType(source, R.id.img_head_user, "field 'mImgHeadUser'", AvatarImageView.class);
        target.mImgAttender1 = Utils.findRequiredViewAsType(source, R.id.img_attender1, "field 'mImgAttender1'", AvatarImageView.class);
        target.mImgAttender2 = Utils.findRequiredViewAsType(source, R.id.img_attender2, "field 'mImgAttender2'", AvatarImageView.class);
        target.mImgAttender3 = Utils.findRequiredViewAsType(source, R.id.img_attender3, "field 'mImgAttender3'", AvatarImageView.class);
        target.mTvEllipsis = Utils.findRequiredViewAsType(source, R.id.tv_ellipsis, "field 'mTvEllipsis'", TextView.class);
        target.mTvAttenderCount = Utils.findRequiredViewAsType(source, R.id.tv_attender_count, "field 'mTvAttenderCount'", TextView.class);
        target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
        // Views that are both stored and clickable are found as a plain View first and then cast
        // to the field's type, so one lookup serves the field, the saved reference and the
        // listener.
        view = Utils.findRequiredView(source, R.id.icon_star, "field 'mIconStar' and method 'onClickStar'");
        target.mIconStar = Utils.castView(view, R.id.icon_star, "field 'mIconStar'", FontIcon.class);
        iconStarView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them,
        // so a fast double tap runs onClickStar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStar();
            }
        });
        target.mTvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'mTvRemindTime'", TextView.class);
        // This id comes from a different package's R class, so it resolves only if the inflated
        // layout includes the view defined there.
        target.tittleTV = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'tittleTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_remind_time, "field 'mRlRemindTime' and method 'onSelectRemindTime'");
        target.mRlRemindTime = Utils.castView(view, R.id.rl_remind_time, "field 'mRlRemindTime'", RelativeLayout.class);
        remindTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectRemindTime();
            }
        });
        // The icon_arrow_layout view is exposed to the activity as mNoneDeadline, and clicking it
        // calls onClearDeadline; the arrow icon bound next gets no listener.
        view = Utils.findRequiredView(source, R.id.icon_arrow_layout, "field 'mNoneDeadline' and method 'onClearDeadline'");
        target.mNoneDeadline = view;
        noneDeadlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearDeadline();
            }
        });
        target.mArrowDeadline = Utils.findRequiredView(source, R.id.icon_arrow_deadline, "field 'mArrowDeadline'");
        // From here on, views are bound only for their click handlers and no activity field
        // receives them, so they are reachable only through the saved references.
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFinishClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_content, "method 'handleKeyBoard'");
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleKeyBoard();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_head_user, "method 'onSelectHead'");
        headUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectHead();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_attend_member, "method 'onSelectAttenders'");
        attendMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectAttenders();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_deadline, "method 'onSelectDeadline'");
        deadlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectDeadline();
            }
        });
    }

    @Override
    public void unbind() {
        AddTaskActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails fast even if a step below throws.
        this.target = null;

        target.mTvParentTask = null;
        target.mEditTask = null;
        target.mTextCount = null;
        target.mImgHeadUser = null;
        target.mImgAttender1 = null;
        target.mImgAttender2 = null;
        target.mImgAttender3 = null;
        target.mTvEllipsis = null;
        target.mTvAttenderCount = null;
        target.mTvDeadline = null;
        target.mIconStar = null;
        target.mTvRemindTime = null;
        target.tittleTV = null;
        target.mRlRemindTime = null;
        target.mNoneDeadline = null;
        target.mArrowDeadline = null;

        // Listeners are removed so the views stop referencing the anonymous listeners, which hold
        // the activity through the captured target.
        iconStarView.setOnClickListener(null);
        iconStarView = null;
        remindTimeView.setOnClickListener(null);
        remindTimeView = null;
        noneDeadlineView.setOnClickListener(null);
        noneDeadlineView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        backView.setOnClickListener(null);
        backView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        headUserView.setOnClickListener(null);
        headUserView = null;
        attendMemberView.setOnClickListener(null);
        attendMemberView = null;
        deadlineView.setOnClickListener(null);
        deadlineView = null;
    }
}
