/*
 * Shows one booked video meeting, loaded by its order id, and offers the actions that the
 * meeting's flags allow. onCreate reads the id from the intent and asks RoomActionPresenter to
 * open the room. The presenter answers through the RoomActionView callbacks, which store the room
 * in orderRoomInfo and redraw it through refreshViews. Every listener and menu entry reads
 * orderRoomInfo, so it is the screen's shared state: it is null until onRoomOpened and is replaced
 * when an edit returns. Recalling an ended or cancelled meeting builds a fresh room and hands it
 * to the presenter, whose onRoomEntered callback opens the call screen.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomActionPresenter;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomActionView;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoConnectActivity;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class VideoRoomDetailActivity extends AppBaseActivity implements RoomActionView {
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
    @BindView(R.id.member_statue_tv)
    TextView memberStatueTv;
    @BindView(R.id.member_arrow_iv)
    FontIcon memberArrowIv;
    @BindView(R.id.member_layout)
    RelativeLayout memberLayout;
    @BindView(R.id.readed_status_layout)
    MemberStatusLayout readedStatusLayout;
    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;
    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.subject_tv)
    TextView subjectTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(com.belrebex.base.R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.order_remind_tv)
    TextView orderRemindTv;
    @BindView(R.id.order_remind_layout)
    LinearLayout orderRemindLayout;
    @BindView(R.id.recall_fi)
    FontIcon recallFi;
    @BindView(R.id.recall_tv)
    TextView recallTv;
    @BindView(R.id.recall_layout)
    LinearLayout recallLayout;
    @BindView(R.id.open_video_tv)
    TextView openVideoTv;

    /**
     * Current meeting. It is null until the presenter delivers it, and while it is null
     * refreshViews hides the body and the recall row.
     */
    private OrderRoomInfoVO orderRoomInfo;

    /**
     * The rest of the screen casts mPresenter and getPresenter() back to RoomActionPresenter, so
     * this must return that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 打开会议室详情
     */
    public static void open(Context context, long orderId) {
        // The id travels under the "orderId" extra that onCreate reads; a negative id makes the
        // screen close at once.
        Intent intent = new Intent(context, VideoRoomDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public RoomActionPresenter newPresenter() {
        return new RoomActionPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when the extra is absent, so a missing id and any negative id both
        // show the not-exist toast and close; an id of 0 passes.
        long orderId = getIntent().getLongExtra("orderId", -1);
        if (orderId < 0) {
            showToast(getResources().getString(com.belrebex.base.R.string.resource_does_not_exist));
            finish();
            return;
        }
        titleTv.setText(getString(R.string.order_phone_member_detail_title));
        bindListeners();
        ((RoomActionPresenter)mPresenter).openRoom(orderId);
        // Unless openRoom has already delivered a room, orderRoomInfo is still null here, so this
        // call hides the body and the recall row; onRoomOpened calls it again with data.
        refreshViews();
    }


    private void bindListeners() {
        // The member row opens the full member status list, and the read-status row opens the same
        // list at item 1.
        setOnClickListener(memberLayout, v -> VideoRoomMemberStatusActivity.start(this, orderRoomInfo.getMemberList()));
        setOnClickListener(readedStatusLayout, v -> VideoRoomMemberStatusActivity.startAtItem(this, orderRoomInfo.getMemberList(), 1));
        setOnClickListener(recallLayout, v -> {
            OrderRoomInfoVO orderRoomInfoVO = new OrderRoomInfoVO();
            VideoUserVO creator = new VideoUserVO();
            creator.setName(LoginDataManager.getInstance().getUserId());
            creator.setUid(LoginDataManager.getInstance().getUid());
            orderRoomInfoVO.setCreator(creator);
            List<VideoUserVO> memberList = new ArrayList<>();
            if (!orderRoomInfo.belongMe()) { //不是自己发起的会议时，把发起人加入成员
                memberList.add(new VideoUserVO(orderRoomInfo.getCreator().getUid(), orderRoomInfo.getCreator().getName()));
            }
            if (CollectionUtils.isNotEmpty(orderRoomInfo.getMemberList())) {
                for (VideoUserVO user : orderRoomInfo.getMemberList()) {
                    // This calls equals on the logged-in uid, so a logged-in user is needed here.
                    if (!LoginDataManager.getInstance().getUid().equals(user.getUid())) {
                        memberList.add(new VideoUserVO(user.getUid(), user.getName()));
                    }
                }
            }
            orderRoomInfoVO.setMemberList(memberList);
            // The new room starts immediately, with video on, no order or remind time, room status
            // 2 and a title built from the creator's name.
            orderRoomInfoVO.setIsOpenVideo(true);
            orderRoomInfoVO.setOrderTime(0);
            orderRoomInfoVO.setRemindTime(0);
            orderRoomInfoVO.setRoomStatus(2);
            orderRoomInfoVO.setTitle(creator.getName() + "发起的视频会议");
            ((RoomActionPresenter)getPresenter()).enterRoom(orderRoomInfoVO);
        });
        // A long press copies the subject text and consumes the event by returning true.
        subjectTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(subjectTv.getText().toString());
            showToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((RoomActionPresenter)mPresenter).detachView();
    }

    private void refreshViews() {
        if (orderRoomInfo == null) {
            bodyScrollView.setVisibility(View.GONE);
            recallLayout.setVisibility(View.GONE);
            return;
        } else {
            bodyScrollView.setVisibility(View.VISIBLE);
        }

        // The creator's name and uid drive the avatar, the name line and the fallback subject, so
        // the creator must be set on every room shown.
        avatarView.setCurrentOrgNameAvatar(orderRoomInfo.getCreator().getName(), orderRoomInfo.getCreator().getUid());
        nameTv.setText(orderRoomInfo.getCreator().getName());

        // An empty title falls back to a formatted string that takes the creator's name.
        if (!TextUtils.isEmpty(orderRoomInfo.getTitle())) {
            subjectTv.setText(orderRoomInfo.getTitle());
        } else {
            subjectTv.setText(getString(R.string.order_phone_somes_meet, orderRoomInfo.getCreator().getName()));
        }

        orderTimeTv.setText(DateUtils.formatTime(orderRoomInfo.getOrderTime()));
        // Only a positive remind time is formatted into the text; zero or a negative value shows
        // the alternate reminder string.
        if (orderRoomInfo.getRemindTime() > 0) {
            orderRemindTv.setText(getString(R.string.order_phone_remind_time, orderRoomInfo.getRemindTime()));
        } else {
            orderRemindTv.setText(getString(R.string.order_phone_remind_time_2));
        }

        openVideoTv.setText(orderRoomInfo.getIsOpenVideo() ? R.string.video_yes : R.string.video_no);

        // Status 8 shows the cancel image, 4 shows the over image, and any other status hides the
        // image.
        if (orderRoomInfo.getRoomStatus() == 8) {
        	// 已取消
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.base.R.drawable.order_phone_cancel);
        } else if (orderRoomInfo.getRoomStatus() != 4){ 
            statusIv.setVisibility(View.GONE);
        } else {
        	// 已结束
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.base.R.drawable.order_phone_over);
        }

        // Only members flagged as read go to the read-status row, and the member count is written
        // only for a non-empty list.
        List<MemberAble> readedMembers = new ArrayList<>();
        if (!CollectionUtils.isEmpty(orderRoomInfo.getMemberList())) {
            memberStatueTv.setText("" + orderRoomInfo.getMemberList().size());
            for (VideoUserVO user : orderRoomInfo.getMemberList()) {
                if (user.isRead()) {
                    readedMembers.add(user);
                }
            }
        }
        readedStatusLayout.setTitle(getString(R.string.read));
        readedStatusLayout.setMembers(readedMembers);
        // Recall is offered only for the same two statuses that show an image, 4 and 8.
        if (orderRoomInfo.getRoomStatus() == 4 || orderRoomInfo.getRoomStatus() == 8) {
            recallLayout.setVisibility(View.VISIBLE);
        } else {
            recallLayout.setVisibility(View.GONE);
        }

        // The more icon shows when the room can be edited or deleted, which matches the entries
        // showMoreMenu can build.
        if (!orderRoomInfo.canDelete() && !orderRoomInfo.canEdit()) {
            moreFi.setVisibility(View.GONE);
        } else {
            moreFi.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the menu from the current flags: canEdit adds manage and cancel, and canDelete adds
     * delete. An empty list can only happen when the flags no longer match the last draw. In that
     * case the screen is redrawn, which hides the icon, and no menu opens.
     */
    private void showMoreMenu(View v) {
        final List<ActionMenu.ActionItem> actionItems = new ArrayList<>();
        if (orderRoomInfo.canEdit()) {
            actionItems.add(new ActionMenu.ActionItem("", getString(R.string.order_phone_manager)));
            actionItems.add(new ActionMenu.ActionItem("", getString(R.string.order_phone_cancel_order)));
        }
        if (orderRoomInfo.canDelete()) {
            actionItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete)));
        }
        if (actionItems.size() == 0) {
            refreshViews();
            return;
        }
        final ActionMenu actionMenu = new ActionMenu(this, actionItems);
        actionMenu.setOnItemClickListener(view -> {
            actionMenu.dismiss();
            // The clicked view's tag is used as the index into actionItems, and the entry is
            // matched by its label text, so the three labels must stay distinct.
            final String action = actionItems.get((int) view.getTag()).contentText;
            if (action.equals(getString(R.string.order_phone_manager))) {
                // canEdit is checked again at click time; if it fails, a toast is shown and the
                // screen is redrawn.
                if (orderRoomInfo.canEdit()) {
                    // Request code 20000 pairs with onActivityResult, which reads the edited room
                    // back from the result.
                    CreateVideoRoomActivity.startForEdit(this, orderRoomInfo, 20000);
                } else {
                    showToast(getString(R.string.video_3_min_not_edit));
                    refreshViews();
                }
                return;
            } else if (action.equals(getString(R.string.order_phone_cancel_order))) {
                if (orderRoomInfo.canEdit()){
                    // Cancel and delete both ask for confirmation before calling the presenter.
                    DialogUtils.showTextDialogWithCallback(this, getString(R.string.video_cancel_check), () -> ((RoomActionPresenter)mPresenter).finishRoom(orderRoomInfo));
                } else {
                    showToast(getString(R.string.video_3_min_not_cancel));
                    refreshViews();
                }
            } else if (action.equals(getString(com.belrebex.base.R.string.delete))) {
                DialogUtils.showTextDialogWithCallback(this,getString(com.belrebex.base.R.string.del_card), () -> ((RoomActionPresenter)mPresenter).deleteRoom(orderRoomInfo));
            }
        });
        actionMenu.show(v, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 20000) {
                // The edited room replaces orderRoomInfo as a whole, so the result intent must
                // carry it under "edit_orderRoomInfoVO".
                orderRoomInfo = (OrderRoomInfoVO) data.getSerializableExtra("edit_orderRoomInfoVO");
                refreshViews();
            }
        }
    }

    @Override
    public void onRoomEntered(OrderRoomInfoVO roomVO) {
        // Reached after the recall's enterRoom; opens the call screen with the room the presenter
        // returns.
        VideoConnectActivity.start(this, roomVO);
    }

    @Override
    public void onRoomOpened(OrderRoomInfoVO orderRoomInfoVO) {
        this.orderRoomInfo = orderRoomInfoVO;
        refreshViews();
    }

    @Override
    public void showActionError(int action, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_video_room_detail;
    }
    
    @Override
    public void onRoomFinished() {
        // Redraws from the current orderRoomInfo; the field itself is not replaced here.
        refreshViews();
    }

    @Override
    public void onRoomDeleted(OrderRoomInfoVO orderRoomInfoVO) {
        // RESULT_OK tells a caller that started this screen for a result that the room is gone.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.back, R.id.more_fi})
    @Override
    public void onClick(View view) {
        // Wired by the @OnClick binding for back and more; back hides the keyboard before closing.
        switch (view.getId()) {
            case R.id.back:
                hideKeyBoard();
                finish();
                break;
            case R.id.more_fi:
                showMoreMenu(view);
                break;
            default:
                break;
        }
    }
}
