/*
 * Screen for booking a phone meeting or managing an existing booking, chosen by the "type" extra:
 * 1 builds an OrderPhoneVo locally, and 2 asks OrderPhonePresenter to load one by ID and waits for
 * onOrderLoaded. Form listeners write straight into the shared orderPhoneVo, and refreshView
 * pushes that object back into the views after loads, member changes and removals. Confirming runs
 * submit's checks before the presenter creates or edits the order. The presenter reports back
 * through the OrderPhoneView callbacks, and onMembersDisabled can trigger a second submit. Member
 * picks come back through onActivityResult, which rebuilds the member list.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.StringPickerDialog;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.adapter.NoScrollGridLayoutManager;
import com.belrebex.qoffice.biz.orderphonemeeting.adapter.OrderPhoneMemberAdapter;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CreateOrEditOrderPhoneActivity extends SwipeBackActivity implements OrderPhoneContract.OrderPhoneView {
    /**
     * Request code whose RESULT_OK results onActivityResult treats as a member selection carrying
     * a "userList" extra.
     */
    private static final int CALLBACK_MEMBER    = 10000;

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.member_statue_tv)
    TextView memberStatueTv;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;
    @BindView(R.id.subject_et)
    SmileEditText subjectEt;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.order_time_layout)
    RelativeLayout orderTimeLayout;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;
    @BindView(R.id.remind_time_layout)
    RelativeLayout remindTimeLayout;
    @BindView(R.id.msg_sbtn)
    SwitchButton msgSbtn;
    @BindView(R.id.msg_layout)
    RelativeLayout msgLayout;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private Unbinder            unbinder;
    private OrderPhonePresenter presenter;
    /**
     * The order being built or edited. In edit mode it stays null until onOrderLoaded, and
     * refreshView checks for that.
     */
    private OrderPhoneVo        orderPhoneVo;
    /**
     * 1 for create and 2 for edit, from the "type" extra. It decides the reminder check in submit,
     * whether the cancel button shows, and how back is handled.
     */
    private int                 orderType;
    /**
     * Copy of the order as loaded in edit mode, used to restore the stored details of members who
     * are picked again.
     */
    private OrderPhoneVo        originalOrderPhoneVo;
    /**
     * Created on the first click of the time row and reused afterwards.
     */
    private TimePickerDialog    timePicker;
    /**
     * Reminder labels offered by the reminder picker, recomputed from the begin time.
     */
    private List<String>        timeOptions;
    private OrderPhoneMemberAdapter memberAdapter;

    /**
     * Opens in create mode without expecting a result; onCreateSuccess just finishes.
     */
    public static void startCreate(Activity activity) {
        Intent intent = new Intent(activity, CreateOrEditOrderPhoneActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    /**
     * Opens in edit mode for a result. On success the edited order comes back with RESULT_OK under
     * "edit_orderPhoneVo".
     */
    public static void startEdit(Activity activity, long orderId, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditOrderPhoneActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order_phone);
        unbinder = ButterKnife.bind(this);

        presenter = new OrderPhonePresenter();
        presenter.attachView(this);

        // Any other type, including the default 0 when the extra is absent, closes the screen.
        orderType = getIntent().getIntExtra("type", 0);
        switch (orderType) {
            case 1:
                initCreateMode();
                break;
            case 2:
                initEditMode();
                break;
            default:
                finish();
                break;
        }

        // The first callback opens member selection with the current members. The second removes
        // the tapped member, whose OrderMemberVo is the view's tag, unless its mobile matches the
        // logged-in user's phone.
        memberAdapter =
                new OrderPhoneMemberAdapter(this, iv -> {
                    hideKeyBoard();
                    OrderPhoneTimeUtils.openSelectReceiver(this, orderPhoneVo.getMembers());
                }, iv -> {
                    OrderMemberVo vo = (OrderMemberVo) iv.getTag();
                    if (LoginDataManager.getInstance().getPhone().equals(vo.getMobile())) {
                        return;
                    }
                    orderPhoneVo.getMembers().remove(vo);
                    refreshView();
                });
        recyclerView.setAdapter(memberAdapter);
        // Five members per row.
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, 5));

        initListeners();
        // In edit mode orderPhoneVo is still null here, so this call hides the form until the load
        // finishes.
        refreshView();
    }

    private void initCreateMode() {
        titleTv.setText(R.string.order_phone_order_phone);
        rightTv.setVisibility(View.GONE);

        // A caller can prefill the order through the "orderPhoneVo" extra; otherwise an empty one
        // is used.
        orderPhoneVo = (OrderPhoneVo) getIntent().getSerializableExtra("orderPhoneVo");
        if (orderPhoneVo == null) {
            orderPhoneVo = new OrderPhoneVo();
        }
        // Without a begin time, a default one is set with a 15 minute reminder. With one, the
        // reminder is the largest of 15, 10 or 5 minutes that the time left (measured against
        // server time) exceeds. For example, 12 minutes left is 720000 ms, which is above 600000
        // but not 900000, so the reminder is 10; 5 minutes or less gives 0.
        if (orderPhoneVo.getBeginTime() <= 0) {
            orderPhoneVo.setBeginTime(DateUtils.getDefaultBeginTime());
            orderPhoneVo.setRemindMin(15);
        } else {
            long beginTimeLeft = orderPhoneVo.getBeginTime() - LoginDataManager.getInstance().getServerTime();
            if (beginTimeLeft > 900000L) {
                orderPhoneVo.setRemindMin(15);
            } else if (beginTimeLeft > 600000L) {
                orderPhoneVo.setRemindMin(10);
            } else if (beginTimeLeft > 300000L) {
                orderPhoneVo.setRemindMin(5);
            } else {
                orderPhoneVo.setRemindMin(0);
            }
        }
        // Message reminders start off; turning the switch on sets 2.
        orderPhoneVo.setRemindType(1);
    }

    private void initEditMode() {
        long orderId = getIntent().getLongExtra("orderId", -1);
        if (orderId <= 0) {
            finish();
        }
        titleTv.setText(R.string.order_phone_manager);
        rightTv.setText(R.string.order_phone_cancel);

        // The form is filled later, in onOrderLoaded.
        presenter.loadOrder(orderId);
    }

    private void initListeners() {
        // Cancelling is offered only while canEdit holds. If it no longer holds, the toast appears
        // and refreshView hides the button.
        setOnClickListener(rightTv, view -> {
            if (orderPhoneVo.canEdit()) {
                DialogUtils.showTextDialogWithCallback(this,
                        getString(R.string.order_phone_cancel_check),
                        () -> presenter.cancelOrder(orderPhoneVo));
            } else {
                showToast(getString(R.string.order_phone_3_min_not_cancel));
                refreshView();
            }
        });
        // Scrolling the form closes the keyboard.
        scrollView.setOnScrollListener(this::hideKeyBoard);

        subjectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the subject at 20 characters and puts the cursor at the end. Calling
                // setText here runs this watcher again with exactly 20 characters, and that pass
                // takes the plain branch below.
                if (s.length() > 20) {
                    String text = s.subSequence(0, 20).toString();
                    subjectEt.setText(text);
                    subjectEt.setSelection(text.length());
                    orderPhoneVo.setSubject(text);
                    return;
                }
                orderPhoneVo.setSubject(s.toString());
            }
        });

        // IME actions deliver no key event
        subjectEt.setOnEditorActionListener((v, actionId, event) ->
                event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);

        subjectEt.setHorizontallyScrolling(true);
        subjectEt.setMovementMethod(new ScrollingMovementMethod());

        msgSbtn.setOnCheckedChangeListener((buttonView, isChecked) ->
                orderPhoneVo.setRemindType(isChecked ? 2 : 1));

        setOnClickListener(orderTimeLayout, view -> {
            // The dialog is built once, and only on that first show is it positioned at the
            // current begin time.
            if (timePicker == null) {
                timePicker = new TimePickerDialog(this, time -> {
                    long timeLong = DateUtils.parseDateTime(time);
                    // A picked time is rejected when isBeforeLoginTime holds for the moment five
                    // minutes before it; the stored time and label then stay unchanged.
                    if (DateFormatter.isBeforeLoginTime(timeLong - 5 * 60 * 1000)) {
                        showToast(getString(R.string.order_phone_order_time_check));
                        return;
                    }
                    orderPhoneVo.setBeginTime(timeLong);
                    orderTimeTv.setText(time);
                    // A new begin time changes which reminders fit, so the options are recomputed
                    // and the chosen reminder is shrunk if needed.
                    timeOptions = OrderPhoneTimeUtils.getRemindOptions(orderPhoneVo.getBeginTime());
                    updateRemindTime();
                });
                timePicker.show();
                timePicker.setTime(orderPhoneVo.getBeginTime());
            } else {
                timePicker.show();
            }
        });

        setOnClickListener(remindTimeLayout, view -> {
            // Maps the chosen label back to minutes by comparing it with the string resources. A
            // label matching none of the four keeps the old remindMin while the new text is still
            // shown.
            StringPickerDialog picker = new StringPickerDialog(this, strOption -> {
                remindTimeTv.setText(strOption);
                if (strOption.equals(getString(R.string.remind_before_5min))) {
                    orderPhoneVo.setRemindMin(5);
                } else if (strOption.equals(getString(R.string.remind_before_10min))) {
                    orderPhoneVo.setRemindMin(10);
                } else if (strOption.equals(getString(R.string.remind_before_15min))) {
                    orderPhoneVo.setRemindMin(15);
                } else if (strOption.equals(getString(R.string.order_phone_remind_before_30_min))) {
                    orderPhoneVo.setRemindMin(30);
                }
            });
            picker.show();
            picker.setTitle(getString(com.belrebex.base.R.string.schedule_new_alert_time));
            // Items are set after show, from the options last computed by refreshView or the time
            // picker.
            picker.setItems(timeOptions);
            picker.setSelectedValue(remindTimeTv.getText().toString());
        });

        setOnClickListener(confirmTv, view -> {
            hideKeyBoard();
            submit(true);
        });
    }

    /**
     * Leaves the reminder alone when it fits before the begin time. Otherwise it picks the largest
     * of 30, 15, 10 or 5 minutes strictly below the time left. For example, a 30 minute reminder
     * with 20 minutes (1200000 ms) left fails the 1800000 test and passes 900000, so it becomes
     * 15. With 5 minutes or less left, nothing changes.
     */
    private void updateRemindTime() {
        long remindTimeLong = orderPhoneVo.getRemindMin() * 60000L;
        long timeLeft = orderPhoneVo.getBeginTime() - LoginDataManager.getInstance().getServerTime();
        if (remindTimeLong > timeLeft) {
            if (1800000L < timeLeft) {
                orderPhoneVo.setRemindMin(30);
                remindTimeTv.setText(R.string.order_phone_remind_before_30_min);
                return;
            }

            if (900000L < timeLeft) {
                orderPhoneVo.setRemindMin(15);
                remindTimeTv.setText(R.string.remind_before_15min);
                return;
            }

            if (600000L < timeLeft) {
                orderPhoneVo.setRemindMin(10);
                remindTimeTv.setText(R.string.remind_before_10min);
                return;
            }

            if (300000L < timeLeft) {
                orderPhoneVo.setRemindMin(5);
                remindTimeTv.setText(R.string.remind_before_5min);
                return;
            }
        }
    }

    /**
     * Checks run in this order: the begin time, then a non-empty member list; a blank subject is
     * then filled with a default built from the user ID. Only create mode also rejects an order
     * whose reminder moment (begin time minus remindMin minutes) fails the login-time check.
     * createTip is passed to the presenter as given: true from the confirm button and false on the
     * resubmit in onMembersDisabled.
     */
    private void submit(boolean createTip) {
        if (DateFormatter.isBeforeLoginTime(orderPhoneVo.getBeginTime())) {
            showToast(getString(R.string.order_phone_order_time_check));
        } else if (CollectionUtils.isEmpty(orderPhoneVo.getMembers())) {
            showToast(getString(R.string.order_phone_members_check));
        } else {
            if (StringUtils.isBlank(orderPhoneVo.getSubject())) {
                orderPhoneVo.setSubject(getString(R.string.order_phone_somes_meet, LoginDataManager.getInstance().getUserId()));
            }
            switch (orderType) {
                case 1:
                    if (DateFormatter.isBeforeLoginTime(orderPhoneVo.getBeginTime() - orderPhoneVo.getRemindMin() * 60000L)) {
                        showToast(getString(R.string.order_phone_remind_time_check));
                    } else {
                        presenter.createOrder(orderPhoneVo, createTip);
                    }
                    break;
                case 2:
                    presenter.editOrder(orderPhoneVo, createTip);
                    break;
            }
        }
    }

    /**
     * Pushes orderPhoneVo into the views. With no order yet (edit mode before loading), it hides
     * the content, confirm and cancel views and returns.
     */
    private void refreshView() {
        if (orderPhoneVo == null) {
            rightTv.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            confirmTv.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        confirmTv.setVisibility(View.VISIBLE);
        // rightTv is shown only while the order can still be edited in edit mode.
        if (orderPhoneVo.canEdit() && orderType == 2) {
            rightTv.setVisibility(View.VISIBLE);
        } else {
            rightTv.setVisibility(View.GONE);
        }

        timeOptions = OrderPhoneTimeUtils.getRemindOptions(orderPhoneVo.getBeginTime());

        List<OrderMemberVo> memberList = orderPhoneVo.getMembers();
        int orderCount = CollectionUtils.isEmpty(memberList) ? 0 : memberList.size();
        // For example, two chosen members shows 3.
        memberStatueTv.setText(getString(R.string.order_phone_member_num, orderCount + 1)); //先加上自己

        memberAdapter.updateMembers(memberList);

        subjectEt.setHint(getString(R.string.order_phone_somes_meet, LoginDataManager.getInstance().getUserId()));
        // An empty subject leaves the field showing the hint, which matches the default that
        // submit fills in.
        if (!TextUtils.isEmpty(orderPhoneVo.getSubject())) {
            subjectEt.setText(orderPhoneVo.getSubject());
        }

        if (orderPhoneVo.getBeginTime() > 0) {
            orderTimeTv.setText(DateUtils.formatDateTime(orderPhoneVo.getBeginTime()));
        }

        // Always overwrites the reminder text with the stored minutes in the generic format.
        remindTimeTv.setText(getString(R.string.remind_before_xmin, orderPhoneVo.getRemindMin()));
        if (orderPhoneVo.getRemindType() == OrderPhoneVo.REMIND_MSG) {
            msgSbtn.setChecked(true);
        } else {
            msgSbtn.setChecked(false);
        }

    }

    /**
     * ButterKnife routes clicks on the back icon and on the subject field here.
     */
    @OnClick({R.id.back, R.id.subject_et})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.subject_et:
                DensityUtils.hideSoftKeyboard(this, subjectEt);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled selection leaves the members
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CALLBACK_MEMBER:
                    // The selection replaces the member list entirely. The logged-in user, matched
                    // by phone, is skipped because refreshView counts them separately.
                    List<UserVo> memberList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    if (orderPhoneVo.getMembers() == null) {
                        orderPhoneVo.setMembers(new ArrayList<>());
                    }
                    orderPhoneVo.getMembers().clear();
                    if (memberList != null) {
                        for (UserVo userVo : memberList) {
                            if (LoginDataManager.getInstance().getPhone().equals(userVo.mobile)) {
                                continue;
                            }
                            OrderMemberVo memberVo = new OrderMemberVo();
                            memberVo.setMobile(userVo.mobile);
                            // In edit mode, a picked user who was in the loaded order is found by
                            // OrderMemberVo equality with only the mobile set. Other users get
                            // their name and uid from the UserVo.
                            if (orderType == 2
                                    && originalOrderPhoneVo != null
                                    && !CollectionUtils.isEmpty(originalOrderPhoneVo.getMembers())
                                    && originalOrderPhoneVo.getMembers().contains(memberVo)) {
                                // keep the data already stored for a member of the loaded order
                                int index = originalOrderPhoneVo.getMembers().indexOf(memberVo);
                                memberVo = originalOrderPhoneVo.getMembers().get(index).clone();
                            } else {
                                memberVo.setName(userVo.name);
                                memberVo.setUid(String.valueOf(userVo.uid));
                            }
                            orderPhoneVo.getMembers().add(memberVo);

                        }
                    }
                    refreshView();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter before the views are unbound.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        CharSequence text;
        Runnable runnable;
        if (orderType == 2) {
            text = getText(R.string.order_phone_edit_give_up);
            runnable = this::finish;
        } else if (!CollectionUtils.isEmpty(orderPhoneVo.getMembers())) {
            text = getText(R.string.order_phone_create_give_up);
            runnable = this::finish;
        } else {
            finish();
            return;
        }
        DialogUtils.showTextDialogWithCallback(this, text, runnable);
    }

    @Override
    public void onMembersDisabled(List<OrderMemberVo> disableList) {
        if (disableList.size() < orderPhoneVo.getMembers().size()) {
            DialogUtils.showTextDialogWithCallback(this,
                    getString(R.string.order_phone_member_part_disable),
                    () -> {
                        orderPhoneVo.getMembers().removeAll(disableList);
                        refreshView();
                        submit(false);
                    });
        } else {
            TextView tipsView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
            tipsView.setText(R.string.order_phone_member_all_disable);
            CommonDialog dialog = new CommonDialog(this,
                    () -> {
                        orderPhoneVo.getMembers().removeAll(disableList);
                        refreshView();
                    });
            dialog.setCustomView(tipsView);
            dialog.hideCancelButton();
            dialog.show();
        }
    }

    @Override
    public void onCreateSuccess() {
        showToast(getString(R.string.order_phone_create_success));
        finish();
    }

    @Override
    public void onEditSuccess() {
        showToast(getString(com.belrebex.base.R.string.edit_successful));
        Intent intent = new Intent();
        intent.putExtra("edit_orderPhoneVo", orderPhoneVo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    public void onOrderLoaded(OrderPhoneVo orderPhoneVo) {
        this.orderPhoneVo = orderPhoneVo;
        originalOrderPhoneVo = this.orderPhoneVo.clone();
        refreshView();
    }

    /**
     * The loading and error callbacks map to the base activity's progress dialog and toast.
     */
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
}
