/*
 * Shows who booked a meeting room and when, in a dialog filled from one BookRoomVo. The
 * constructor only stores the booking. onCreate inflates the layout, binds the views through
 * ButterKnife, wires the clicks and then fills the views, so every bound field is set before use.
 * The contact button dismisses the dialog and opens the booker's detail page, while the
 * acknowledge button and the background only dismiss. The department line comes from the local
 * contacts database, and the purpose row is hidden when the booking has no purpose text.
 */
package com.belrebex.qoffice.biz.meetingroom.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.List;

public class BookRoomDialog extends Dialog {

    @BindView(R.id.dialog_bg)
    View dialogBg;

    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;

    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(com.belrebex.base.R.id.department_tv)
    FontIcon departmentTv;

    @BindView(com.belrebex.base.R.id.time_tv)
    TextView timeTv;

    @BindView(R.id.reason_tv)
    TextView reasonTv;

    @BindView(com.belrebex.base.R.id.know_tv)
    TextView knowTv;

    @BindView(R.id.contact_tv)
    TextView contactTv;

    @BindView(R.id.reason_layout)
    LinearLayout reasonLayout;

    /**
     * Booking shown by the dialog; both the contact click handler and bindViews dereference it, so
     * it must be non-null by the time onCreate runs.
     */
    private BookRoomVo bookRoom;

    public BookRoomDialog(Activity context, BookRoomVo bookRoom) {
        super(context, R.style.share_dialog);
        this.bookRoom = bookRoom;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_show_bookroom_info);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        bindListeners();
        bindViews();
    }

    private void bindListeners() {
        contactTv.setOnClickListener(v -> {
            dismiss();
            // Dismisses first, then opens the booker's detail page by name and uid, with an empty
            // string as the third argument and no friend source.
            PersonDetailActivity.startFromUid(getContext(), bookRoom.getUserName(), bookRoom.getUid(), "", FriendSource.SOURCE_NULL);
        });

        knowTv.setOnClickListener(v -> dismiss());
        dialogBg.setOnClickListener(v -> dismiss());
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        avatarView.setAvatar(bookRoom.getUserName(), bookRoom.getUid());
        nameTv.setText(bookRoom.getUserName());

        // A same-day booking shows the end as a time only after the full start date-time and a
        // '-'; a booking that spans days shows full date-times on both sides.
        if (DateUtils.isSameDay(bookRoom.getBeginTime(), bookRoom.getEndTime())) {
            timeTv.setText(DateUtils.formatDateTime(bookRoom.getBeginTime()) + "-" +
                    DateUtils.formatTime(bookRoom.getEndTime()));
        } else {
            timeTv.setText(DateUtils.formatDateTime(bookRoom.getBeginTime()) + "-" +
                    DateUtils.formatDateTime(bookRoom.getEndTime()));
        }

        // The uid is parsed with Long.valueOf, so a non-numeric uid throws NumberFormatException
        // here.
        List<UserVo> departs = DbManager.getInstance().getContactManager().queryUsersByOrgIdAndUid(bookRoom.getOrgId(),
                Long.valueOf(bookRoom.getUid()));
        if (CollectionUtils.isNotEmpty(departs)) {
            String departName = null;
            int departNum = 0;
            // Counts every entry that has a department name and keeps the last such name, so the
            // displayed name depends on the order the query returns.
            for (UserVo vo : departs) {
                if (!TextUtils.isEmpty(vo.departName)) {
                    departName = vo.departName;
                    departNum++;
                }
            }

            if (!TextUtils.isEmpty(departName)) {
                departmentTv.setVisibility(View.VISIBLE);
                // One department shows its name alone; with more, for example three, the
                // meeting_contact_depart_name format gets the last name and the count 3.
                if (departNum <= 1) {
                    departmentTv.setText(departName);
                } else {
                    departmentTv.setText(getContext().getString(R.string.meeting_contact_depart_name,
                            departName, departNum));
                }
            } else {
                departmentTv.setVisibility(View.GONE);
            }
        } else {
            departmentTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bookRoom.getPurpose())) {
            // The emoji size passed on is the current text size in pixels plus 2dp converted to
            // pixels.
            int textSize = (int) reasonTv.getTextSize();
            reasonTv.setText(EmojiTextUtils.replaceEmoji(getContext(), bookRoom.getPurpose(),
                    DensityUtils.dpToPx(2) + textSize));
            reasonLayout.setVisibility(View.VISIBLE);
        } else {
            reasonLayout.setVisibility(View.GONE);
        }
    }
}
