/*
 * Lets the user compose a work-circle post and submit it through a SpeakFreePresenter. One
 * SpeakFreeVO draft, created in onCreate, holds the text, images, location, department, remind
 * users and scan users, and every listener and result handler writes into it. Pickers for
 * location, department and people are started for a result, and onActivityResult copies each
 * answer into the draft by request code and redraws. The publish button is clickable only while
 * the draft is non-empty, and onSent returns RESULT_OK to the caller and closes the screen.
 */
package com.belrebex.qoffice.biz.circle.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.draghelper.SimpleItemTouchHelperCallback;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.circle.adapter.PublishPicAdapter;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.circle.model.Location;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.circle.model.SpeakFreeVO;
import com.belrebex.qoffice.biz.circle.presenter.SpeakFreePresenter;
import com.belrebex.qoffice.biz.circle.presenter.SpeakFreeView;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.navigation.PositionSendActivity;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 发布工作圈activity
 */

public class PublishWCActivity extends AppBaseActivity implements SpeakFreeView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.pic_recycler_view)
    RecyclerView picRecyclerView;

    @BindView(R.id.address_fi)
    FontIcon addressFi;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;

    @BindView(R.id.tv_dept_name)
    TextView departmentTv;
    @BindView(R.id.department_fi)
    FontIcon departmentFi;
    /**
     * This id comes from com.belrebex.base.R rather than the app's R, and the binding looks it up
     * the same way.
     */
    @BindView(com.belrebex.base.R.id.department_layout)
    RelativeLayout departmentLayout;


    @BindView(R.id.remind_him_layout)
    LinearLayout remindHimLayout;


    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;

    @BindView(R.id.add_member_view)
    SelectMemberView mSelectMemberView;

    @BindView(R.id.ll_scan_list)
    LinearLayout mLlScanList;
    /**
     * Shows the scan-permission selection, with a hint subtitle only while nothing is picked.
     */
    @BindView(R.id.smv_scan_list)
    SelectMemberView mSmvScanList;


    /**
     * Works on the same list object as speakFreeVo's images, so changes to the draft show after a
     * notify call.
     */
    private PublishPicAdapter picAdapter;

    /**
     * The draft that every handler mutates and that is handed to the presenter on publish.
     */
    private SpeakFreeVO speakFreeVo;


    /**
     * The publish click casts mPresenter to SpeakFreePresenter, so newPresenter must keep
     * returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The caller only gets RESULT_OK for requestCode after onSent; leaving by back gives no result
     * Intent from this screen.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PublishWCActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public SpeakFreePresenter newPresenter() {
        return new SpeakFreePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speakFreeVo = new SpeakFreeVO();
        picAdapter = new PublishPicAdapter(this, speakFreeVo.getImages());
        picRecyclerView.setAdapter(picAdapter);
        picRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Attaches drag handling, built from SimpleItemTouchHelperCallback around picAdapter, to
        // the image grid.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(picAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(picRecyclerView);
        bindListeners();
        // Runs before refreshView so a default department name is drawn on first display; it may
        // also hide the department row.
        loadMyDepartment();
        refreshView();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_publish_work_circle;
    }

    @Override
    public void onBackPressed() {
        // A non-empty draft needs confirmation; the dialog callback is what finishes, so
        // dismissing it keeps the draft open.
        if (!speakFreeVo.isEmpty()) {
            DialogUtils.showTextDialogWithCallback(this, getString(R.string.circle_give_up_publish), () -> finish());
        } else {
            finish();
        }
    }

    private void bindListeners() {
        scrollView.setOnScrollListener(() -> {
            hideKeyBoard();
        });

        backFi.setOnClickListener(v -> onBackPressed());

        // throttleFirst drops further taps within 500 ms of the first one, so a quick double tap
        // publishes once.
        RxView.clicks(rightTv).throttleFirst(500, TimeUnit.MILLISECONDS)

                .subscribe(v -> {
                    hideKeyBoard();

                    if (speakFreeVo.isEmpty()) {
                        ToastUtils.showToast(this, getString(com.belrebex.base.R.string.can_not_be_empty));
                        return;
                    }
                    // Text is capped at 1000 chars as counted by String.length(): 1000 chars
                    // publishes, 1001 shows the dialog and sends nothing.
                    if (!TextUtils.isEmpty(speakFreeVo.getContent()) &&
                            speakFreeVo.getContent().length() > 1000) {
                        DialogUtils.showTextDialog(this, getString(R.string.circle_max_length, 1000));
                        return;
                    }

                    ((SpeakFreePresenter) mPresenter).publish(speakFreeVo);

                    // The event is logged as soon as publish is called, not when the post
                    // succeeds.
                    EventTracker.onEvent(AnalyticsEvents.CIRCLE_PUBLISH);
                });

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only this callback is used: each edit copies the whole text into the draft and
            // recomputes whether publish is clickable.
            @Override
            public void afterTextChanged(Editable s) {
                speakFreeVo.setContent(s.toString());
                updateRightTvState();
            }
        });

        //添加位置
        addressLayout.setOnClickListener(v -> {
            hideKeyBoard();
            // The chosen place comes back under POSITION_REQUEST_CODE as latitude, longitude and
            // title extras.
            PositionSendActivity.start(this, 1, PublishWCActivity.POSITION_REQUEST_CODE);
            EventTracker.onEvent(AnalyticsEvents.CIRCLE_ADD_LOCATION);
        });

        //选择部门
        departmentLayout.setOnClickListener(v -> {
            hideKeyBoard();
            // With no department name, the id is reset to -1 so the picker gets -1 rather than an
            // id that has no name shown.
            if (TextUtils.isEmpty(speakFreeVo.getDepartmentName())) {
                speakFreeVo.setDepartmentId(-1L);
            }
            SelectMyDepartmentActivity.start(this, speakFreeVo.getDepartmentId(), PublishWCActivity.DEPARTMENT_REQUEST_CODE);
            EventTracker.onEvent(AnalyticsEvents.CIRCLE_SELECT_DEPARTMENT);
        });

        //提醒谁看
        remindHimLayout.setOnClickListener(v -> {
            // Up to 20 people can be reminded, against 10000 for the scan list below.
            openPersonPicker(speakFreeVo.getRemindUsers(), 20, REMIND_REQUEST_CODE);
            EventTracker.onEvent(AnalyticsEvents.CIRCLE_REMIND);
        });

        //谁能浏览
        mLlScanList.setOnClickListener(view -> {
            openPersonPicker(speakFreeVo.getScanUsers(), 10000, SCAN_USER_REQUEST_CODE);
        });


    }

    /**
     * With no current selection it opens SelectPersonActivity at the current org; otherwise it
     * turns each SimpleUser into a UserVo and opens SelectReceiverActivity preloaded with them.
     * Both answer under requestCode with a "userList" extra. Long.valueOf throws
     * NumberFormatException for a userId that is not a decimal number.
     */
    private void openPersonPicker(List<SimpleUser> remindUsers, int maxSelect, int requestCode) {
        hideKeyBoard();
        if (CollectionUtils.isEmpty(remindUsers)) {
            SelectPersonActivity.startOrgActivityForResult(this, 1, maxSelect, 1,
                    LoginDataManager.getInstance().getCurrentOrgId(),
                    LoginDataManager.getInstance().getCurrentOrgName(), 1,
                    null, requestCode);
        } else {
            ArrayList<UserVo> users = new ArrayList<>();
            for (SimpleUser simpleUser : remindUsers) {
                UserVo userVo = new UserVo();
                userVo.uid = Long.valueOf(simpleUser.getUserId());
                userVo.name = simpleUser.getName();
                users.add(userVo);
            }

            SelectReceiverActivity.startCommonActivityForResult(this, 1, maxSelect, 1,
                    LoginDataManager.getInstance().getCurrentOrgId(),
                    LoginDataManager.getInstance().getCurrentOrgName(), 1,
                    users, requestCode);
        }
    }

    /**
     * onActivityResult tells results apart only by these codes, so they must stay distinct.
     */
    private static final int PHOTO_REQUEST_CODE = 10001;
    private static final int SCAN_USER_REQUEST_CODE = 20003;
    private static final int REMIND_REQUEST_CODE = 20002;
    private static final int DEPARTMENT_REQUEST_CODE = 20001;
    private static final int POSITION_REQUEST_CODE = 20000;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == POSITION_REQUEST_CODE) {
            Location location = new Location();
            // Missing coordinates default to 0 and the shown address is taken from the "title"
            // extra.
            location.setLatitude(data.getDoubleExtra("latitude", 0));
            location.setLongitude(data.getDoubleExtra("longitude", 0));
            location.setAddress(data.getStringExtra("title"));
            speakFreeVo.setLocation(location);
            refreshView();


        } else if (requestCode == DEPARTMENT_REQUEST_CODE) {
            // A missing departmentId extra gives -1, and the name may then be null, which
            // showLocationAndDepartment draws as the no-department text.
            long departmentId = data.getLongExtra("departmentId", -1);
            String departmentName = data.getStringExtra("departmentName");
            speakFreeVo.setDepartmentId(departmentId);
            speakFreeVo.setDepartmentName(departmentName);
            refreshView();

        } else if (requestCode == REMIND_REQUEST_CODE) {
            ArrayList<UserVo> userList = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            mSelectMemberView.setSelectMember(userList);

            // The list is created if absent, then cleared and refilled, so each pick replaces the
            // previous selection instead of adding to it.
            if (speakFreeVo.getRemindUsers() == null) {
                speakFreeVo.setRemindUsers(new ArrayList<>());
            }
            List<SimpleUser> list = speakFreeVo.getRemindUsers();
            list.clear();
            if (!CollectionUtils.isEmpty(userList)) {
                for (UserVo userVo : userList) {
                    // The uid is compared as a string: uid 42 becomes "42" and is skipped when
                    // getUid() returns "42", so the author never reminds themselves.
                    if (("" + userVo.uid).equals(LoginDataManager.getInstance().getUid())) {
                        continue;
                    }
                    SimpleUser simpleUser = new SimpleUser();
                    simpleUser.setUserId(String.valueOf(userVo.uid));
                    simpleUser.setName(userVo.getName());
                    list.add(simpleUser);
                }
            }

        } else if (requestCode == SCAN_USER_REQUEST_CODE) {

            ArrayList<UserVo> userList = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            mSmvScanList.setSelectMember(userList);
            // An empty or null selection shows the who_can_scan_tips subtitle; any pick clears it.
            mSmvScanList.setSubTitle(CollectionUtils.isEmpty(userList) ?
                    getString(R.string.who_can_scan_tips) : "");

            // Same replace-and-skip-self rule as the remind list, applied to who may view the
            // post.
            if (speakFreeVo.getScanUsers() == null) {
                speakFreeVo.setScanUsers(new ArrayList<>());
            }
            List<SimpleUser> list = speakFreeVo.getScanUsers();
            list.clear();
            if (!CollectionUtils.isEmpty(userList)) {
                for (UserVo userVo : userList) {
                    if (("" + userVo.uid).equals(LoginDataManager.getInstance().getUid())) {
                        continue;
                    }
                    SimpleUser simpleUser = new SimpleUser();
                    simpleUser.setUserId(String.valueOf(userVo.uid));
                    simpleUser.setName(userVo.getName());
                    list.add(simpleUser);
                }
            }

        }

        // Photo paths arrive in "bitmapUrls" and are loaded by CoreHelper.loadPictures; a failed
        // load leaves the draft as it was.
        if (requestCode == PHOTO_REQUEST_CODE) {
            String[] bitmapUrlArrays = data.getStringArrayExtra("bitmapUrls");
            boolean deleteOrigin = false;

            CoreHelper.loadPictures(bitmapUrlArrays, deleteOrigin, false, new DataCallback() {
                @Override
                public void onDataReceived(Object result) {
                    addPictures((List<PictureVo>) result);
                }

                @Override
                public void onException(int errorCode, String message) {
                }

                // Each picture is appended only if no existing image has the same url; images with
                // an empty url are passed over in the check. Since the list grows during the loop,
                // repeats inside one batch are caught too: draft [a.jpg] plus result [a.jpg,
                // b.jpg, b.jpg] ends as [a.jpg, b.jpg].
                public void addPictures(final List<PictureVo> pictureList) {
                    //第一次添加
                    if (!CollectionUtils.isEmpty(pictureList)) {
                        if (speakFreeVo.getImages() == null) {
                            speakFreeVo.setImages(new ArrayList<>());
                            // The adapter is pointed at the newly created list so it and the draft
                            // keep sharing one list object.
                            picAdapter.setImages(speakFreeVo.getImages());
                        }
                        for (PictureVo pictureVO : pictureList) {

                            boolean exist = false;
                            for (ImageVO imageVO : speakFreeVo.getImages()) {
                                if (TextUtils.isEmpty(imageVO.getUrl())) {
                                    continue;
                                }
                                if (imageVO.getUrl().equals(pictureVO.getPath())) {
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist) {
                                ImageVO imageVO = new ImageVO();
                                imageVO.setUrl(pictureVO.getPath());
                                imageVO.setHeight(pictureVO.getHeight());
                                imageVO.setWidth(pictureVO.getWidth());
                                speakFreeVo.getImages().add(imageVO);
                            }

                        }
                        picAdapter.notifyDataSetChanged();
                        updateRightTvState();
                    }
                }
            });
        }
    }

    private void updateRightTvState() {
        // Publish is tappable only when the draft reports non-empty; the click handler checks
        // again before sending.
        rightTv.setClickable(!speakFreeVo.isEmpty());
    }

    /**
     * Queries the user's departments synchronously and makes the first one the default if its id
     * is non-zero. The user id is parsed with Long.valueOf. If the draft's department id is still
     * 0 afterwards, the department row is hidden for the life of the screen.
     */
    public void loadMyDepartment() {
        List<BranchVo> list = ManagerRegistry.getInstance().getContactManager()
                .queryMyDepartments(LoginDataManager.getInstance().getCurrentOrgId(),
                        Long.valueOf(LoginDataManager.getInstance().getUid()));
        if (!CollectionUtils.isEmpty(list)) {
            BranchVo branch = list.get(0);
            if (branch.departmentId != 0L) {
                speakFreeVo.setDepartmentId(branch.departmentId);
                speakFreeVo.setDepartmentName(branch.name);
            }
        }
        if (speakFreeVo.getDepartmentId() == 0L) {
            departmentLayout.setVisibility(View.GONE);
        }

    }


    /**
     * A null draft hides both the publish button and the form; otherwise both are shown and
     * refilled from the draft.
     */
    private void refreshView() {
        if (speakFreeVo == null) {
            rightTv.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            return;
        } else {
            rightTv.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
        updateRightTvState();

        if (!TextUtils.isEmpty(speakFreeVo.getContent())) {
            // setText fires the TextWatcher, which stores the editor's text back into the draft;
            // the cursor then goes to the end.
            contentEt.setText(EmojiTextUtils.parseEmoji(this, speakFreeVo.getContent()));
            contentEt.setSelection(contentEt.length());
        }

        picAdapter.notifyDataSetChanged();//更新图片
        showLocationAndDepartment(speakFreeVo);
    }


    /**
     * Falls back to fixed strings when there is no address or no department name.
     */
    private void showLocationAndDepartment(SpeakFreeVO speakFreeVo) {
        if (speakFreeVo.getLocation() != null && !TextUtils.isEmpty(speakFreeVo.getLocation().getAddress())) {
            addressTv.setText(speakFreeVo.getLocation().getAddress());
        } else {//显示定位信息
            addressTv.setText(R.string.circle_my_position);
        }
        if (!TextUtils.isEmpty(speakFreeVo.getDepartmentName())) {
            departmentTv.setText(speakFreeVo.getDepartmentName());
        } else {
            departmentTv.setText(R.string.no_show_dept);
        }
    }


    @Override
    public void onSent() {
        setResult(RESULT_OK);
        finish();
    }


}
