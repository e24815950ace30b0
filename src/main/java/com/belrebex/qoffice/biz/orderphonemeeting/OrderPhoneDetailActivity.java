/*
 * Shows one scheduled phone meeting, loaded by id through a presenter, and lets the viewer refuse
 * it, call the members again, edit, cancel or delete it. The presenter answers through the View2
 * callbacks, which store the order in orderPhone and call refreshView. refreshView is the one
 * place that turns orderPhone into visible state, including the action offered on the refuse bar
 * and whether the more button shows. Click handlers read orderPhone and the label refreshView put
 * on the bar, so they depend on it having run. orderChanged records edits, joins and cancels so
 * that leaving the page reports RESULT_OK.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import android.app.Activity;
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

import com.google.common.collect.Lists;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneMapper;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;
import com.belrebex.qoffice.biz.umeet.GroupPhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话会议详情页
 */

public class OrderPhoneDetailActivity extends SwipeBackActivity implements OrderPhoneDetailContract.View2 {
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, OrderPhoneDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Only this entry point lets the caller receive the RESULT_OK set on back, after deletion or
     * on error code 1003.
     */
    public static void startForResult(Activity activity, long orderId, int requestCode) {
        Intent intent = new Intent(activity, OrderPhoneDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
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
    @BindView(R.id.order_remind_tv)
    TextView orderRemindTv;
    @BindView(R.id.member_statue_tv)
    TextView memberStatueTv;
    @BindView(R.id.member_arrow_iv)
    FontIcon memberArrowIv;
    @BindView(R.id.member_layout)
    RelativeLayout memberLayout;
    @BindView(R.id.refuse_layout)
    LinearLayout refuseLayout;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.refuse_fi)
    FontIcon refuseFi;
    @BindView(R.id.readed_status_layout)
    MemberStatusLayout readedStatusLayout;
    @BindView(R.id.refuse_status_layout)
    MemberStatusLayout refuseStatusLayout;
    @BindView(R.id.unread_status_layout)
    MemberStatusLayout unreadStatusLayout;
    @BindView(R.id.order_remind_layout)
    LinearLayout orderRemindLayout;
    @BindView(R.id.status_iv)
    ImageView statusIv;

    /**
     * Set by a successful edit, join or cancel; read on leaving so the caller learns the order
     * changed.
     */
    private boolean orderChanged = false;

    private OrderPhoneVo orderPhone;
    private OrderPhoneDetailPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new OrderPhoneDetailPresenterImpl();
        // Attached before the id check, so onDestroy can detach it even when the page closes at
        // once.
        presenter.attachView(this);

        // The default -1 makes a missing extra fail the same check as any negative id: a toast,
        // then the page closes.
        long orderId = getIntent().getLongExtra("orderId", -1);
        if (orderId < 0) {
            showToast(getResources().getString(R.string.resource_does_not_exist));
            finish();
            return;
        }

        titleTv.setText(getString(R.string.order_phone_member_detail_title));
        bindListeners();

        presenter.loadOrderDetail(orderId);

        // Unless the presenter has already called showOrderDetail, orderPhone is still null here,
        // so this hides the body and the refuse bar until the data arrives.
        refreshView();


    }

