/*
 * Collects one visit registration and submits it through VisitService. The registration holds the
 * main visitor's name, phone and ID card (when required), up to ten extra visitor rows, a time
 * range, plate numbers, company, purpose, destination, the admitting user and optional notified
 * members. onCreate binds the views and sets a default two-hour window. It also makes the
 * logged-in account the admitting user and loads the cached visit configuration, whose ID-card
 * flag decides both which fields show and what validation asks for. Pickers are launched with the
 * request codes below, and onActivityResult writes their results into the fields and lists that
 * onClickConfirm reads later. onClickConfirm checks its inputs in a fixed order and stops with a
 * toast at the first failure.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.visitsrvstruct.VisitAddress;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitDetail;
import com.belrebex.protocol.visitsrvstruct.VisitPurpose;
import com.belrebex.protocol.visitsrvstruct.VisitUser;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class VisitorRegisterActivity extends SwipeBackActivity {
    /**
     * Request codes that onActivityResult switches on. Each picker launched here passes one of
     * them, so they must stay distinct.
     */
    private static final int SELECT_VISITOR_REQUEST = 10000;
    private static final int SELECT_VISITOR_ADD_REQUEST = 10001;
    private static final int ADMIT_SELECT_REQUEST = 10002;
    private static final int ATTENDER_SELECT_REQUEST = 10003;
    private static final int SELECT_ADDRESS_REQUEST = 10004;

    @BindView(R.id.img_head_user)
    AvatarImageView mImgHeadUser;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.phone_et)
    EditText mPhoneEt;
    @BindView(R.id.et_identity)
    EditText mEtIdentity;
    @BindView(R.id.ll_delete_visitor)
    RelativeLayout mLlDeleteVisitor;
    @BindView(R.id.ll_visitor_container)
    LinearLayout mLlVisitorContainer;
    @BindView(R.id.start_end_time_layout)
    StartAndEndTimeLayout startAndEndTimeLayout;
    @BindView(R.id.rl_attend_member)
    SelectMemberView attendMemberItem;
    @BindView(R.id.ll_car_container)
    LinearLayout mLlCarContainer;
    @BindView(R.id.et_visitor_company)
    EditText mEtCompany;
    @BindView(R.id.id_card_layout)
    LinearLayout mIdCardLayout;
    @BindView(R.id.tv_visit_address)
    TextView mTvVisitAddress;
    @BindView(R.id.tv_visit_intent)
    TextView mTvVisitIntent;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;

    /**
     * Filled from the config loaded in loadConfig. The purpose and address pickers in onClick read
     * mVisitConf instead.
     */
    private ArrayList<VisitAddress> mAddressList;
    private ArrayList<VisitPurpose> mPurposeList;
    /**
     * Admitting users sent with the visit. onCreate seeds it with the logged-in account, and an
     * admit selection replaces it with one chosen user, so either path leaves exactly one entry.
     */
    private ArrayList<VisitUserIdName> mAdmitUsers = new ArrayList<>(1);
    /**
     * Visit window in epoch milliseconds. initTimeRange sets the default, and its callback
     * overwrites both values only when a picked range passes its checks.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Set asynchronously by loadConfig. Until the config arrives it keeps its default of false, so
     * validation does not ask for an ID card and added rows keep their ID field.
     */
    private boolean mNeedIdentifyCard;
    private boolean mNeedApprove;
    /**
     * Created on the first purpose tap and reused afterwards, together with the item list it was
     * built with.
     */
    private ListSelectDialog mPurposeDialog;
    private OrganizationVo mOrganization;
    private VisitService mVisitService;
    private VisitConf mVisitConf;

    /**
     * Name and phone fields of the extra visitor row whose picker was opened most recently. They
     * are set in that row's click listener just before launching, and SELECT_VISITOR_ADD_REQUEST
     * writes into them.
     */
    EditText mItemNameEt;
    EditText mItemPhoneEt;

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorRegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read synchronously so the purpose and address pickers have options before loadConfig's
        // result arrives. Both onClick branches guard against a null value.
        mVisitConf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
        setContentView(R.layout.activity_visitor_register);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since it configures the bound startAndEndTimeLayout.
        initTimeRange();
        // The main visitor row cannot be removed, so its delete control is hidden. Rows added by
        // addVisitor keep theirs.
        mLlDeleteVisitor.setVisibility(View.GONE);

        // The default admitting user is built the same way as the creator in onClickConfirm, with
        // the user id value as the name. This keeps mAdmitUsers non-empty unless a picker replaces
        // it.
        VisitUserIdName userIdName = new VisitUserIdName();
        userIdName.setName(LoginDataManager.getInstance().getUserId());
        userIdName.setUid(LoginDataManager.getInstance().getUid());
        mAdmitUsers.add(userIdName);

        mImgHeadUser.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
        mVisitService = new VisitService();
        loadConfig();
        mOrganization = LoginDataManager.getInstance().getCurrentOrganization();
    }

    private void loadConfig() {
        // Applies the cached config on the main thread. It only ever hides the ID-card block and
        // never shows it again.
        mVisitService.loadCachedVisitConf().compose(RxTransformers.ioToMainTransformer())
                .subscribe(visitConf -> {
                    mAddressList = visitConf.getAddressList();
                    mPurposeList = visitConf.getPurposeList();
                    mNeedIdentifyCard = visitConf.getNeedIdentifyCard();
                    mNeedApprove = visitConf.getNeedApprove();
                    if(!mNeedIdentifyCard){
                        mIdCardLayout.setVisibility(View.GONE);
                    }
                });
    }

    @OnClick({R.id.tv_history, R.id.select_phone_layout, R.id.ll_add_visitor, R.id.ll_visit_address, R.id.ll_visit_intent, R.id.back})
    @Override
    public void onClick(View view) {
        // Six bound ids forward the clicked view here, and its id selects the action.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.select_phone_layout: {
                // The first contact picked comes back under SELECT_VISITOR_REQUEST and fills the
                // main name and phone fields.
                SelectPersonActivity.startCommonActivityForResult(this, 2, 1
                        , 1, 4, SELECT_VISITOR_REQUEST);
                break;
            }
            case R.id.ll_add_visitor:
                addVisitor();
                break;
            case R.id.tv_history: {
                VisitRecordsActivity.start(this);
                break;
            }
            case R.id.ll_visit_intent: {
                // Does nothing when there is no config or no purposes. The chosen text goes
                // straight into mTvVisitIntent, which onClickConfirm requires to be non-empty.
                if (mVisitConf != null && CollectionUtils.isNotEmpty(mVisitConf.getPurposeList())) {
                    final ArrayList<String> list = new ArrayList<>();
                    for (VisitPurpose purpose : mVisitConf.getPurposeList()) {
                        list.add(purpose.getPurpose());
                    }
                    if (mPurposeDialog == null) {
                        mPurposeDialog = new ListSelectDialog(this, list);
                        mPurposeDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mTvVisitIntent.setText(list.get(position));
                                mPurposeDialog.dismiss();
                            }
                        });
                    }

                    mPurposeDialog.show();
                }
                break;
            }
            case R.id.ll_visit_address: {
                // The address dialog opens even with an empty list. A chosen address returns as
                // the "address" extra under SELECT_ADDRESS_REQUEST.
                ArrayList<String> list = new ArrayList<>();
                if (mVisitConf != null && CollectionUtils.isNotEmpty(mVisitConf.getAddressList())) {
                    for (VisitAddress address : mVisitConf.getAddressList()) {
                        list.add(address.getAddress());
                    }
                }
                AddressListDialog.start(this, SELECT_ADDRESS_REQUEST, list);
                break;
            }
            default:
                break;
        }
    }

    @OnClick({R.id.img_add_car})
    public void addCar() {
        // Counts only the added rows, not mEtCarNum. With 9 rows the tap is refused, so at most 10
        // plates can be entered in total.
        if (mLlCarContainer.getChildCount() >= 9) {
            toast(R.string.visitor_max_car_hint);
            return;
        }
        // Each row removes itself through its delete icon. onClickConfirm reads the rows by
        // position at submit time, so removing one needs no other bookkeeping.
        LinearLayout childView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.visitor_car_item, null);
        mLlCarContainer.addView(childView);
        childView.findViewById(R.id.img_del_car).setOnClickListener(
                view -> mLlCarContainer.removeView(childView));

    }

    @OnClick({R.id.rl_head_user})
    public void onSelectHead() {
        // The pick returns as ADMIT_SELECT_REQUEST and replaces mAdmitUsers. mOrganization is
        // assigned at the end of onCreate, before any tap can reach this method.
        SelectPersonActivity.startOrgActivityForResult(this, 1, 1, 0
                , mOrganization.id, mOrganization.name, 1, null, ADMIT_SELECT_REQUEST);
    }

    @OnClick({R.id.rl_attend_member})
    public void onSelectAttenders() {
        // With no current selection a fresh organization picker opens. Otherwise the receiver
        // picker receives the existing members so the current list can be edited; both return
        // under ATTENDER_SELECT_REQUEST.
        if (CollectionUtils.isEmpty(attendMemberItem.getSelectMember())) {
            SelectPersonActivity.startOrgActivityForResult(this, 1, 500, 0, mOrganization.id, mOrganization.name,
                    1, null, ATTENDER_SELECT_REQUEST);
        } else {
            SelectReceiverActivity.startCommonActivityForResult(this, 1, 500, 0,
                    mOrganization.id, mOrganization.name, 1, attendMemberItem.getSelectMember(), ATTENDER_SELECT_REQUEST);
        }
    }

    @OnClick(R.id.bt_submit)
    public void onClickConfirm() {
        int errorResId;
        final VisitDetail detail = new VisitDetail();
        VisitUser user = new VisitUser();
        // A failed main-visitor check returns before anything is sent. validateVisitor has already
        // shown the toast.
        if (!validateVisitor(user, mNameEt, mPhoneEt, mEtIdentity)) {
            return;
        }
        detail.setUser(user);
        // Extra rows are checked top to bottom, and the first invalid row stops the whole submit.
        int count = mLlVisitorContainer.getChildCount();
        if (count > 0) {
            ArrayList<VisitUser> assUsers = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View visitorView = mLlVisitorContainer.getChildAt(i);
                EditText nameEt = (EditText) visitorView.findViewById(R.id.name_et);
                EditText phoneEt = (EditText) visitorView.findViewById(R.id.phone_et);
                EditText identityEt = (EditText) visitorView.findViewById(R.id.et_identity);
                VisitUser assUser = new VisitUser();
                if (!validateVisitor(assUser, nameEt, phoneEt, identityEt)) {
                    return;
                }
                assUsers.add(assUser);
            }
            detail.setAssociateUsers(assUsers);
        }
        // Counts the main visitor plus each extra row, so two added rows give 3.
        detail.setVisitNumber(count + 1);
        detail.setStartTime(mStartTime);
        detail.setEndTime(mEndTime);


        // A plate is optional, but if given it must be exactly 7 characters after trimming. An
        // 8-character entry toasts and aborts.
        String carNum = mEtCarNum.getText().toString().trim();
        ArrayList<String> carNumbers = new ArrayList<>();
        if (!TextUtils.isEmpty(carNum)) {

            if (carNum.length() != 7) {
                toast(R.string.visitor_car_num_error);
                return;
            }
            carNumbers.add(carNum);
        }

        // Added car rows follow the same length rule, but blank rows are skipped rather than
        // rejected.
        int carCount = mLlCarContainer.getChildCount();
        if (carCount > 0) {
            for (int i = 0; i < carCount; i++) {
                View carView = mLlCarContainer.getChildAt(i);
                EditText carNumEt = (EditText) carView.findViewById(R.id.et_car_num);
                carNum = carNumEt.getText().toString().trim();

                if (!TextUtils.isEmpty(carNum)) {
                    if (carNum.length() != 7) {
                        toast(R.string.visitor_car_num_error);
                        return;
                    }
                    carNumbers.add(carNum);
                }
            }
        }
        // Plate numbers are set only when at least one was entered; otherwise the field stays
        // unset.
        if (CollectionUtils.isNotEmpty(carNumbers)) {
            detail.setPlateNumbers(carNumbers);
        }

        // The company text is required and is stored through setVisitAddress.
        String company = mEtCompany.getText().toString().trim();
        if (TextUtils.isEmpty(company)) {
            errorResId = R.string.visitor_company_empty;
            toast(errorResId);
            return;
        }
        detail.setVisitAddress(company);

        String intent = mTvVisitIntent.getText().toString().trim();
        if (TextUtils.isEmpty(intent)) {
            errorResId = R.string.visitor_intent_empty;
            toast(errorResId);
            return;
        }
        detail.setVisitPurpose(intent);

        String address = mTvVisitAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            errorResId = R.string.visitor_address_empty;
            toast(errorResId);
            return;
        }
        detail.setDestAddress(address);

        // Normally non-empty because onCreate seeds it and an admit selection always adds one
        // user.
        if (CollectionUtils.isEmpty(mAdmitUsers)) {
            errorResId = R.string.visitor_admit_users_empty;
            toast(errorResId);
            return;
        }
        detail.setAdmitUsers(mAdmitUsers);

        // Notified members are optional, and each UserVo's numeric uid is turned into a string.
        ArrayList<UserVo> users = attendMemberItem.getSelectMember();
        if (CollectionUtils.isNotEmpty(users)) {
            ArrayList<VisitUserIdName> notifyUsers = new ArrayList<>();
            for (UserVo userVo : users) {
                VisitUserIdName userIdName = new VisitUserIdName();
                userIdName.setUid(String.valueOf(userVo.getUid()));
                userIdName.setName(userVo.getName());
                notifyUsers.add(userIdName);
            }
            detail.setNotifyUsers(notifyUsers);
        }
        VisitUserIdName creator = new VisitUserIdName();
        creator.setUid(LoginDataManager.getInstance().getUid());
        creator.setName(LoginDataManager.getInstance().getUserId());
        detail.setCreatorUser(creator);

        // addVisit2 emits a Long and a Boolean, and the activity closes before either branch runs.
        // A false flag toasts success and opens the detail screen for the Long. A true flag opens
        // the approval web page with the Long as its did parameter, so 42 gives
        // VISITOR_APPROVE_URL?did=42.
        mVisitService.addVisit2(detail).compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Consumer<Pair<Long, Boolean>>() {
                    @Override
                    public void accept(Pair<Long, Boolean> aPair) throws Exception {
                        VisitorRegisterActivity.this.finish();
                        if (!aPair.second) {
                            toast(R.string.visitor_success);
                            VisitorDetailActivity.launchWithType(VisitorRegisterActivity.this, aPair.first, "", -1);
                        } else {
                            String approveUrl = AppUrls.VISITOR_APPROVE_URL + "?did=" + String.valueOf(aPair.first);
                            CommonWebViewActivity.startWithOrgId(VisitorRegisterActivity.this, approveUrl, LoginDataManager.getInstance().getCurrentOrgId());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable aThrowable) throws Exception {

                    }
                });
    }


    /**
     * Checks one visitor row in the order name, phone, then ID card, and asks for the ID card only
     * when mNeedIdentifyCard is set. Values are copied into visitor as each check passes, so a
     * false result can leave it partly filled, and callers then drop it. Each failure shows its
     * own toast.
     */
    private boolean validateVisitor(VisitUser visitor, EditText nameEt, EditText phoneEt, EditText identityEt) {
        int errorResId;

        String name = nameEt.getText().toString().trim();
        String phoneNum = phoneEt.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            errorResId = R.string.visitor_name_empty;
            toast(errorResId);
            return false;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            errorResId = R.string.visitor_phone_empty;
            toast(errorResId);
            return false;
        }
        visitor.setName(name);
        visitor.setMobile(phoneNum);
        if (!mNeedIdentifyCard) {
            return true;
        }

        String idCard = identityEt.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            errorResId = R.string.visitor_id_empty;
            toast(errorResId);
            return false;
        }
        if (!isValidIdCard(idCard)) {
            errorResId = R.string.visitor_id_error;
            toast(errorResId);
            return false;
        }
        visitor.setIdentifyCard(idCard);

        return true;
    }

    private void addVisitor() {
        // The limit refuses a row only once the container already holds more than 9. With 9 rows a
        // tenth is added; with 10 the tap only toasts.
        final View childView = LayoutInflater.from(this).inflate(R.layout.visitor_item, null);
        if (mLlVisitorContainer.getChildCount() > 9) {
            toast(R.string.visitor_max_hint);
            return;
        }
        mLlVisitorContainer.addView(childView);
        // In an added row, select_phone_layout opens the contact picker. It first records this
        // row's name and phone fields in mItemNameEt and mItemPhoneEt so the result lands in the
        // right row.
        View delete = childView.findViewById(R.id.select_phone_layout);
        // Uses the flag as it stands when the row is added, so rows added before the config
        // arrives keep their ID field.
        if (!mNeedIdentifyCard) {
            childView.findViewById(R.id.id_card_layout).setVisibility(View.GONE);

        }
        delete.setOnClickListener(view -> {
            mItemNameEt = (EditText) childView.findViewById(R.id.name_et);
            mItemPhoneEt = (EditText) childView.findViewById(R.id.phone_et);
            SelectPersonActivity.startCommonActivityForResult(this, 2, 1
                    , 1, 4, SELECT_VISITOR_ADD_REQUEST);
        });
        childView.findViewById(R.id.ll_delete_visitor).setOnClickListener(view -> mLlVisitorContainer.removeView(childView));
    }

    private void initTimeRange() {
        // The default end is start plus 60*1000*120 ms, which is 7,200,000 ms or two hours.
        mStartTime = DateUtils.getDefaultStartTime();
        mEndTime = mStartTime + 60 * 1000 * 120;
        // The callback vets each picked range. A start before now, or an end not after the start,
        // toasts and returns false and leaves the stored times unchanged; a start and end both at
        // 10:00 is rejected.
        startAndEndTimeLayout.setTimeRange(this, mStartTime, mEndTime, (startTime, endTime) -> {
            int errorResId;
            if (startTime < System.currentTimeMillis()) {
                errorResId = R.string.visitor_start_time_error;
                toast(errorResId);
                return false;
            }
            if (endTime <= startTime) {
                errorResId = R.string.visitor_end_time_error;
                toast(errorResId);
                return false;
            }
            mStartTime = startTime;
            mEndTime = endTime;
            return true;
        });
    }

    /**
     * 验证身份证
     */
    public boolean isValidIdCard(String input) {
        // Requires a leading digit 1-9, then 13 to 16 digits, then one letter or digit, for a
        // total length of 15 to 18. "1" followed by 13 digits and "X" matches with 15 characters,
        // while any input starting with 0 fails.
        String matches = "[1-9]\\d{13,16}[a-zA-Z0-9]{1}";
        return Pattern.matches(matches, input);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case ADMIT_SELECT_REQUEST: {
                // Only the first picked user is kept, and the avatar is redrawn for them. An empty
                // or missing result keeps the previous admitting user.
                List<UserVo> userVos = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (userVos != null && userVos.size() > 0) {
                    mAdmitUsers = new ArrayList<>(1);
                    VisitUserIdName userIdName = new VisitUserIdName();
                    userIdName.setName(userVos.get(0).getName());
                    userIdName.setUid(String.valueOf(userVos.get(0).getUid()));
                    mAdmitUsers.add(userIdName);
                    mImgHeadUser.setCurrentOrgNameAvatar(userIdName.getName(), userIdName.getUid());
                }
                break;
            }
            case ATTENDER_SELECT_REQUEST: {
                //参与人
                ArrayList<UserVo> participants = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                // The attendee selection is replaced by whatever list came back.
                attendMemberItem.setSelectMember(participants);
                break;
            }
            case SELECT_VISITOR_REQUEST: {

                ArrayList<UserVo> users = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (CollectionUtils.isNotEmpty(users)) {
                    // Fills the main visitor row from the first picked contact.
                    mNameEt.setText(users.get(0).name);
                    mPhoneEt.setText(users.get(0).mobile);
                }
                break;
            }
            case SELECT_VISITOR_ADD_REQUEST: {
                ArrayList<UserVo> users = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (CollectionUtils.isNotEmpty(users)) {
                    UserVo user = users.get(0);
                    // Writes into the row recorded by that row's click listener before the picker
                    // was launched.
                    mItemNameEt.setText(user.name);
                    mItemPhoneEt.setText(user.mobile);
                }
                break;
            }
            case SELECT_ADDRESS_REQUEST: {
                // An empty address leaves the current destination text as it was.
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    mTvVisitAddress.setText(address);
                }
                break;
            }
            default:
                break;
        }
    }
}
