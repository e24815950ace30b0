/*
 * Shows the admin screen for one organization id and turns each setting row into a server call or
 * into another screen. onCreate reads the id and name from the intent and binds the views.
 * loadIndustry and loadOrgInfo then fill the page from LoginDataManager, OpenEnterpriseManager and
 * OrgSyncService. Clicks arrive in onViewClicked. The logo flow runs through the picture selector
 * and the cropper, comes back in onActivityResult, and ends in uploadLogo and then setLogo. Server
 * calls show the progress dialog and hide it in both the success and the error callbacks, and the
 * watermark and create-group switches are set back when a call fails or is cancelled.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.entsrv.OrgExtraData;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.open.team.TeamOrgRemote;
import com.belrebex.qoffice.biz.open.team.TeamOrgService;
import com.belrebex.qoffice.biz.open.ui.PickIndustryActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 管理员总界面
 */
public class AdminMainActivity extends SwipeBackActivity {
    @BindView(com.belrebex.base.R.id.org_name_tv)
    TextView orgNameTv;
    @BindView(R.id.create_group_tip)
    TextView createGroupTip;
    @BindView(com.belrebex.base.R.id.head_image)
    AvatarImageView headImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.watermark_item)
    ItemMenuView watermarkItem;
    @BindView(R.id.manager_dept_item)
    View managerDeptItem;
    @BindView(R.id.txt_industry)
    TextView mTxtIndustry;
    @BindView(com.belrebex.base.R.id.group_layout)
    View groupLayout;
    @BindView(R.id.personalise_layout)
    View personaliseLayout;
    @BindView(R.id.create_group_item)
    ItemMenuView createGroupItem;
    @BindView(R.id.create_group_layout)
    View createGroupLayout;

    /**
     * IM manager from ManagerRegistry. It reports membership for the pair (orgId, 0L) in
     * loadOrgInfo and joins that group in createGroup.
     */
    private ChatDataManager groupManager;

    /**
     * Source of every organization setting call on this screen: the watermark flag, the industry,
     * the logo and the extra data read back.
     */
    private OrgSyncService adminRepository;
    /**
     * Kept as a field so that the item listener created inside showLogoDialog can dismiss the same
     * dialog instance.
     */
    private ListSelectDialog listDialog;
    /**
     * A value of -1 means the intent carried no id, and onCreate finishes the activity in that
     * case.
     */
    private long orgId;
    /**
     * Name from the intent, shortened in place by loadOrgInfo before it is shown and before it is
     * passed to the department screen.
     */
    private String orgName;
    /**
     * Output file of the crop started after request 123. It is set before the crop starts and
     * cleared once result 13333 has been read, so a crop result with no pending file does nothing.
     */
    private Uri photoUri;
    /**
     * Code half of the last industry picked in onActivityResult; the name half goes to the label.
     */
    private String industryCode;

    /**
     * The extra keys orgId and orgName must match the ones read in onCreate, and a caller that
     * leaves out orgId makes the screen close at once.
     */
    public static void start(Context c, long orgId, String orgName) {
        Intent intent = new Intent(c, AdminMainActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because the binder looks up every
        // bound view in the inflated layout.
        setContentView(R.layout.activity_admin_main);
        ButterKnife.bind(this);
        initBack();
        adminRepository = new OrgSyncService();
        groupManager = ManagerRegistry.getInstance().getImManager();
        orgId = getIntent().getLongExtra("orgId", -1);
        // The department item is shown only when the cached organization for this id has
        // modifyInfo set.
        if (LoginDataManager.getInstance().getOrganization(orgId).modifyInfo) {
            managerDeptItem.setVisibility(View.VISIBLE);
        } else {
            managerDeptItem.setVisibility(View.GONE);
        }
        orgName = getIntent().getStringExtra("orgName");
        // The -1 default from getLongExtra means no id was passed, and returning here skips both
        // loads.
        if (orgId == -1) {
            finish();
            return;
        }

        // Both loads start asynchronous server calls; loadOrgInfo also fills the header and
        // sections right away.
        loadIndustry();
        loadOrgInfo();
    }

    private void loadOrgInfo() {
        // The user id string serves as the displayed name and, together with the uid, as the
        // avatar key.
        String name = LoginDataManager.getInstance().getUserId();
        headImage.setAvatar(name, LoginDataManager.getInstance().getUid());
        nameTv.setText(name);
        // Names longer than 12 characters are cut to 12 plus an ellipsis, so a 15-character name
        // becomes 13 characters. The field itself is overwritten. The department screen therefore
        // receives the shortened name.
        if (!TextUtils.isEmpty(orgName) && orgName.length() > 12) {
            orgName = orgName.substring(0, 12) + "…";
        }
        orgNameTv.setText(orgName);

        //是否开启水印
        adminRepository.getOrgUserCount(orgId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(integer -> watermarkItem.getSwitchBtn().setChecked(integer == 1),
                        throwable -> ErrorMapper.handleMessageError(throwable, (errorCode, s) -> toast(s)));
        // The switch starts from the server value: the result of getOrgUserCount checks it only
        // when it equals 1, so 0 or 2 leave it off. A toggle by the user passes the new state to
        // setWatermark.
        watermarkItem.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
            @Override
            public void onSwitchChanged(boolean checked) {
                setWatermark(checked);
            }
        });

        // Type 2 shows the group_layout row, which opens the cancel-team dialog, and hides
        // personalisation and group creation. Any other type, including 1, shows those two
        // sections and sets the create-group row from the current membership.
        int enterpriseType = OpenEnterpriseManager.getInstance().getEnterpriseType(orgId);
        if (enterpriseType == 2) {
            groupLayout.setVisibility(View.VISIBLE);
            personaliseLayout.setVisibility(View.GONE);
            createGroupLayout.setVisibility(View.GONE);
        } else {
            groupLayout.setVisibility(View.GONE);
            createGroupLayout.setVisibility(View.VISIBLE);
            personaliseLayout.setVisibility(View.VISIBLE);
            boolean isGroupMember = groupManager.isGroupMember(orgId, 0L);
            updateCreateGroupItem(isGroupMember);
        }
    }


    /**
     * When already a member, the row hides its switch, shows the created text and drops the
     * listener, so it cannot start another join. Otherwise the switch is reset to off, and any
     * toggle, on or off, opens the create-group confirmation.
     */
    private void updateCreateGroupItem(boolean isGroupMember) {
        if (isGroupMember) {
            createGroupItem.setHaveBtn(false);
            createGroupItem.showRightText(getString(R.string.admin_group_created), false);
            createGroupItem.setSwitchButtonClickListener(null);
            createGroupTip.setText(R.string.admin_add_dept_tip);
        } else {
            createGroupItem.setHaveBtn(true);
            createGroupItem.getSwitchBtn().setChecked(false);
            createGroupTip.setText(R.string.admin_create_group_tip);
            createGroupItem.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
                @Override
                public void onSwitchChanged(boolean checked) {
                    createGroup();
                }
            });
        }
    }

    /**
     * Handles all 11 bound rows; seven of them log an analytics event before opening a screen or a
     * dialog.
     */
    @OnClick({R.id.example_tv, com.belrebex.base.R.id.group_layout, R.id.help_item, R.id.manager_dept_item, R.id.ll_select_industry,
            R.id.pc_manager_item, R.id.number_check_item, R.id.watermark_item, R.id.org_certification_item, R.id.org_logo_item,
            R.id.org_name_item})
    public void onViewClicked(View view) {
        String url;
        switch (view.getId()) {
            case R.id.example_tv:
                ExampleActivity.start(this);
                break;
            case R.id.pc_manager_item:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADMIN_PC_MANAGER);
                PCManagerActivity.start(this);
                break;
            case R.id.number_check_item:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADMIN_NUMBER_CHECK);
                HidePhoneActivity.start(this, orgId);
                break;
            case R.id.watermark_item:
                // A tap on the row rather than on the switch asks for the opposite of the switch's
                // current state. The switch is only changed once the server call finishes.
                setWatermark(!watermarkItem.getSwitchBtn().isChecked());
                break;
            case R.id.org_certification_item:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADMIN_ORG_CERTIFICATION);
                String belrebexBaseUrl = AppUrls.ORG_CERTIFICATION_URL;
                // Enterprise type 1 opens the enterprise certification page, and every other type
                // opens the organization one.
                if (OpenEnterpriseManager.getInstance().getEnterpriseType(orgId) == 1) {
                    belrebexBaseUrl = AppUrls.ENTERPRISE_CERTIFICATION_URL;
                }
                // Uses the unshortened name from the intent, encoded with Uri.encode, so a name
                // like "A B" is sent as A%20B. A null name gives an empty parameter.
                url = belrebexBaseUrl + "?isAdmin=1&orgName=" + (getIntent().getStringExtra("orgName") == null ? "" : Uri.encode(getIntent().getStringExtra("orgName")));
                CommonWebViewActivity.startWithOrgId(this, url, orgId);
                break;
            case R.id.help_item:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADMIN_HELP);
                CommonWebViewActivity.startWithOrgId(this, AppUrls.HELP_URL, orgId);
                break;

            case R.id.manager_dept_item:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADMIN_MANAGE_DEPT);
                // Passes orgName as shortened by loadOrgInfo, not the value from the intent.
                AdminOrgStructActivity.start(this, orgId, 0L, orgName);
                break;
            case R.id.org_logo_item:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADMIN_ORG_LOGO);
                showLogoDialog();
                break;
            case R.id.org_name_item:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADMIN_ORG_NAME);
                SetOrgNameActivity.start(this, orgId);
                break;
            case R.id.ll_select_industry:
                // 102 is the request code that onActivityResult matches to read the chosen
                // industry.
                PickIndustryActivity.start(this, 102);
                break;
            case com.belrebex.base.R.id.group_layout:
                // Reachable only while the row is visible, that is for enterprise type 2.
                showCancelTeamDialog(orgId);
                break;
        }
    }

    /**
     * The first item starts the picture selector with request 123, which leads on to crop and
     * upload. The second item sends an empty path to setLogo, which then reports the reset
     * message.
     */
    public void showLogoDialog() {
        String[] items = new String[]{getString(R.string.admin_set_logo), getString(R.string.admin_re_set_logo)};
        listDialog = new ListSelectDialog(this, getString(com.belrebex.base.R.string.list_dialog_title), items, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listDialog.dismiss();
                if (position == 0) {
                    MultiPictureSelectorActivity.startSelect(AdminMainActivity.this, 123);
                } else {
                    setLogo("");
                }
            }
        });
        listDialog.show();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, which leaves photoUri as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102: {
                    String selectIndustry = data.getStringExtra("selectIndustry");
                    // The picker returns "name,code", and only an exact two-part split is used.
                    // "Retail,R01" shows Retail and saves R01, while a value with no comma or with
                    // two commas changes nothing.
                    String[] array = selectIndustry.split(",");
                    if (array.length==2){
                        industryCode=array[1];
                        mTxtIndustry.setText(array[0]);
                        setIndustry(array[1]);
                    }
                }
                break;
                case 123://点击图片
                    // Only the first selected image is cropped. The crop writes into a new file
                    // from FileUtils.createCropImageFile, which photoUri remembers for the crop
                    // result.
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                    Uri uri = Uri.fromFile(new File(bitmapUrls[0]));
                    photoUri = Uri.fromFile(FileUtils.createCropImageFile(this));
                    ImageCropHelper.startCrop(this, uri, photoUri);
                    break;
                case 13333://裁剪
                    // Reads the cropped file's path and uploads it. photoUri is cleared even when
                    // the path is empty, so the same file is not picked up by a later result.
                    if (photoUri != null) {
                        String url = ImageUtils.getPathFromUri(this, photoUri);
                        if (!TextUtils.isEmpty(url)) {
                            uploadLogo(url);
                        }
                        photoUri = null;
                    }
                    break;
            }
        }
    }

    /**
     * 是否开启水印设置
     */
    private void setWatermark(boolean isShow) {
        // On success the switch is set to the requested state. On failure it is set to the
        // opposite, which undoes the user's toggle.
        showProgressDialog();
        adminRepository.setOrgFlag(orgId, isShow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        watermarkItem.getSwitchBtn().setChecked(isShow);
                        toast(R.string.admin_watermark_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        watermarkItem.getSwitchBtn().setChecked(!isShow);
                        ErrorMapper.handleMessageError(e, (errorCode, s) -> toast(s));
                    }
                });
    }

    /**
     * Sends the selected industry code through updateOrgName. An error hides the progress dialog,
     * shows the mapped message and reloads the saved industry.
     */
    private void setIndustry(String industry) {
        showProgressDialog();
        adminRepository.updateOrgName(orgId,industry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        toast(R.string.admin_watermark_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMapper.handleMessageError(e, (errorCode, s) -> toast(s));
                        // Reloading puts the label back to the server's value, since
                        // onActivityResult has already shown the newly picked name.
                        loadIndustry();
                    }
                });
    }


    /**
     * A null OrgExtraData leaves the label unchanged, and errors only show the mapped message.
     */
    private void loadIndustry() {
        adminRepository.getOrgExtraData(orgId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Consumer<OrgExtraData>() {
                    @Override
                    public void accept(OrgExtraData orgExtraData) throws Exception {
                        if (orgExtraData != null) {
                            mTxtIndustry.setText(orgExtraData.getIndustryName());
                        }
                    }
                }, throwable -> ErrorMapper.handleMessageError(throwable, (errorCode, s) -> toast(s)));
    }


    /**
     * First step of the logo update: the string emitted by uploadFileAsync is passed to setLogo as
     * the new logo path. The progress dialog is hidden before setLogo shows its own.
     */
    private void uploadLogo(String logoPath) {
        showProgressDialog();
        ManagerRegistry.getInstance().getFileManager().uploadFileAsync(logoPath, false)
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String logoPath) {
                        hideProgressDialog();
                        setLogo(logoPath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMapper.handleMessageError(e, (errorCode, s) -> toast(s));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void setLogo(String logoPath) {
        showProgressDialog();
        // An empty logoPath is sent as it is, and the success toast tells a reset from a new logo
        // by that emptiness.
        adminRepository.uploadOrgLogo(orgId, logoPath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        toast(TextUtils.isEmpty(logoPath) ? R.string.admin_re_set_logo_success : R.string.admin_set_logo_success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMapper.handleMessageError(e, (errorCode, s) -> toast(s));
                    }
                });
    }

    /**
     * First confirmation step. Its confirm opens the password dialog and then dismisses itself, so
     * only the password dialog stays on screen.
     */
    private void showCancelTeamDialog(long orgId) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(() -> {
            cancelTeam(orgId);
            dialog.dismiss();
        });

        dialog.setKeepOpenOnConfirm(true);
        dialog.setTitleAndDesc(getString(com.belrebex.base.R.string.cancel_team_dialog_title), getString(com.belrebex.base.R.string.cancel_team_dialog_content));
        dialog.show();
    }

    private void cancelTeam(long orgId) {
        LinearLayout passwordLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edittext_layout, null);
        final EditText passwordEditText = passwordLayout.findViewById(com.belrebex.base.R.id.editText);
        // The text class combined with the password variation, plus the transformation method,
        // masks the typed characters.
        passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(() -> {
            String confirmPw = passwordEditText.getText().toString();
            // Empty input sends no request. The password goes through FileNameUtils.digest, and
            // only that result is passed to cancelTeam.
            if (!TextUtils.isEmpty(confirmPw)) {
                TeamOrgService teamOrgService = new TeamOrgService(new TeamOrgRemote());
                teamOrgService.cancelTeam(orgId, FileNameUtils.digest(confirmPw))
                        .compose(RxTransformers.ioToMainTransformer())
                        .subscribe(aLong -> {
                            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.cancel_team_success));
                            // After success, the current org structure from the contact manager is
                            // posted as EventOrgLoaded, then the dialog is dismissed and the
                            // activity finishes if it is not already finishing.
                            EventOrgLoaded eventOrgLoaded = new EventOrgLoaded();
                            eventOrgLoaded.orgList = ManagerRegistry.getInstance().getContactManager().getOrgStruct();
                            EventBus.getDefault().post(eventOrgLoaded);
                            dialog.dismiss();
                            if (!isFinishing()) {
                                finish();
                            }
                        }, throwable -> {
                            // Failure shows a toast and does not call dismiss.
                            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.cancel_team_fail));
                        });

            }
        });
        dialog.setKeepOpenOnConfirm(true);
        dialog.setTitleAndDesc("", getString(com.belrebex.base.R.string.cancel_team_confirm_content));
        passwordEditText.setHint(com.belrebex.base.R.string.cancel_team_confirm_hint);
        dialog.setCustomView(passwordLayout);
        dialog.show();
    }

    /**
     * Cancel turns the switch back off, because the tap that opened this dialog has already
     * flipped it.
     */
    private void showCreateGroupDialog(String content, CommonDialog.ConfirmListener confirmListener) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleAndDesc("", content);
        dialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                createGroupItem.getSwitchBtn().setChecked(false);
            }
        });
        dialog.setConfirmListener(confirmListener);
        dialog.show();
    }

    private void createGroup() {
        showCreateGroupDialog(getString(com.belrebex.base.R.string.create_org_group_tip), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showProgressDialog();
                // Joins with (orgId, 0L), the same pair that loadOrgInfo checked. Success redraws
                // the row as created; failure unchecks the switch and shows the server's message.
                groupManager.joinGroup(orgId, 0L, new DataCallback<Long>() {
                    @Override
                    public void onDataReceived(Long groupId) {
                        hideProgressDialog();
                        updateCreateGroupItem(true);
                        ToastUtils.showToast(AdminMainActivity.this, getString(com.belrebex.base.R.string.create_org_group_success));
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        hideProgressDialog();
                        createGroupItem.getSwitchBtn().setChecked(false);
                        ToastUtils.showToast(AdminMainActivity.this, errorMsg);
                    }
                });
            }
        });
    }
}