    private void bindListeners() {
        // The member rows open the status page on a chosen tab. The overall row and the refused
        // row open tab 0 (refused), the unread row opens 1 and the read row opens 2.
        setOnClickListener(memberLayout, view -> MembersStatusActivity.start(this, orderPhone.getMembers()));
        setOnClickListener(readedStatusLayout, view -> MembersStatusActivity.start(this, orderPhone.getMembers(), 2));
        setOnClickListener(refuseStatusLayout, view -> MembersStatusActivity.start(this, orderPhone.getMembers()));
        setOnClickListener(unreadStatusLayout, view -> MembersStatusActivity.start(this, orderPhone.getMembers(), 1));
        setOnClickListener(refuseLayout, view -> {
            // The action follows the label refreshView set. The can't-attend label opens the
            // reason picker, and the call-again label starts a group call with every member plus
            // the creator. The refused label matches neither, and the bar is also made unclickable
            // then.
            if (getString(R.string.meet_cant_attend).equals(refuseTv.getText().toString())) {
                showCancelReasonDialog();
            } else if (getString(R.string.call_again).equals(refuseTv.getText().toString())) {
                List<PhoneMemberVo> callList = OrderPhoneMapper.INSTANCE.member2MemberList(orderPhone.getMembers());
                callList.add(OrderPhoneMapper.INSTANCE.member2Member(orderPhone.getCreator()));
                GroupPhoneCallActivity.startCall(this, callList);
            }
        });

        // 复制文本至剪贴板
        subjectTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(subjectTv.getText().toString());
            showToast(getString(R.string.copy_success));
            return true;
        });
    }

    /**
     * The chosen reason is stored on orderPhone before joinOrder sends the order, and success
     * comes back through onJoinSuccess.
     */
    private void showCancelReasonDialog() {
        final List<String> list = Lists.newArrayList("时间冲突", "和我无关", "其他");
        final ListSelectDialog dialog = new ListSelectDialog(this, list);
        dialog.setItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            orderPhone.setReason(list.get(position));
            presenter.joinOrder(orderPhone);
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Rebuilds every view from orderPhone, so it can be called again after any change to that
     * field or the object it holds.
     */
    private void refreshView() {
        if (orderPhone == null) {
            bodyScrollView.setVisibility(View.GONE);
            refuseLayout.setVisibility(View.GONE);
            return;
        }

        bodyScrollView.setVisibility(View.VISIBLE);
        avatarView.setCurrentOrgNameAvatar(orderPhone.getCreator().getDisplayName(), orderPhone.getCreator().getUid());
        nameTv.setText(orderPhone.getCreator().getDisplayName());
        // An empty subject falls back to a title built from the creator's display name.
        subjectTv.setText(TextUtils.isEmpty(orderPhone.getSubject()) ?
                getString(R.string.order_phone_somes_meet, orderPhone.getCreator().getDisplayName()) :
                orderPhone.getSubject());
        orderTimeTv.setText(DateUtils.format(orderPhone.getBeginTime()));
        // Message reminders and other reminder types use separate strings. Within each, a positive
        // remindMin is filled into the text, while 0 or less uses the variant without minutes.
        if(orderPhone.getRemindType() == OrderPhoneVo.REMIND_MSG){
            orderRemindTv.setText(orderPhone.getRemindMin() > 0 ? getString(R.string.order_phone_msg_remind_time, orderPhone.getRemindMin()) : getString(R.string.order_phone_msg_remind_time_2));
           }  else {
            orderRemindTv.setText(orderPhone.getRemindMin() > 0 ? getString(R.string.order_phone_remind_time, orderPhone.getRemindMin()) : getString(R.string.order_phone_remind_time_2));
        }
        // status 3: cancelled, status 2: over
        if (orderPhone.getStatus() == OrderPhoneVo.STATUS_CANCEL) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.drawable.order_phone_cancel);
        } else if (orderPhone.getStatus() == OrderPhoneVo.STATUS_OVER) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(R.drawable.order_phone_over);
        } else {
            statusIv.setVisibility(View.GONE);
        }

        List<MemberAble> refusedMembers = new ArrayList<MemberAble>();
        List<MemberAble> unreadMembers = new ArrayList<MemberAble>();
        List<MemberAble> readMembers = new ArrayList<MemberAble>();

        // Same split as in MembersStatusActivity: refusal wins over read state, so a member who
        // read and then refused appears only under refused.
        if (!CollectionUtils.isEmpty(orderPhone.getMembers())) {
            memberStatueTv.setText("" + orderPhone.getMembers().size());

            for (OrderMemberVo vo : orderPhone.getMembers()) {
                if (vo.getIsRefuse()) {
                    refusedMembers.add(vo);
                } else if (!vo.getIsRead()) {
                    unreadMembers.add(vo);
                } else {
                    readMembers.add(vo);
                }
            }
        }

        readedStatusLayout.setTitle(getString(R.string.read));
        readedStatusLayout.setMembers(readMembers);
        refuseStatusLayout.setTitle(getString(R.string.refuse));
        refuseStatusLayout.setMembers(refusedMembers);
        unreadStatusLayout.setTitle(getString(R.string.unread));
        unreadStatusLayout.setMembers(unreadMembers);


        // A cancelled or finished meeting offers call again to anyone. Otherwise viewers outside
        // the member list get no bar, members who refused see a disabled label, and other members
        // get the can't-attend action.
        refuseLayout.setVisibility(View.VISIBLE);
        if (orderPhone.getStatus() == OrderPhoneVo.STATUS_CANCEL || orderPhone.getStatus() == OrderPhoneVo.STATUS_OVER) {
            refuseFi.setVisibility(View.VISIBLE);
            refuseFi.setText(R.string.icon_font_dianhua);
            refuseTv.setText(R.string.call_again);
            refuseTv.setTextColor(getResources().getColor(R.color.c_caution));
            refuseLayout.setClickable(true);
        } else {
            if (!orderPhone.isInMember()) {
                refuseLayout.setVisibility(View.GONE);
            } else {
                if (orderPhone.getIsRefuse()) {
                    refuseFi.setVisibility(View.GONE);
                    refuseTv.setText(R.string.refused);
                    refuseTv.setTextColor(getResources().getColor(R.color.c_gray3));
                    refuseLayout.setClickable(false);
                } else {
                    refuseFi.setVisibility(View.VISIBLE);
                    refuseFi.setText(R.string.icon_font_xiaolian);
                    refuseTv.setText(R.string.meet_cant_attend);
                    refuseTv.setTextColor(getResources().getColor(R.color.c_caution));
                    refuseLayout.setClickable(true);
                }
            }
        }

        // For a meeting neither over nor cancelled, the button shows only to the owner while
        // canEdit holds. At status 2 or above it always shows, since delete is then offered.
        // Example: an owner on status 0 with canEdit false sees no button.
        if (orderPhone.getStatus() < 2 && (!orderPhone.belongMe() || !orderPhone.canEdit())) {
            moreFi.setVisibility(View.GONE);
        } else {
            moreFi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same rules as the more button: manage and cancel need ownership plus canEdit, and
     * delete needs status 2 or above. If nothing qualifies, for instance because canEdit turned
     * false since the last refresh, no menu opens and refreshView updates the button.
     */
    private void showMoreMenu(View view) {
        List<ActionMenu.ActionItem> items = new ArrayList<>();

        if (orderPhone != null && orderPhone.belongMe() && orderPhone.canEdit()) {
            items.add(new ActionMenu.ActionItem("", getString(R.string.order_phone_manager)));
            items.add(new ActionMenu.ActionItem("", getString(R.string.order_phone_cancel_order)));
        }
        if (orderPhone != null && orderPhone.getStatus() >= 2) {
            items.add(new ActionMenu.ActionItem("", getString(R.string.delete)));
        }

        if (items.size() == 0) {
            refreshView();
            return;
        }

        ActionMenu actionMenu = new ActionMenu(this, items);

        actionMenu.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionMenu.dismiss();
                // The tapped item's position comes from the view tag and is mapped back to its
                // label, which picks the action.
                int index = (Integer) v.getTag();
                String title = items.get(index).contentText;

                if (title.equals(getString(R.string.order_phone_manager))) {
                    // canEdit is checked again at tap time. When it no longer holds, a toast
                    // explains why and the view is refreshed so the menu button catches up.
                    if (orderPhone.canEdit()) {
                        // Request code 20000 is matched in onActivityResult, which takes the
                        // edited order from the returned intent.
                        CreateOrEditOrderPhoneActivity.startEdit(OrderPhoneDetailActivity.this, orderPhone.getOrderId(), 20000);
                    } else {
                        showToast(getString(R.string.order_phone_3_min_not_edit));
                        refreshView();
                    }
                } else if (title.equals(getString(R.string.order_phone_cancel_order))) {
                    if (orderPhone.canEdit()) {
                        DialogUtils.showTextDialogWithCallback(OrderPhoneDetailActivity.this, getString(R.string.order_phone_cancel_check),
                                () -> presenter.cancelOrder(orderPhone));
                    } else {
                        showToast(getString(R.string.order_phone_3_min_not_cancel));
                        refreshView();
                    }
                } else if (title.equals(getString(R.string.delete))) {
                    // After confirmation the presenter's refreshOrder runs, and its callback
                    // onOrderRefreshed closes the page with RESULT_OK.
                    DialogUtils.showTextDialogWithCallback(OrderPhoneDetailActivity.this, getString(R.string.del_card),
                            () -> presenter.refreshOrder(orderPhone));
                }
            }
        });
        actionMenu.show(view, this);
    }




    @Override
    public void onBackPressed() {
        // The system back key reports RESULT_OK only when something changed, like the back button
        // in onClick.
        if (orderChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20000:
                    // Replaces orderPhone with the copy returned by the edit page, then redraws
                    // and marks the order changed.
                    orderPhone = (OrderPhoneVo) data.getSerializableExtra("edit_orderPhoneVo");
                    refreshView();
                    orderChanged = true;
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void showOrderDetail(OrderPhoneVo vo) {
        orderPhone = vo;
        refreshView();
    }

    @Override
    public void showErrorWithCode(int code, String message) {
        showToast(message);
        // Code 1003 closes the page with RESULT_OK after the message; any other code only shows
        // the message.
        if (code == 1003) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Redraws from the current orderPhone object, so new state shows only as far as that object
     * already holds it.
     */
    @Override
    public void onJoinSuccess() {
        orderChanged = true;
        refreshView();
    }

    @Override
    public void onCancelSuccess() {
        orderChanged = true;
        refreshView();
    }

    @Override
    public void onOrderRefreshed(OrderPhoneVo vo) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    @OnClick({R.id.back, R.id.more_fi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                hideKeyBoard();
                if (orderChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.more_fi:
                showMoreMenu(v);
                break;
        }
    }

    /**
     * Layout resource reported to the base activity; onCreate here sets no content view itself.
     */
    @Override
    public int provideLayout() {
        return R.layout.activity_order_phone_detail;
    }
}
