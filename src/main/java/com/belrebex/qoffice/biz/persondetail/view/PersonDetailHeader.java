/*
 * A compound header view that shows a contact's avatar, name, live status, special-contact mark,
 * admin badge and phone number, along with action buttons for call, bida, chat, security chat and
 * SMS. The constructor inflates the layout and binds the views. setData must then run before any
 * click, because the handlers and createChat read activity, userId, phone and userName from it.
 * setViewByType stores viewType, which updateCallView reads to grey out calling. When the number
 * is hidden it is masked, and verifyAndShowPhone asks the server to reveal it and then re-runs
 * updatePhoneView. Status, special-contact and chat actions go through ManagerRegistry managers
 * and update the views from Rx or callback results.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.ColorUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventFrequentRefresh;
import com.belrebex.core.eventbus.EventPerson;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.data.impl.OrgHelper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.BidaMsgInputActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.umeet.PhoneSelectActivity;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.userstatus.model.UserStatusVO;
import com.belrebex.qoffice.widget.SecretDialog;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class PersonDetailHeader extends RelativeLayout {
    @BindView(R.id.status_layout)
    View statusLayout;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(com.belrebex.base.R.id.img_avatar)
    AvatarImageView imgAvatar;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.call_icon)
    FontIcon callIcon;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.bida_icon)
    FontIcon bidaIcon;
    @BindView(R.id.bida_tv)
    TextView bidaTv;
    @BindView(com.belrebex.base.R.id.chat_icon)
    FontIcon chatIcon;
    @BindView(com.belrebex.base.R.id.chat_tv)
    TextView chatTv;
    @BindView(com.belrebex.base.R.id.bida_layout)
    LinearLayout bidaLayout;
    @BindView(com.belrebex.base.R.id.call_layout)
    LinearLayout callLayout;
    @BindView(com.belrebex.base.R.id.chat_layout)
    View chatLayout;
    @BindView(R.id.operater_layout)
    LinearLayout operaterLayout;
    @BindView(com.belrebex.base.R.id.img_mobile)
    View callPhoneBtn;
    @BindView(R.id.sms_layout)
    View smsLayout;
    @BindView(R.id.phone_layout)
    View phoneLayout;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.btn_show_phone)
    View showPhoneBtn;
    @BindView(R.id.tv_especially)
    FontIcon tvEspecially;
    @BindView(R.id.flag_layout)
    View flagLayout;
    @BindView(R.id.fi_flag)
    FontIcon flagIcon;
    @BindView(R.id.tv_flag_desc)
    TextView tvFlagDesc;
    @BindView(R.id.security_chat_layout)
    View securityChatLayout;
    @BindView(R.id.security_chat_icon)
    FontIcon securityChatIcon;
    @BindView(R.id.security_chat_tv)
    TextView securityChatTv;

    /**
     * Assigned only in setData and null before it. Click handlers and createChat pass it to
     * activity launches, and createChat casts it to AppBaseActivity.
     */
    private Activity activity;
    /**
     * Stays 0 until setViewByType runs. updateCallView treats 0 like type 2, so only the
     * enterprise and contact checks apply.
     */
    private int viewType;
    /**
     * Set to true only by case 2 of setViewByType. It picks which options dialog a tap on
     * phone_layout opens.
     */
    boolean bidaEnabled;
    /**
     * The Context given to the constructor. It is used for toasts, colours and launching screens.
     */
    private Context context;

    /**
     * Passed to ContactCardUtil.loadAvatar on the first successful image load. It then turns false
     * after the first callback, whether or not that load succeeded.
     */
    private boolean firstLoad = true;

    String userId;
    long orgId;
    String userName;
    String phone;

    /**
     * Read by updateCallView and the call click. When empty, the PhoneMemberVo is built without
     * it.
     */
    String virtualCellPhone;

    String virtualCode;

    /**
     * Stores the identifiers first, because every later step reads the fields rather than the
     * parameters. It then fills the name, avatar, status, special mark, role badge and phone row,
     * in that order.
     */
    public void setData(final Activity activity
            , long orgId
            , final String userId
            , final String phone
            , final String userName
            , String virtualCellPhone
            , String virtualCode) {
        this.activity = activity;
        this.orgId = orgId;
        this.userId = userId;
        this.phone = phone;
        this.userName = userName;

        // A blank name leaves whatever text the layout already shows.
        if (!StringUtils.isNullOrBlank(userName)) {
            tvName.setText(userName);
        }

        // The listener is installed before the avatar is requested so that the first load reaches
        // it. On success, userId must parse as a long, because Long.valueOf runs inside the
        // callback.
        imgAvatar.setOnImgLoadListener(new AvatarImageView.ImgLoadListener() {
            @Override
            public void onImageLoaded(boolean imageLoaded) {
                if (imageLoaded) {
                    ContactCardUtil.loadAvatar(getContext(), imgAvatar, firstLoad, orgId, userName, Long.valueOf(userId));
                }
                firstLoad = false;
            }
        });

        // A blank userId, or a numeric id of 0 or less, falls back to setOrgUserAvatar with no id.
        // A positive id such as "1024" uses setOrgAvatar. A non-numeric userId throws
        // NumberFormatException here.
        if (StringUtils.isNullOrBlank(userId)) {
            imgAvatar.setOrgUserAvatar(orgId, userName, null);
        } else {
            if (Long.valueOf(userId) > 0) {
                imgAvatar.setOrgAvatar(orgId, userName, userId, false);
            } else {
                imgAvatar.setOrgUserAvatar(orgId, userName, null);
            }
        }

        // Each emitted status shows the status row with the formatted text. An error hides the
        // row, and completion leaves the last state in place.
        ManagerRegistry.getInstance().getUserStatusManager().observeStatus(orgId, userId).subscribeWith(new DisposableObserver<UserStatusVO>() {
            @Override
            public void onNext(UserStatusVO userStatusVO) {
                statusLayout.setVisibility(View.VISIBLE);
                tvStatus.setText(CoreHelper.formatUserStatus(userStatusVO));
            }

            @Override
            public void onError(Throwable e) {
                statusLayout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });

        // The special-contact star reflects a local membership check made once, at setData time.
        // addEspecially and removeEspecially change it later.
        boolean escape = ManagerRegistry.getInstance().getEspeciallyManager().isMember(userId);
        setEscape(escape);

        getRoles();

        updatePhoneView(userId);

    }

    private void setEscape(boolean escape) {
        tvEspecially.setVisibility(escape ? VISIBLE : GONE);
    }

    /**
     * On success it shows a toast, hides the star and posts EventFrequentRefresh so any subscriber
     * can reload. On failure it shows the message produced by ErrorMapper, and the star is
     * unchanged.
     */
    public void removeEspecially(final String userId) {

        ManagerRegistry.getInstance().getEspeciallyManager().removeMember(userId).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                ToastUtils.showToastResource(context,  com.belrebex.base.R.string.especially_cancel_success);

                tvEspecially.setVisibility(GONE);

                EventBus.getDefault().post(new EventFrequentRefresh());
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (integer, s) -> {
                    ToastUtils.showToast(context, s);
                });
            }

        });
    }

    /**
     * Same flow as removeEspecially, but it shows the star on success.
     */
    public void addEspecially(final String userId, String communityId) {

        ManagerRegistry.getInstance().getEspeciallyManager().updateMember(userId, communityId).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                tvEspecially.setVisibility(VISIBLE);

                ToastUtils.showToastResource(context,  com.belrebex.base.R.string.especially_add_success);

                EventBus.getDefault().post(new EventFrequentRefresh());
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (integer, s) -> {
                    // Error code 999 gets its own especially_add_error_max string. Any other code
                    // shows the mapped message s.
                    if (integer == 999) {
                        ToastUtils.showToastResource(context,  com.belrebex.base.R.string.especially_add_error_max);
                    } else {
                        ToastUtils.showToast(context, s);
                    }
                });
            }

        });
    }

    /**
     * Returns early on an empty userId, which leaves flagLayout as the layout defines it. Role 1
     * shows the enterprise-admin text in the vip colours, role 2 shows the department-admin text
     * in blue, and any other value hides the badge.
     */
    private void getRoles() {
        if (TextUtils.isEmpty(userId)) return;
        int isAdmin = CoreHelper.getAdminRole(orgId, String.valueOf(userId));
        if (1 == isAdmin) {
            flagLayout.setVisibility(VISIBLE);
            tvFlagDesc.setText(R.string.administrator_enterprise);
            ColorUtils.setBackgroundColor(flagIcon, context.getResources().getColor(com.belrebex.base.R.color.c_vip));
            ColorUtils.setBackgroundColor(tvFlagDesc, context.getResources().getColor(com.belrebex.base.R.color.c_vip1));
        } else if (2 == isAdmin) {
            flagLayout.setVisibility(VISIBLE);
            tvFlagDesc.setText(R.string.administrator_dept);
            ColorUtils.setBackgroundColor(flagIcon, context.getResources().getColor(R.color.c_a_blue));
            ColorUtils.setBackgroundColor(tvFlagDesc, context.getResources().getColor(com.belrebex.base.R.color.c_a_blue1));
        } else {
            flagLayout.setVisibility(GONE);
        }
    }

    /**
     * Refreshes the call button first, because phone decides its state. Empty phone: the row and
     * SMS are hidden. Hidden number: the row is masked, disabled and non-clickable, the call
     * button is replaced by the show button, and the method returns before any long-click listener
     * is installed. Visible number: every one of those settings is reset, which matters when this
     * runs again after verifyAndShowPhone.
     */
    private void updatePhoneView(String userId) {
        updateCallView();
        if (StringUtils.isNullOrBlank(phone)) {
            phoneLayout.setVisibility(View.GONE);
            setCanSendSms(false);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);

            if (!LoginDataManager.getInstance().isPhoneVisible(userId)) {
                phoneNumber.setText(ClipboardUtils.maskMiddle(phone));
                phoneNumber.setClickable(false);
                phoneNumber.setLongClickable(false);
                callPhoneBtn.setVisibility(View.GONE);
                showPhoneBtn.setVisibility(View.VISIBLE);
                setCanSendSms(false);
                // Disabling the row stops Android from delivering its click, so the phone_layout
                // options dialog cannot open while the number is masked.
                phoneLayout.setEnabled(false);
                return;
            }
            phoneLayout.setEnabled(true);
            phoneNumber.setText(phone);
            phoneNumber.setClickable(true);
            phoneNumber.setLongClickable(true);
            setCanSendSms(true);
            // Re-checks phone when the long press happens, because the field can change after the
            // listener is created. Returning true consumes the long press, so no click follows it.
            OnLongClickListener longClickListener = new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!TextUtils.isEmpty(phone)) {
                        EventTracker.onEvent(AnalyticsEvents.PERSON_DETAIL_COPY_PHONE);

                        PersonDetailActionDialog.create().showCopyDialog(context, phone);
                    }
                    return true;
                }
            };
            phoneNumber.setOnLongClickListener(longClickListener);

            showPhoneBtn.setVisibility(View.GONE);
            callPhoneBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The flag decides only whether the SMS entry is visible. The hidden-number branch passes
     * false even though a phone exists.
     */
    private void setCanSendSms(boolean hasPhone) {
        smsLayout.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends every known org id, copied into a new list, with the user and virtual details to
     * checkPhone. On success it posts EventPerson with isShowPhone set and re-runs
     * updatePhoneView. The full number appears only if LoginDataManager.isPhoneVisible now returns
     * true for this user. On failure it shows the mapped message.
     */
    public void verifyAndShowPhone(final String userId, String virtualCellPhone, String virtualCode) {

        ManagerRegistry.getInstance().getContactManager().checkPhone(
                new ArrayList<>(OrgHelper.getInstance().getOrgIds())
                , userId, virtualCellPhone, virtualCode)
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        EventPerson eventPerson = new EventPerson();
                        eventPerson.isShowPhone = true;
                        EventBus.getDefault().post(eventPerson);
                        updatePhoneView(userId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (integer, s) -> {
                            ToastUtils.showToast(context, s);
                        });
                    }

                });
    }

    /**
     * Stores the type first, because each case calls updateCallView, which reads viewType. Types 1
     * to 6 all grey out calling except type 2, which is also the only type that enables bida and
     * sets bidaEnabled. Chat stays live for 1 to 3 and is greyed for 4 to 6. Example: type 3 gives
     * grey call, live chat if userId is non-empty, and grey bida. An unknown type still shows
     * operaterLayout but leaves the icons as they were.
     */
    public void setViewByType(int type) {
        viewType = type;
        operaterLayout.setVisibility(View.VISIBLE);
        switch (type) {
            case 1:
                updateCallView();
                setChatIconView(true);
                setBidaIconView(false);
                break;
            case 2:
                updateCallView();
                setChatIconView(true);
                setBidaIconView(true);
                bidaEnabled = true;
                break;
            case 3:
                updateCallView();
                setChatIconView(true);
                setBidaIconView(false);
                break;
            case 4:
                updateCallView();
                setChatIconView(false);
                setBidaIconView(false);
                break;
            case 5:
                updateCallView();
                setChatIconView(false);
                setBidaIconView(false);
                break;
            case 6:
                updateCallView();
                setChatIconView(false);
                setBidaIconView(false);
                break;
            default:
                break;
        }
    }

    public PersonDetailHeader(Context context) {
        this(context, null);
    }

    public PersonDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_persondetail_header, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Regular chat and security chat always share one enabled or disabled state and one colour
     * scheme.
     */
    private void setChatIconView(boolean isClickable) {
        // chat needs a user id
        isClickable = (TextUtils.isEmpty(userId) && isClickable) ? false : isClickable;
        if (!isClickable) {
            chatIcon.setTextColor(getResources().getColor(R.color.c_gray3));
            chatTv.setTextColor(getResources().getColor(R.color.c_gray3));
            chatLayout.setClickable(false);

            securityChatIcon.setTextColor(getResources().getColor(R.color.c_gray3));
            securityChatTv.setTextColor(getResources().getColor(R.color.c_gray3));
            securityChatLayout.setClickable(false);
        } else {
            chatIcon.setTextColor(getResources().getColor(R.color.c_brand));
            chatTv.setTextColor(getResources().getColor(R.color.c_gray5));
            chatLayout.setClickable(true);

            securityChatIcon.setTextColor(getResources().getColor(R.color.c_brand));
            securityChatTv.setTextColor(getResources().getColor(R.color.c_gray5));
            securityChatLayout.setClickable(true);
        }
    }

    /**
     * Without an enterprise, or for any excluded type, the button is greyed at once. Otherwise it
     * needs any of phone, virtualCellPhone or userId. Example: viewType 2, enterprise present,
     * empty phone and userId "42" gives a clickable call.
     */
    private void updateCallView() {
        // calling is only enabled when the user has an enterprise and the view type is not one of these
        boolean isClickable = !(OpenEnterpriseManager.getInstance().hasNoEnterprise()
                || viewType == 1
                || viewType == 3
                || viewType == 4
                || viewType == 5
                || viewType == 6);

        if (isClickable) {
            isClickable = !TextUtils.isEmpty(phone) || !TextUtils.isEmpty(virtualCellPhone) || !TextUtils.isEmpty(userId);

            if (isClickable) {
                callIcon.setTextColor(getResources().getColor(R.color.c_brand));
                callTv.setTextColor(getResources().getColor(R.color.c_gray5));
                callLayout.setClickable(true);
            } else {
                callIcon.setTextColor(getResources().getColor(R.color.c_gray3));
                callTv.setTextColor(getResources().getColor(R.color.c_gray3));
                callLayout.setClickable(false);
            }
        } else {
            callIcon.setTextColor(getResources().getColor(R.color.c_gray3));
            callTv.setTextColor(getResources().getColor(R.color.c_gray3));
            callLayout.setClickable(false);
        }
    }

    /**
     * The bida entry is always made visible. The click background is attached only when it is
     * clickable, and null removes it in the greyed state.
     */
    private void setBidaIconView(boolean isClickable) {
        Drawable drawable = getResources().getDrawable(com.belrebex.base.R.drawable.white_item_click);
        bidaLayout.setClickable(isClickable);
        bidaLayout.setBackgroundDrawable(isClickable ? drawable : null);
        bidaLayout.setVisibility(VISIBLE);
        bidaIcon.setTextColor(getResources().getColor(isClickable ? R.color.c_brand : R.color.c_gray3));
        bidaTv.setTextColor(getResources().getColor(isClickable ? R.color.c_gray5 : R.color.c_gray3));
    }

    @OnClick({com.belrebex.base.R.id.bida_layout, com.belrebex.base.R.id.call_layout, com.belrebex.base.R.id.img_avatar,
            com.belrebex.base.R.id.chat_layout, com.belrebex.base.R.id.img_mobile, R.id.phone_layout,
            R.id.btn_show_phone, R.id.sms_layout, R.id.security_chat_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.security_chat_layout:

                // If a security group already exists, it opens by its cid in mode 2. Otherwise
                // SecretDialog asks first: flag 0 creates the group with createChat(1), and any
                // other flag uses createChat(3). The return skips the break, so the event is
                // logged only when the dialog opens.
                GroupVo securityGroup = ManagerRegistry.getInstance().getGroupManager().getSecurityGroup(userId);
                if (securityGroup != null) {
                    ChatDetailActivity.startChat(activity, String.valueOf(securityGroup.cid), 2);
                } else {
                    SecretDialog secretDialog = new SecretDialog(activity);
                    secretDialog.setListener(new SecretDialog.OnChoiceListener() {
                        @Override
                        public void onChoice(int flag) {
                            if (flag == 0) {
                                createChat(1);
                            } else {
                                createChat(3);
                            }
                        }
                    });
                    secretDialog.show();
                    EventTracker.onEvent(AnalyticsEvents.PERSON_DETAIL_SECURITY_CHAT);
                    return;
                }
                break;
            case com.belrebex.base.R.id.bida_layout:
                // Bida needs a user id, so a blank id makes the tap do nothing.
                if (StringUtils.isNullOrBlank(userId)) {
                    return;
                }
                EventTracker.onEvent(AnalyticsEvents.PERSON_DETAIL_BIDA);
                BidaMsgInputActivity.start(activity, userId, 0, false, 100);
                break;
            case com.belrebex.base.R.id.call_layout:
                // Calls go ahead when there is either a phone or a user id. The virtual number and
                // code are copied only when non-empty, so empty strings never overwrite the
                // member's defaults.
                if (!StringUtils.isNullOrBlank(phone) || !StringUtils.isBlank(userId)) {
                    PhoneMemberVo member = new PhoneMemberVo();
                    member.setPhone(phone);
                    member.setName(userName);
                    member.setUserId(userId);

                    if(!TextUtils.isEmpty(virtualCellPhone)){
                        member.setVirtualCellPhone(virtualCellPhone);
                    }
                    if(!TextUtils.isEmpty(virtualCode)){
                        member.setVirtualCode(virtualCode);
                    }


                    PhoneSelectActivity.startWithMember(context, member);
                }
                break;
            case com.belrebex.base.R.id.chat_layout:
                ContactCardUtil.startChat(activity, userId, userName);
                break;
            case com.belrebex.base.R.id.img_avatar:
                // The viewer opens only after the avatar has actually loaded. It strips
                // "&fileType=0" from the loaded URL and passes a fixed 600 by 800 size for the
                // single picture.
                if (imgAvatar != null && imgAvatar.isImageLoaded()) {
                    String url = imgAvatar.getmUrl().replace("&fileType=0", "");
                    ArrayList<PictureVo> pictureVos = new ArrayList<>();
                    PictureVo picture = new PictureVo();
                    picture.setPath(url);
                    picture.setUrl(url);
                    picture.setWidth(600);
                    picture.setHeight(800);
                    pictureVos.add(picture);
                    ShowImageActivity.startWithUrls(context, pictureVos, 0, false, false);
                }
                break;
            case com.belrebex.base.R.id.img_mobile:
                // Delegates to ContactCardUtil.sendMail with an empty first argument and the
                // current contact fields.
                ContactCardUtil.sendMail(activity, "", phone, userName, userId);
                break;
            case R.id.phone_layout:
                // Without bida the virtual-contact options open, and with bida the full contact
                // options open. The row is disabled while the number is masked, so neither dialog
                // appears then.
                if (!bidaEnabled) {
                    PersonDetailActionDialog.create().showVirtualContactOptions(activity, phone, true,
                            userName, userId);
                } else {
                    PersonDetailActionDialog.create().showContactOptions(activity, phone, false, true,
                            userName, userId);
                }
                break;
            case R.id.btn_show_phone:

                verifyAndShowPhone(userId, phone, userName);
                break;
            case R.id.sms_layout:
                // Only reachable while smsLayout is visible, which updatePhoneView allows only
                // when the full number is shown.
                ContactCardUtil.sendSms(context, phone);
                break;
            default:break;
        }
    }

    /**
     * Requires activity to be an AppBaseActivity and userId to parse as a long. The group name
     * joins the current user id and the contact name with "&", for example "7&Alice". temp is 1 or
     * 3, from the SecretDialog choice. The progress dialog is shown before the request and hidden
     * in both callbacks.
     */
    private void createChat(final int temp) {
        ArrayList<UserVo> users = new ArrayList<>();
        UserVo user = new UserVo();
        user.setUid(Long.valueOf(userId));
        user.setName(userName);
        users.add(user);

        ((AppBaseActivity) activity).showProgressDialog();
        String name = LoginDataManager.getInstance().getUserId() + "&" + userName;
        ManagerRegistry.getInstance().getImManager().createGroupWithUsers(users, name, temp, new SafeCallback<String>(activity) {
            @Override
            public void onDataSuccess(String data) {
                ((AppBaseActivity) activity).hideProgressDialog();
                // The returned id is opened as a chat in mode 2, the same mode used for an
                // existing security group.
                ChatDetailActivity.startChat(activity, data, 2);
            }

            @Override
            public void onException(int errorCode, String data) {
                ((AppBaseActivity) activity).hideProgressDialog();

                // Error code 631 shows the version_old notice. Confirming it opens an ordinary
                // chat with the contact, prefilled with version_old_remind built around
                // AppUrls.shortLinkUrl. Any other code falls back to SafeCallback's own handling.
                if (errorCode == 631) {
                    DialogUtils.showTitledMessageWithButton(activity, PersonDetailHeader.this.getContext().getString(com.belrebex.base.R.string.schedule_remind)
                            , PersonDetailHeader.this.getContext().getString(com.belrebex.base.R.string.version_old)
                            , PersonDetailHeader.this.getContext().getString(com.belrebex.base.R.string.confirm)
                            , new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ChatDetailActivity.startWithMessage(mContext, String.valueOf(userId), userName, 1,
                                    PersonDetailHeader.this.getContext().getString(com.belrebex.base.R.string.version_old_remind, AppUrls.shortLinkUrl));
                        }
                    });
                } else {
                    super.onException(errorCode, data);
                }
            }
        });
    }

}
