/*
 * Runs a person picker screen: static launchers pack intent extras, onCreate reads them into
 * fields and chooses the first page, and pages are swapped through a stack of fragments with
 * matching titles. The pages post EventSelectPerson events, and onEvent turns each one into
 * navigation, a single toggle, a list pick or a whole-branch pick. Picks are kept twice, in
 * selectedList (shown in the horizontal strip) and in mSelectMap keyed by CoreHelper per needType,
 * and every add or remove updates both. Fixed preselections sit in defaultSelectedList and
 * mDefaultSelectMap and count toward maxCount. Text typed in the search box posts a SearchTask
 * whose results reach handleSearchResult. The confirm button or a single pick then acts on
 * mBizType: it creates a group, forwards messages, starts a call or returns the list as the
 * activity result.
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.AppComponents;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.exception.ErrorMessages;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ForwardDialog;
import com.belrebex.core.widget.dialog.ShareOutsideDialog;
import com.belrebex.core.widget.dialog.ShareSuccessDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.vo.MailShareVO;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.circle.ui.admin.AddForbidUserActivity;
import com.belrebex.qoffice.biz.circle.ui.admin.ForbidMainActivity;
import com.belrebex.qoffice.biz.contacts.adapter.SelectedPersonAdapter;
import com.belrebex.qoffice.biz.contacts.fragment.SelectCardFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectContactsFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectFriendFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectGroupFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectGroupMemberFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectLatestMemberFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectLatestReceiverFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectMainFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectPhoneFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectSearchFragment;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.umeet.GroupPhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.PhoneSelectActivity;
import com.belrebex.qoffice.biz.umeet.floating.FloatService;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.userstatus.model.UserStatusVO;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class SelectPersonActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Values for SearchTask.type. 0 is the combined search driven by itemType; each other value
     * reruns the last key in one category, as requested through handleMore.
     */
    public static final int SEARCH_ALL = 0;
    public static final int SEARCH_USER = 1;
    public static final int SEARCH_PHONE = 2;
    public static final int SEARCH_CARD = 3;
    public static final int SEARCH_GROUP = 4;
    public static final int SEARCH_FRIEND = 5;
    public static final int SEARCH_SHARE_USER = 6;
    public static final int SEARCH_DEPT = 7;

    /**
     * Static, so it is shared by every instance. When a chat screen is opened it is copied into
     * ChatDetailActivity.shareMail, and onDestroy clears it.
     */
    public static MailShareVO mailShareVO;

    /**
     * Upper bound on getSelectedSize(), which is picks plus fixed defaults. It is 500 when the
     * "count" extra is absent, and a value of 1 switches the screen into single-pick mode through
     * mMode.
     */
    private int maxCount;
    /**
     * Chooses where the incoming "selectedList" extra goes. A nonzero value makes those users
     * removable picks; 0 makes them fixed defaults that the strip does not show.
     */
    private int defaultType;
    /**
     * Fragments shown before currentFragment, pushed by addFragment and popped on back. It must
     * stay in step with mTitleStack, one title for each fragment, because the two are always
     * popped together.
     */
    private Stack<Fragment> stack = new Stack<Fragment>();

    private boolean onlySearch = false;
    private Stack<String> mTitleStack = new Stack<>();
    public static final String RET_KEY = "userList";
    /**
     * Removable picks in strip order. SelectedPersonAdapter is built on this list, so changes
     * appear after setSelectListView calls notifyDataSetChanged.
     */
    private ArrayList<UserVo> selectedList = new ArrayList<>();
    /**
     * Membership lookup for selectedList. Keys come from CoreHelper based on mNeedType, and every
     * change to the list is mirrored here.
     */
    private Map<String, UserVo> mSelectMap = new HashMap<>();
    private Fragment currentFragment;
    /**
     * 2 adds the current user as a fixed default and 3 adds them as a removable pick (see
     * initIncludeMe). The value is also passed to CoreHelper.isSelectable and to each page.
     */
    private int selectMeType;
    private SelectSearchFragment mSearchFragment;
    /**
     * The most recently posted search. handleMore reuses its key, and the text watcher and
     * onDestroy remove it from the shared handler.
     */
    private SearchTask mSearchTask;
    /**
     * Updated only when the fragment passed to replaceFragment implements OnSelectListener;
     * otherwise the earlier value stays.
     */
    private OnSelectListener mCurrentListener;
    private android.support.v4.app.FragmentManager mFragmentManager;
    private FragmentTransaction transaction;
    private TextView mTitleView;
    private View mSearchView, mSearchLayout;
    private ImageView mSearchCloseView;
    private Button mConfirmBtn;
    private CommonDialog mConfirmDialog;
    private NestedEditText mSearchTextView;
    private long mUserId;
    private String subject = "";
    private long mOrgId;
    /**
     * Keys of branches picked as a whole, in the form orgId + "-" + branchId, so org 12 branch 5
     * is "12-5". The same set object is handed to the contacts and search pages.
     */
    private Set<String> selectedBranchId = new HashSet<>();
    /**
     * Fixed selections the strip cannot remove. They count toward maxCount, and several confirm
     * actions prepend them to selectedList.
     */
    private ArrayList<UserVo> defaultSelectedList = new ArrayList<>();
    /**
     * Users that CoreHelper.isSelectable may reject. It is filled from the "unableList" extra.
     */
    private ArrayList<UserVo> unableSelectList = new ArrayList<>();
    private Map<String, UserVo> mDefaultSelectMap = new HashMap<>();
    private RecyclerView mSelectRecyclerView;
    private SelectedPersonAdapter mSelectedAdapter;
    /**
     * Passed to every CoreHelper call to decide how users are keyed and matched. It is 1 when the
     * extra is absent.
     */
    private int mNeedType;
    /**
     * 1 when maxCount is 1, and then a tap acts at once through handlerUserVo. 0 means
     * multi-select with the confirm button.
     */
    private int mMode;
    /**
     * Chooses the confirm action in confirm() and, in single mode, the per-user action in
     * handlerUserVo. It is 0 when no "bizType" extra was given, which ends in handleDefault.
     */
    private int mBizType;
    /**
     * Bit flags tested by onCreate and SearchTask. The default 127 sets every bit from 1 to 64.
     */
    private int itemType;
    /**
     * From the "fromOutside" extra. Together with a type-10 message it selects the
     * ShareOutsideDialog path in forward(String, int, String).
     */
    private boolean isOutSide;

    /**
     * Forward launcher. bizType 10 routes confirm to forward(), and itemType 113 is 64 + 32 + 16 +
     * 1, so bits 2, 4 and 8 are clear for search. The forward dialogs set RESULT_OK before
     * finishing.
     */
    public static void startForwardActivity(Activity activity, ForwardMessageVo message, boolean isSend, boolean fromBubble, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", 10);
        intent.putExtra("message", message);
        intent.putExtra("isSend", isSend);
        intent.putExtra("selectMeType", 1);
        intent.putExtra("itemType", 113);
        intent.putExtra("fromOutside", fromBubble);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the single-message launcher, but uses the "messageList" extra. forward(String, int,
     * String) checks "message" first and uses this list only when that is null.
     */
    public static void startForwardActivity(Activity activity, ArrayList<ForwardMessageVo> messages, boolean isSend, boolean fromBubble, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", 10);
        intent.putParcelableArrayListExtra("messageList", messages);
        intent.putExtra("isSend", isSend);
        intent.putExtra("selectMeType", 1);
        intent.putExtra("itemType", 113);
        intent.putExtra("fromOutside", fromBubble);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The "cid" extra is what addMember parses with Long.valueOf when bizType is 3. It is started
     * without a request code, so no result comes back.
     */
    public static void startChatAddActivity(Context context, int bizType, int selectMeType, int itemType, ArrayList<UserVo> selectList, String cid) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectList);
        intent.putExtra("cid", cid);
        intent.putExtra("count", 1000);
        context.startActivity(intent);
    }


    /**
     * Launches with a 1000-user limit and no preselection; orgId stays 0, so the first page
     * follows itemType.
     */
    public static void startChatActivity(Context context, int bizType, int selectMeType, int itemType) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putExtra("count", 1000);
        context.startActivity(intent);
    }

    /**
     * The "subject" extra becomes the remind content when bizType is 9, with a fallback string
     * when it is empty.
     */
    public static void startMailActivity(Context context, int bizType, int needType, int maxCount, int selectMeType, int itemType, ArrayList<UserVo> defaultList, int defaultType, String subject) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", defaultList);
        intent.putExtra("defaultType", defaultType);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    /**
     * No bizType is put, so mBizType is 0 and confirm ends in handleDefault, which returns the
     * list under RET_KEY to the caller's onActivityResult.
     */
    public static void startOrgActivityForResult(Activity activity, int needType, int maxCount,
                                                 int selectMeType, long orgId, String orgName, int itemType,
                                                 ArrayList<UserVo> selectedList, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like the launcher above, but adds users that must be rejected, under the "unableList" extra.
     */
    public static void startOrgActivityForResult(Activity activity, int needType, int maxCount,
                                                 int selectMeType, long orgId, String orgName, int itemType,
                                                 ArrayList<UserVo> selectedList, ArrayList<UserVo> unableSelectList, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        intent.putParcelableArrayListExtra("unableList", unableSelectList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result is delivered to the fragment's onActivityResult because the fragment starts the
     * activity.
     */
    public static void startOrgActivityForResult(Fragment fragment, int needType, int maxCount,
                                                 int selectMeType, long orgId, String orgName, int itemType,
                                                 ArrayList<UserVo> selectedList, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The count is fixed at 1, so mMode becomes 1 and the first tap on a person runs the bizType
     * action in handlerUserVo with no confirm step.
     */
    public static void startOrgActivityForResult(Activity activity, long orgId,
                                                 int bizType, int needType, int selectMeType, int itemType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", 1);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No orgId, so onCreate opens a page chosen from itemType, or the main page.
     */
    public static void startCommonActivity(Context context, int bizType, int needType,
                                           int maxCount, int selectMeType,
                                           int itemType) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        context.startActivity(intent);
    }

    /**
     * A nonzero orgId makes onCreate open that organization's contacts page directly; the name
     * comes from LoginDataManager because no "orgName" extra is set.
     */
    public static void startCommonActivity(Context context, long orgId, int bizType, int needType,
                                           int maxCount, int selectMeType, int itemType) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        context.startActivity(intent);
    }

    /**
     * A null selectList is put as is; onCreate skips a null extra.
     */
    public static void startCommonActivity(Context context, int bizType, int needType,
                                           int maxCount, int selectMeType,
                                           int itemType, ArrayList<UserVo> selectList) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectList);
        context.startActivity(intent);
    }

    /**
     * With onlySearch true, onCreate opens only the search bar, and back leaves through
     * confirmBack instead of returning to a page.
     */
    public static void startCommonActivity(Context context, int bizType, int needType,
                                           int maxCount, int selectMeType, int itemType,
                                           ArrayList<UserVo> selectList, int defaultType, boolean onlySearch) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        if (!CollectionUtils.isEmpty(selectList)) {
            intent.putParcelableArrayListExtra("selectedList", selectList);
        }
        intent.putExtra("defaultType", defaultType);
        intent.putExtra("onlySearch", onlySearch);
        context.startActivity(intent);
    }

    /**
     * An empty or null list is left out of the intent, so onCreate sees no "selectedList".
     */
    public static void startCommonActivity(Context context, int bizType, int needType,
                                           int maxCount, int selectMeType, int itemType,
                                           ArrayList<UserVo> selectList, int defaultType) {
        Intent intent = new Intent(context, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        if (!CollectionUtils.isEmpty(selectList)) {
            intent.putParcelableArrayListExtra("selectedList", selectList);
        }
        intent.putExtra("defaultType", defaultType);
        context.startActivity(intent);
    }

    /**
     * No bizType, so the confirmed list comes back through handleDefault as the activity result.
     */
    public static void startCommonActivityForResult(Activity activity, int needType,
                                                    int maxCount, int selectMeType,
                                                    int itemType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The intent is built from fragment.getActivity(), and the result goes to the fragment.
     */
    public static void startCommonActivityForResult(Fragment fragment, int needType,
                                                    int maxCount, int selectMeType,
                                                    int itemType, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), SelectPersonActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the launcher above but with an explicit bizType. Note that actions such as
     * createGroup finish without setting a result.
     */
    public static void startCommonActivityForResult(Activity activity, int bizType, int needType,
                                                    int maxCount, int selectMeType,
                                                    int itemType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * defaultType decides whether defaultList becomes fixed defaults (0) or removable picks
     * (nonzero).
     */
    public static void startCommonActivityForResult(Activity activity, int bizType, int needType,
                                                    int maxCount, int selectMeType,
                                                    int itemType, ArrayList<UserVo> defaultList, int defaultType, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", defaultList);
        intent.putExtra("defaultType", defaultType);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A non-empty departIds list makes onCreate open those departments and hide the search button.
     */
    public static void startOrgBranchActivityForResult(Activity activity, long orgId, String orgName,
                                                       ArrayList<Long> departIds, int needType, int maxCount,
                                                       int selectMeType, int itemType, ArrayList<UserVo> selectedList, int requestCode) {
        Intent intent = new Intent(activity, SelectPersonActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("depart", departIds);
        intent.putExtra("needType", needType);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so window setup is applied before the base class creates
        // its window content.
        UiHelper.setupWindow(this);
        super.onCreate(savedInstanceState);
        // With no logged-in uid the screen closes at once. The Long.valueOf parses of the uid
        // below and in initIncludeMe need a numeric value.
        if (TextUtils.isEmpty(LoginDataManager.getInstance().getUid())) {
            finish();
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_select_people);
        // Registration lets onEvent receive EventSelectPerson from the pages; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        isOutSide = intent.getBooleanExtra("fromOutside", false);
        subject = getIntent().getStringExtra("subject");
        mUserId = Long.valueOf(LoginDataManager.getInstance().getUid());
        // Fallbacks when an extra is absent: needType 1, bizType 0, count 500, selectMeType 0,
        // orgId 0, itemType 127 and defaultType 0.
        mNeedType = getIntent().getIntExtra("needType", 1);
        mBizType = getIntent().getIntExtra("bizType", 0);
        maxCount = getIntent().getIntExtra("count", 500);
        selectMeType = getIntent().getIntExtra("selectMeType", 0);
        onlySearch = getIntent().getBooleanExtra("onlySearch", false);
        mOrgId = getIntent().getLongExtra("orgId", 0);
        itemType = getIntent().getIntExtra("itemType", 127);
        defaultType = getIntent().getIntExtra("defaultType", 0);

        // Extras are split by defaultType. For example, two users with defaultType 0 become fixed
        // defaults in mDefaultSelectMap and leave the strip and selectedList empty.
        List<UserVo> serializableExtra = getIntent().getParcelableArrayListExtra("selectedList");
        if (serializableExtra != null) {
            if (serializableExtra.size() > 0) {
                if (defaultType != 0) {
                    selectedList.addAll(serializableExtra);
                    CoreHelper.putUsers(mNeedType, mSelectMap, serializableExtra);
                } else {
                    defaultSelectedList.addAll(serializableExtra);
                    CoreHelper.putUsers(mNeedType, mDefaultSelectMap, serializableExtra);
                }
            }
        }

        List<UserVo> unableSelect = getIntent().getParcelableArrayListExtra("unableList");
        if (unableSelect != null) {
            if (unableSelect.size() > 0) {
                unableSelectList.addAll(unableSelect);
            }
        }

        // Single mode only when exactly one person may be picked.
        mMode = maxCount == 1 ? 1 : 0;

        mFragmentManager = getSupportFragmentManager();
        // initView must run before any page is added, because addFragment reads mTitleView and
        // handleRightButton uses mConfirmBtn.
        initView();
        loadStatusMap();


        // An organization id takes priority over every itemType test. When a department list is
        // given the search button is hidden; otherwise the whole organization opens with
        // department 0.
        if (mOrgId != 0) {
            String orgName = getIntent().getStringExtra("orgName");
            if (TextUtils.isEmpty(orgName)) {
                orgName = LoginDataManager.getInstance().getOrgName(mOrgId);
            }
            ArrayList<Long> depart = (ArrayList<Long>) getIntent().getSerializableExtra("depart");
            SelectContactsFragment fragment;
            if (depart != null && depart.size() > 0) {
                fragment = SelectContactsFragment.newInstance(mOrgId, depart, selectedBranchId);
                mSearchView.setVisibility(View.GONE);
            } else {
                fragment = SelectContactsFragment.newInstance(mOrgId, 0, selectedBranchId, false);
            }
            fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
            addFragment(fragment, orgName);
        // A source page is opened directly only when itemType holds no other flag than that one
        } else if ((itemType | 4) == 4) {
            // itemType 0 also passes this test, because (0 | 4) == 4, so a zero itemType opens the
            // phone page.
            handlerClickPhone();
        }else if((itemType | 16) == 16) {
            handlerClickFriend();
        }else if((itemType | 2) == 2) {
            handlerClickGroup();
        }else if((itemType | 8) == 8) {
            handlerClickCard();
        }else if (onlySearch) {
            // Search-only mode shows the search bar without a page; the keyboard is requested 300
            // ms later through the UI-thread delay.
            setSearchMode();
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    DensityUtils.showSoftInput(SelectPersonActivity.this, mSearchTextView);
                }
            }, 300);
        } else {
            addMainFragment();
        }
        // Runs after the first page is chosen and before the button is set up, so a self entry
        // added here is included in handleRightButton's count.
        initIncludeMe();

        handleRightButton();
    }

    private void initView() {
        initBack();
        mTitleView = (TextView) findViewById(com.happly.link.R.id.title);
        mTitleView.setText(getDefaultTitle());
        mSearchView = findViewById(R.id.search);
        mSearchView.setOnClickListener(this);
        mSearchLayout = findViewById(R.id.et_search_layout);
        mConfirmBtn = (Button) findViewById(R.id.btn_confirm);
        mConfirmBtn.setOnClickListener(this);
        mSearchTextView = (NestedEditText) findViewById(com.belrebex.base.R.id.et_search);

        // Each change cancels the pending SearchTask and posts a new one after 50 ms. Typing "a"
        // then "ab" within 50 ms runs only the search for "ab". Empty text hides the clear icon
        // and shows an empty search page through clearSearch.
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if (mSearchTask != null) {
                        AppComponents.getInstance().getHandler().removeCallbacks(mSearchTask);
                    }
                    mSearchTask = new SearchTask(s.toString(), 0);
                    AppComponents.getInstance().getHandler().postDelayed(mSearchTask, 50);
                    mSearchCloseView.setVisibility(View.VISIBLE);
                } else {
                    mSearchCloseView.setVisibility(View.GONE);
                    clearSearch();
                }
            }
        });

        // On Enter with non-empty text only the keyboard is hidden. Returning false lets the
        // EditText handle the key as usual.
        mSearchTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if(!mSearchTextView.getText().toString().equals("")){
                        hideKeyBoard();
                    }
                }
                return false;


            }
        });
        mSearchCloseView = (ImageView) findViewById(com.belrebex.base.R.id.img_delete);
        // Clearing the text fires the watcher above, which hides this icon and resets the search
        // page.
        mSearchCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                mSearchTextView.setText("");
            }
        });
        mSelectRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mSelectRecyclerView, 0, false);
        // The strip prefetches two items ahead while scrolling.
        layoutManager.setPrefetchCount(2);
        mSelectRecyclerView.setLayoutManager(layoutManager);
        mSelectedAdapter = new SelectedPersonAdapter(this, selectedList);
        mSelectRecyclerView.setAdapter(mSelectedAdapter);
        // A tap on a chip removes that user from both selectedList and mSelectMap. Users flagged
        // isSelectByBranch are kept, so they can only be removed by deselecting their branch. The
        // position check drops taps outside the list bounds.
        mSelectRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < selectedList.size()) {
                    UserVo userVo = selectedList.get(position);
                    if (userVo.isSelectByBranch) {
                        return;
                    }
                    selectedList.remove(position);
                    CoreHelper.removeUser(mNeedType, mSelectMap, userVo);
                    setSelectListView(false);
                }
            }
        }));

        // Width of the strip as a share of the screen. On a 1080 px screen, maxCount 1000 gives
        // 648 px, maxCount 50 gives 756 px, and maxCount 500 gives (int) 712.8 = 712 px.
        float widthProportion;
        if (maxCount >= 1000) {
            widthProportion = 0.6f;
        } else if (maxCount < 100) {
            widthProportion = 0.7f;
        } else {
            widthProportion = 0.66f;
        }
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        int param_width = (int) (mScreenWidth * widthProportion);
        mSelectRecyclerView.getLayoutParams().width = param_width;
    }

    /**
     * Subscribes to the user-status stream through mCompositeSubscription, which is not declared
     * here. The observer's callbacks are empty, so each emitted map is received and dropped.
     */
    private void loadStatusMap(){
        mCompositeSubscription.add(
                ManagerRegistry.getInstance().getUserStatusManager().observeAll().subscribeWith(new DisposableObserver<Map<Long, Map<String, UserStatusVO>>>() {
                    @Override
                    public void onNext(Map<Long, Map<String, UserStatusVO>> longMapMap) {
                    }
                    
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }

                }));
    }

    private String getDefaultTitle() {
        return getString(com.belrebex.base.R.string.select_person);
    }

    /**
     * Builds an entry for the current user from the login data. Note that name is filled from
     * getUserId(). The contains checks depend on UserVo equality, so an entry already passed in
     * through the extras is not added to the list twice.
     */
    private void initIncludeMe() {
        UserVo vo = new UserVo();
        vo.uid = Long.valueOf(LoginDataManager.getInstance().getUid());
        vo.name = LoginDataManager.getInstance().getUserId();
        vo.mobile = LoginDataManager.getInstance().getPhone();
        switch (selectMeType) {
            case 2:
                if (!defaultSelectedList.contains(vo)) {
                    defaultSelectedList.add(vo);
                }
                CoreHelper.putUser(mNeedType, mDefaultSelectMap, vo);
                break;
            case 3:
                if (!selectedList.contains(vo)) {
                    selectedList.add(vo);
                }
                CoreHelper.putUser(mNeedType, mSelectMap, vo);
                break;
            default:
                break;
        }

    }

    /**
     * Uses replaceFragment rather than addFragment, so the main page becomes the root and nothing
     * is pushed on the stack.
     */
    private void addMainFragment() {
        SelectMainFragment fragment = SelectMainFragment.newInstance();
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        fragment.setItemType(selectedBranchId, itemType, mBizType);
        replaceFragment(fragment);
    }

    /**
     * Pushes the current page with the title it had, then shows the new one. For example, from the
     * main page titled "Select person", opening branch "Sales" pushes (main, "Select person") and
     * shows "Sales", and back pops both. An empty title leaves the old one showing. With no
     * current page nothing is pushed.
     */
    private void addFragment(Fragment fragment, String title) {
        String oldTitle = mTitleView.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        if (currentFragment != null) {
            stack.add(currentFragment);
            mTitleStack.add(oldTitle);
        }
        replaceFragment(fragment);

    }

    /**
     * commitAllowingStateLoss lets this run from event and network callbacks even after the
     * activity state has been saved, at the cost of that change being lost if the state is
     * restored.
     */
    private void replaceFragment(Fragment fragment) {
        currentFragment = fragment;

        if (currentFragment instanceof OnSelectListener) {
            this.mCurrentListener = (OnSelectListener) currentFragment;
        }
        transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.select_peopel_content, fragment).commitAllowingStateLoss();
    }

    /**
     * Implemented by pages that must redraw their checks after the picks change; setSelectListView
     * calls onRefresh through refresh().
     */
    public interface OnSelectListener {
        void onRefresh();
    }

    private void refresh() {
        if (this.mCurrentListener != null) {
            this.mCurrentListener.onRefresh();
        }
    }



    /**
     * In multi mode the label receives getSelectedSize() and maxCount; for example 3 picks plus 1
     * default with limit 500 gives 4 and 500. The button is enabled only when selectedList itself
     * is non-empty, so defaults alone leave it disabled. In single mode it is hidden.
     */
    private void handleRightButton() {
        if (mMode == 0) {
            mConfirmBtn.setText(getString(com.belrebex.base.R.string.selected, getSelectedSize(), maxCount));
            if (selectedList.size() > 0) {
                mConfirmBtn.setEnabled(true);
            } else {
                mConfirmBtn.setEnabled(false);
            }
        } else {
            mConfirmBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A type-0 result with a null list and empty key shows the shared search page with nothing in
     * it.
     */
    private void clearSearch() {
        handleSearchResult(null, "", 0);
    }

    /**
     * While the search bar is open, the branches below decide whether back pops a page opened from
     * search or leaves search mode. Otherwise back pops one page and its title, or leaves through
     * confirmBack when the stack is empty.
     */
    @Override
    public void onBackPressed() {
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            // When the search page is current, the bar is closed and there is no return, so the
            // code falls through and the pop below leaves the search page. Clearing the text also
            // resets the search page through the watcher. In onlySearch mode the bar stays open
            // and the same fall-through runs.
            if (currentFragment == mSearchFragment || stack.size() < 0) {
                if (!onlySearch) {
                    mTitleView.setVisibility(View.VISIBLE);
                    mSearchLayout.setVisibility(View.GONE);
                    mSearchTextView.setText("");
                    mSearchView.setVisibility(View.VISIBLE);
                    hideKeyBoard();
                }
            } else {
                // Stack.search gives a 1-based distance from the top, or -1. Any positive value
                // pops just the top entry, which is the search page only when pos is 1.
                int pos = stack.search(mSearchFragment);
                Fragment searchFragment = null;
                String searchTitle = "";
                if (pos > 0) {
                    searchFragment = stack.pop();
                    searchTitle = mTitleStack.pop();
                }
                if (searchFragment != null) {
                    replaceFragment(searchFragment);
                    mTitleView.setText(searchTitle);
                    return;
                } else {
                    if (onlySearch) {
                        confirmBack();
                        return;
                    } else {
                        mTitleView.setVisibility(View.VISIBLE);
                        mSearchLayout.setVisibility(View.GONE);
                        mSearchTextView.setText("");
                        mSearchView.setVisibility(View.VISIBLE);
                        hideKeyBoard();
                        return;
                    }
                }
            }

        }

        // Ordinary back with the search bar closed: restore the previous page and its title, or
        // ask before leaving.
        if (stack.size() > 0) {
            Fragment fragment = stack.pop();
            replaceFragment(fragment);
            String title = mTitleStack.pop();
            mTitleView.setText(title);
        } else {
            confirmBack();
        }

    }

    /**
     * The prompt appears only when there are removable picks. Defaults alone finish at once, and
     * so does confirming the dialog, without setting a result.
     */
    private void confirmBack() {
        if (selectedList.size() > 0) {
            mConfirmDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            mConfirmDialog.setContent(getString(com.belrebex.base.R.string.cancel_select_hint));
            mConfirmDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // When the top of the stack is a contacts page and more than one page is pushed,
                // the toolbar back jumps straight to the bottom page. Both stacks are emptied, and
                // the last title and fragment popped belong to the root. For example, with [main,
                // orgA, branchB] and branchC showing, main is shown and both stacks end empty.
                if (mSearchLayout.getVisibility() == View.GONE && stack.size() > 1 && stack.peek() instanceof SelectContactsFragment) {
                    String title = "";
                    do {
                        title = mTitleStack.pop();
                    } while (mTitleStack.size() != 0);
                    mTitleView.setText(title);
                    Fragment fragment;
                    do {
                        fragment = stack.pop();
                    } while (stack.size() != 0);
                    replaceFragment(fragment);
                } else {
                    onBackPressed();
                }
                break;
            case R.id.btn_confirm:
                confirm();
                break;

            // Opens search mode and shows the empty search page at once through clearSearch,
            // before any text is typed.
            case R.id.search:
                setSearchMode();
                DensityUtils.showSoftInput(this, mSearchTextView);
                clearSearch();
                break;
        }
    }

    private void setSearchMode() {
        mTitleView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
    }

    /**
     * Type 0 keeps one shared search page. It is refreshed if current, popped back to if it sits
     * on top of the stack, and pushed otherwise. Any other type builds a new page pushed above the
     * current one, so back returns to the combined results.
     */
    public void handleSearchResult(List<ViewItem> viewItemList, String key, int type) {
        if (type == 0) {
            if (mSearchFragment == null) {
                mSearchFragment = SelectSearchFragment.getInstance();
                mSearchFragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
            }
            mSearchFragment.setData(viewItemList, key, selectedBranchId);
            if (currentFragment == mSearchFragment) {
                mSearchFragment.notifyChange();
            } else if (stack.size() > 0 && mSearchFragment == stack.peek()) {
                Fragment fragment = stack.pop();
                String title = mTitleStack.pop();
                mTitleView.setText(title);
                replaceFragment(fragment);
            } else {
                addFragment(mSearchFragment, getDefaultTitle());
            }
        } else {
            SelectSearchFragment fragment = SelectSearchFragment.getInstance();
            fragment.setData(viewItemList, key, selectedBranchId);
            fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
            addFragment(fragment, getDefaultTitle());
        }
    }

    /**
     * The check counts defaults too. With limit 10, 8 picks and 3 defaults give 11, so a toast
     * appears and nothing happens. preHandleResult runs first so every action sees uids resolved
     * from mobile numbers.
     */
    private void confirm() {
        if (selectedList != null && selectedList.size() > 0) {
            if (getSelectedSize() <= maxCount) {
                preHandleResult();
                switch (mBizType) {
                    case 1:
                        createGroup();
                        break;
                    case 4:
                        addFrequent();
                        break;
                    case 3:
                        addMember();
                        break;
                    case 5:
                        // Cases 5, 7, 6 and 15 insert the defaults at index 0 of selectedList
                        // itself. Defaults [A] and picks [B, C] become [A, B, C] before the list
                        // is handed on.
                        if (defaultSelectedList.size() > 0) {
                            selectedList.addAll(0, defaultSelectedList);
                        }
                        PhoneSelectActivity.startWithUsers(this, selectedList);
                        finish();
                        break;
                    case 7:
                        if (defaultSelectedList.size() > 0) {
                            selectedList.addAll(0, defaultSelectedList);
                        }
                        handleDefault(selectedList);
                        break;
                    case 6:
                        if (defaultSelectedList.size() > 0) {
                            selectedList.addAll(0, defaultSelectedList);
                        }
                        GroupPhoneCallActivity.startCallForUsers(this, selectedList);
                        finish();
                        break;
                    case 15:
                        if (defaultSelectedList.size() > 0) {
                            selectedList.addAll(0, defaultSelectedList);
                        }
                        GroupPhoneCallActivity.startCallQuickForUsers(this, selectedList);
                        finish();
                        break;
                    case 10:
                        forward(selectedList);
                        break;
                    case 9:
                        TeamRemindVo teamRemindVo = new TeamRemindVo();
                        // An empty or null subject is replaced by the mail_no_subject string.
                        teamRemindVo.setContent(TextUtils.isEmpty(subject) ? getString(com.belrebex.base.R.string.mail_no_subject) : subject);
                        teamRemindVo.setFromSource(1);
                        teamRemindVo.setMembersFromUserVo(selectedList);
                        CreateOrEditNewRemindActivity.startRemind(this,teamRemindVo);
                        finish();
                        break;
                    case 8:
                        startCallPhone();
                        break;
                    default:
                        handleDefault(selectedList);
                        break;
                }
            } else {
                ToastUtils.showToast(this, getString(com.belrebex.base.R.string.exceed_max_select, maxCount));
            }
        } else {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.no_person_select));
        }
    }

    /**
     * Entries with no positive uid but a mobile number take the uid of the first local contact
     * with that number. Entries with no match keep their uid. The query runs on the calling
     * thread.
     */
    private void preHandleResult() {
        for (UserVo vo : selectedList) {
            if (vo.uid <= 0 && !TextUtils.isEmpty(vo.mobile)) {
                List<UserVo> list = DbManager.getInstance().getContactManager().queryUsersByMobile(vo.mobile);
                if (list != null && list.size() > 0) {
                    vo.uid = list.get(0).uid;
                }
            }
        }
    }

    /**
     * The list travels through ExtraObjectRegistry under RET_KEY rather than as a parcelable
     * extra, so the caller must read it with the same registry and key.
     */
    private void handleDefault(ArrayList<UserVo> selectedList) {
        Intent data = new Intent();
        ExtraObjectRegistry.putToIntent(data, RET_KEY, selectedList);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Used by single-pick mode to return just the tapped user.
     */
    private void handleDefault(UserVo userVo) {
        ArrayList<UserVo> userList = new ArrayList<>();
        userList.add(userVo);
        handleDefault(userList);
    }

    /**
     * The checks run in order: network, at least one person, at most 20 people, and no
     * FloatService already running. The first failure becomes a toast. On success the current
     * user, loaded by mUserId, is appended after the picks, so a call has at most 21 members.
     */
    private void startCallPhone() {
        String info = null;
        int size = selectedList.size();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            info = getString(R.string.no_network);
        } else if (size <= 0) {
            info = getString(com.belrebex.base.R.string.umeet_at_least_need_on_persion);
        } else if (size > 20) {
            info = getString(com.belrebex.base.R.string.umeet_person_title);
        } else if (FloatService.isRunning(this)) {
            info = getString(com.belrebex.base.R.string.in_meeting_tips);
        } else {
            List<PhoneMemberVo> list = new ArrayList<>();
            for (UserVo vo : selectedList) {
                list.add(new PhoneMemberVo(vo));
            }
            UserVo vo = DbManager.getInstance().getContactManager().getUserByUid(mUserId);
            list.add(new PhoneMemberVo(vo));
            PhoneSelectActivity.startWithMembers(this, list);
            finish();
            return;
        }
        showToast(info);
    }

    /**
     * Returns a new list with the picks first and, when asked, the defaults after them.
     */
    private ArrayList<UserVo> getUsers(boolean includeDefault) {
        ArrayList<UserVo> userList = new ArrayList<>();
        for (UserVo vo : selectedList) {
            userList.add(vo);
        }
        if (includeDefault) {
            for (UserVo vo : defaultSelectedList) {
                userList.add(vo);
            }
        }
        return userList;
    }

    /**
     * The "cid" extra from the launcher is parsed as the group id. On success, and on the 629/630
     * codes, the screen finishes without setting a result. Other errors go to SafeCallback's
     * default handling and the screen stays open.
     */
    private void addMember() {
        if (selectedList.size() == 0) {
            return;
        }
        final String cid = getIntent().getStringExtra("cid");
        List<UserVo> userList = getUsers(false);
        if (userList == null || userList.size() == 0) {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.no_person_select));
        } else {
            showProgressDialog();
            ManagerRegistry.getInstance().getImManager().addGroupMembers(Long.valueOf(cid), userList, new SafeCallback<Void>(this) {

                @Override
                public void onDataSuccess(Void value) {
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int code, String message) {
                    hideProgressDialog();
                    // 629 and 630: joining the group needs approval
                    if (code == 629 || code == 630) {
                        ToastUtils.showToast(SelectPersonActivity.this, getString(com.belrebex.base.R.string.group_join_apply_msg));
                        finish();
                    } else {
                        super.onException(code, message);
                    }
                }
            });
        }

    }

    /**
     * The trimmed name must first pass DensityUtils.isValidName. Members include the defaults. On
     * success the new group's chat opens as type 2, carrying mailShareVO if set.
     */
    private void createGroup(final String name, int join) {
        if (DensityUtils.isValidName(name)) {
            final String enterName = name.trim();
            showProgressDialog();
            ManagerRegistry.getInstance().getImManager().createGroupWithUsers(getUsers(true), enterName, join, new SafeCallback<String>(this) {

                @Override
                public void onDataSuccess(String gid) {
                    hideProgressDialog();
                    if (mailShareVO != null) {
                        ChatDetailActivity.shareMail = mailShareVO;
                    }
                    ChatDetailActivity.start(SelectPersonActivity.this, gid, 2);
                    finish();
                }

                @Override
                public void onException(int error, String errorMsg) {
                    super.onException(error, errorMsg);
                    hideProgressDialog();
                }
            });
        } else {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.name_error));
        }

    }

    private void createGroup() {
        // True when picks plus defaults total exactly 2, for example the current user as a default
        // (selectMeType 2) plus one pick. The first pick's one-to-one chat then opens instead of a
        // new group. This method is reached only from confirm's case 1, so the bizType test always
        // holds.
        if (getSelectedSize() - 1 == 1) {
            if (mBizType == 1) {
                if (mailShareVO != null) {
                    ChatDetailActivity.shareMail = mailShareVO;
                }
                ChatDetailActivity.start(SelectPersonActivity.this, String.valueOf(selectedList.get(0).uid), selectedList.get(0).name, 1);
                finish();
            }
        } else {
            // Any other total creates a group named from the default_group string formatted with
            // the current user's id, with join value 0.
            String name = getString(com.belrebex.base.R.string.default_group, LoginDataManager.getInstance().getUserId());
            createGroup(name, 0);
        }
    }

    /**
     * The current user is filtered out of the target. A list holding only the current user does
     * nothing. [me, Bob] or [Bob, me] forwards straight to Bob as type 1. Any other list, for
     * example [Bob, Carol], first creates a group with the default name and forwards into it as
     * type 2.
     */
    private void forward(List<UserVo> selectList) {
        if (selectList == null || selectList.size() == 0) {
            return;
        } else if (selectList.size() == 1) {
            UserVo vo = selectList.get(0);
            if (vo.uid == Long.valueOf(LoginDataManager.getInstance().getUid()).longValue()) {
                return;
            }
            forward(String.valueOf(vo.uid), 1, vo.name);
            return;
        } else if (selectList.size() == 2) {
            UserVo vo1 = selectList.get(0);
            UserVo vo2 = selectList.get(1);

            if (vo1.uid == Long.valueOf(LoginDataManager.getInstance().getUid()).longValue()) {
                forward(String.valueOf(vo2.uid), 1, vo2.name);
                return;
            } else if (vo2.uid == Long.valueOf(LoginDataManager.getInstance().getUid()).longValue()) {
                forward(String.valueOf(vo1.uid), 1, vo1.name);
                return;
            }
        }
        final String name = getString(com.belrebex.base.R.string.default_group, LoginDataManager.getInstance().getUserId());
        showProgressDialog();
        ManagerRegistry.getInstance().getImManager().createGroupWithUsers(selectList, name, 0, new SafeCallback<String>(this) {

            @Override
            public void onDataSuccess(String gid) {
                hideProgressDialog();
                forward(gid, 2, name);
            }

            @Override
            public void onException(int error, String errorMsg) {
                super.onException(error, errorMsg);
                hideProgressDialog();
            }

        });

    }

    /**
     * type 1 targets a person and 2 a group. A type-10 message arriving from outside uses
     * ShareOutsideDialog, which can add a typed reply. Everything else goes through ForwardDialog.
     * An existing conversation is reused from the IM store; otherwise a new one is built with the
     * target's cid, name and type.
     */
    private void forward(String userId, final int type, final String name) {
        final ForwardMessageVo message = getIntent().getParcelableExtra("message");
        final ArrayList<ForwardMessageVo> messageList = getIntent().getParcelableArrayListExtra("messageList");
        if (message != null && isOutSide && message.getType() == 10) {
            ShareOutsideDialog dialog = new ShareOutsideDialog(SelectPersonActivity.this, text -> {
                ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(userId);
                if (conversation == null) {
                    conversation = new ChatConversation();
                    conversation.setCid(userId);
                    conversation.setName(name);
                    conversation.setType(type);
                }
                conversation.sendForward(message, false, false);
                if (!TextUtils.isEmpty(text))
                    conversation.sendReply(text, false, null, null, false, false);

                // After sending, the user chooses between onStay, which opens MainActivity, and
                // onBack. Both set RESULT_OK and finish.
                new ShareSuccessDialog(SelectPersonActivity.this, new ShareSuccessDialog.ShareSuccessListener() {
                    @Override
                    public void onStay() {
                        MainActivity.start(SelectPersonActivity.this);
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onBack() {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }, message.getAssistant().getFrom()).show();
            }, message);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            ForwardDialog forwardDialog = new ForwardDialog(SelectPersonActivity.this, () -> {
                // With mail share data pending, sending is left to ChatDetailActivity, which
                // receives the message or list. Without it the messages are sent here and a
                // success toast is shown.
                if (mailShareVO != null) {
                    ChatDetailActivity.shareMail = mailShareVO;
                    if (message != null) {
                        ChatDetailActivity.start(SelectPersonActivity.this, userId, name, 1, message, isOutSide);
                    } else if (!CollectionUtils.isEmpty(messageList)) {
                        ChatDetailActivity.start(SelectPersonActivity.this, userId, name, 1, messageList, isOutSide);
                    }
                } else {
                    ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore(userId);
                    if (conversation == null) {
                        conversation = new ChatConversation();
                        conversation.setCid(userId);
                        conversation.setName(name);
                        conversation.setType(type);
                    }
                    if (message != null) {
                        conversation.sendForward(message, false, false);
                    } else if (!CollectionUtils.isEmpty(messageList)) {
                        conversation.forwardMessages(messageList);
                    }
                    ToastUtils.showToast(SelectPersonActivity.this, getString(com.belrebex.base.R.string.send_success));
                }
                setResult(Activity.RESULT_OK);
                finish();
            });
            // The dialog shows the target, either a person by id string or a group by numeric id.
            if (type == 1) {
                forwardDialog.setSingleTarget(userId, name);
            } else if (type == 2) {
                forwardDialog.setGroupTarget(Long.valueOf(userId), name);
            }
            if (!forwardDialog.isShowing()) {
                forwardDialog.show();
            }
        }
    }

    /**
     * Single-pick action for bizType 11. After confirmation the user is added and the list is
     * returned through handleDefault.
     */
    private void shareToUban(final UserVo userVo) {
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                selectedList.add(userVo);
                handleDefault(selectedList);
            }
        });
        commonDialog.setContent(getString(com.belrebex.base.R.string.share_uban_text));
        commonDialog.show();
    }

    /**
     * Sends picks' uids as strings, so uid 42 becomes "42". The screen finishes on success and
     * stays open on error.
     */
    private void addFrequent() {
        if (selectedList.size() == 0) {
            return;
        }
        List<String> uidList = new ArrayList<>();
        for (UserVo user : selectedList) {
            uidList.add("" + user.uid);
        }
        showProgressDialog();
        ManagerRegistry.getInstance().getFrequentContactsManager().addFrequentContacts(uidList, new SafeCallback<Void>(this) {

            @Override
            public void onDataSuccess(Void value) {
                hideProgressDialog();
                finish();

            }

            @Override
            public void onException(int error, String errorMsg) {
                super.onException(error, errorMsg);
                hideProgressDialog();
            }
        });
    }

    private void handleMoreUser() {
        handleMore(SEARCH_USER);
    }

    private void handleMoreShareUser() {
        handleMore(SEARCH_SHARE_USER);
    }

    private void handleMoreDept() {
        handleMore(SEARCH_DEPT);
    }

    private void handleMoreMobile() {
        handleMore(SEARCH_PHONE);
    }

    private void handleMoreRolodex() {
        handleMore(SEARCH_CARD);
    }

    private void handleMoreTrib() {
        handleMore(SEARCH_GROUP);
    }

    private void handleMoreFriend() {
        handleMore(SEARCH_FRIEND);
    }

    /**
     * Reruns the last typed key for one category after the same 50 ms delay. It does nothing if no
     * search has been posted yet.
     */
    private void handleMore(int type) {
        if (mSearchTask != null) {
            AppComponents.getInstance().getHandler().removeCallbacks(mSearchTask);
            mSearchTask = new SearchTask(mSearchTask.key, type);
            AppComponents.getInstance().getHandler().postDelayed(mSearchTask, 50);
        }
    }

    /**
     * Returns true when the event lies outside the view's window rectangle. The comparisons are
     * strict, so edge pixels count as outside. For a box at (100, 200) sized 300×80, (150, 250)
     * gives false and (50, 250) gives true. A non-EditText or null view gives false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * A pending search task is dropped from the shared handler, so it cannot run after the picker is
     * gone; what other screens posted there (e.g. the opener's answer to the picked people) stays.
     */
    @Override
    protected void onDestroy() {
        // Clearing the static also affects any other instance that is still alive.
        mailShareVO = null;
        AppComponents.getInstance().getHandler().removeCallbacks(mSearchTask);

        EventBus.getDefault().unregister(this);
        mCurrentListener = null;
        stack.clear();
        currentFragment = null;
        super.onDestroy();
    }


    /**
     * One deferred search for a fixed key and type. Each callback drops its result unless the key
     * still equals the box text, so a reply for "an" arriving after the text became "ann" is
     * ignored.
     */
    class SearchTask implements Runnable {

        public int type;
        private String key;

        public SearchTask(String key, int type) {
            this.key = key;
            this.type = type;
        }

        @Override
        public void run() {
            // Inside an organization every type runs the same organization-wide user search, and
            // type only shapes how handleSearchResult shows the results.
            if (mOrgId != 0) {
                ManagerRegistry.getInstance().getSearchManager().searchAllUserByOrgId(mOrgId, key, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> viewItemList) {
                        if (key.equals(mSearchTextView.getText().toString())) {
                            handleSearchResult(viewItemList, key, type);
                        }
                    }
                });
            } else {
                if (type == 0) {
                    // Flags come from itemType bits. With itemType 113, bits 1, 16 and 64 are set,
                    // so showSpecialUser, showFriend and showDept are true and mobile, rolodex and
                    // groups are false. showSpecialUser fills two arguments.
                    boolean  showSpecialUser = (itemType & 1) == 1;

                    boolean showFriend = (itemType & 16) == 16;
                    boolean showMobile = (itemType & 4) == 4;
                    boolean showRolodex = (itemType & 8) == 8;
                    boolean showTrib = (itemType & 2) == 2;

                    boolean showDept = (itemType & 64) == 64;
                    ManagerRegistry.getInstance().getSearchManager().searchFromSelect(key, showSpecialUser, showSpecialUser, showMobile, showRolodex, showTrib, showFriend, showDept, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            if (key.equals(mSearchTextView.getText().toString())) {
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                } else if (type == SEARCH_USER) {
                    ManagerRegistry.getInstance().getSearchManager().searchAllUserBySelect(null, false, key, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            if (key.equals(mSearchTextView.getText().toString())) {
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                } else if (type == SEARCH_SHARE_USER) {
                    ManagerRegistry.getInstance().getSearchManager().searchAllUserBySelect(null, true, key, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            if (key.equals(mSearchTextView.getText().toString())) {
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                } else if (type == SEARCH_PHONE) {
                    ManagerRegistry.getInstance().getSearchManager().searchAllMobileBySelect(key, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            // Phone, card and friend results carry no UserVo of their own, so one
                            // is built for each hit from its source record, letting pages select
                            // them like users.
                            if (key.equals(mSearchTextView.getText().toString())) {
                                if (viewItemList != null && viewItemList.size() > 0) {
                                    for (ViewItem viewItem : viewItemList) {
                                        viewItem.userVo = new UserVo().setFromContacts(
                                                viewItem.mobileItemVO);
                                    }
                                }
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                } else if (type == SEARCH_CARD) {
                    ManagerRegistry.getInstance().getSearchManager().searchAllRoldex(key, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            if (key.equals(mSearchTextView.getText().toString())) {
                                if (viewItemList != null && viewItemList.size() > 0) {
                                    for (ViewItem viewItem : viewItemList) {
                                        viewItem.userVo = new UserVo().setFromRolodex(viewItem.searchRolodexInfo);
                                    }
                                }
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                } else if (type == SEARCH_GROUP) {
                    // The boolean argument here differs from the share-user flag used in the other
                    // branches; its meaning lies in the search manager.
                    ManagerRegistry.getInstance().getSearchManager().searchAllGroup(key, true, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            if (key.equals(mSearchTextView.getText().toString())) {
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                } else if (type == SEARCH_FRIEND) {
                    ManagerRegistry.getInstance().getSearchManager().searchAllFriend(key, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            if (key.equals(mSearchTextView.getText().toString())) {
                                if (viewItemList != null && viewItemList.size() > 0) {
                                    for (ViewItem viewItem : viewItemList) {
                                        viewItem.userVo = new UserVo().setFromFriend(viewItem.friend);
                                    }
                                }
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                } else if (type == SEARCH_DEPT) {
                    ManagerRegistry.getInstance().getSearchManager().searchAllDept(null, key, new SafeCallback<List<ViewItem>>(SelectPersonActivity.this) {
                        @Override
                        public void onDataSuccess(List<ViewItem> viewItemList) {
                            if (key.equals(mSearchTextView.getText().toString())) {
                                handleSearchResult(viewItemList, key, type);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens one department of an organization with the shared selection state; the department name
     * becomes the page title.
     */
    private void handleClickBranch(BranchVo branchVo, boolean isShare) {
        SelectContactsFragment fragment = SelectContactsFragment.newInstance(branchVo.orgId, branchVo.departmentId, selectedBranchId, isShare);
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        addFragment(fragment, branchVo.name);
    }

    /**
     * Opens a whole organization, using department 0, under the organization's name.
     */
    private void handleClickOrg(OrganizationVo vo, boolean isShare) {
        SelectContactsFragment fragment = SelectContactsFragment.newInstance(vo.id, 0, selectedBranchId, isShare);
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        addFragment(fragment, vo.name);
    }

    private void handlerClickPhone() {
        SelectPhoneFragment fragment = SelectPhoneFragment.newInstance();
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        addFragment(fragment, getString(com.belrebex.base.R.string.mobile_list));
    }

    private void handlerClickCard() {
        SelectCardFragment fragment = SelectCardFragment.newInstance();
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        addFragment(fragment, getString(com.belrebex.base.R.string.rolodex));
    }

    /**
     * Unlike the other pages, this one gets no selection state; tapping a group arrives later as
     * an event with groupId set.
     */
    private void handlerClickGroup() {
        SelectGroupFragment fragment = SelectGroupFragment.newInstance();
        addFragment(fragment, getString(com.belrebex.base.R.string.my_group));
    }

    private void handlerClickFriend() {
        SelectFriendFragment fragment = SelectFriendFragment.newInstance();
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        addFragment(fragment, getString(com.belrebex.base.R.string.my_friends));
    }

    /**
     * With bizType 1 the group's chat opens. With bizType 10 the messages are forwarded into the
     * group. Otherwise the member list opens, titled with the group name or a fallback string.
     */
    private void handlerClickGroupMember(long gid) {
        if (mBizType == 1) {
            ChatDetailActivity.start(SelectPersonActivity.this, String.valueOf(gid), 2);
            finish();
        } else if (mBizType == 10) {
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(gid);
            forward(String.valueOf(gid), 2, groupVo != null ? groupVo.name : getString(com.belrebex.base.R.string.my_group));
        } else {
            SelectGroupMemberFragment fragment = SelectGroupMemberFragment.newInstance(gid);
            fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
            GroupVo groupVo = ManagerRegistry.getInstance().getGroupManager().getGroup(gid);
            String groupName = getString(com.belrebex.base.R.string.my_group);
            addFragment(fragment, groupVo != null ? groupVo.name : groupName);
        }
    }

    /**
     * Shows a given list of recent users; the page below shows receivers it loads itself.
     */
    private void handlerClickLatest(ArrayList<UserVo> latestUserList) {
        SelectLatestMemberFragment fragment = SelectLatestMemberFragment.newInstance(latestUserList);
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        addFragment(fragment, getString(com.belrebex.base.R.string.last_receiver));
    }

    private void handlerClickReceiver() {
        SelectLatestReceiverFragment fragment = SelectLatestReceiverFragment.newInstance();
        fragment.setSelectList(mMode, mNeedType, mSelectMap, mDefaultSelectMap, unableSelectList, selectMeType);
        addFragment(fragment, getString(com.belrebex.base.R.string.last_receiver));
    }

    /**
     * Handles every page event on the posting thread, as greenrobot's onEvent does. The first
     * matching field wins in the order written, so an event carrying both branchVo and userVo only
     * opens the branch.
     */
    public void onEvent(final EventSelectPerson person) {
        if (person.branchVo != null) {
            handleClickBranch(person.branchVo, person.isShare);
        } else if (person.orgVo != null) {
            handleClickOrg(person.orgVo, person.isShare);
        } else if (person.isClickPhone) {
            handlerClickPhone();
        }  else if (person.isClickCard) {
            handlerClickCard();
        }  else if (person.isClickGroup) {
            handlerClickGroup();
        }  else if (person.isClickFriend) {
            handlerClickFriend();
        }  else if (person.isClickLatestReceiver) {
            handlerClickReceiver();
        } else if (person.groupId != 0) {
            handlerClickGroupMember(person.groupId);
        } else if (person.latestUserList != null) {
            handlerClickLatest(person.latestUserList);
        } else if (person.searchMoreUser) {
            handleMoreUser();
        } else if (person.searchMoreShareUser) {
            handleMoreShareUser();
        } else if (person.searchMoreMobile) {
            handleMoreMobile();
        }  else if (person.searchMoreRolodex) {
            handleMoreRolodex();
        }  else if (person.searchMoreTrib) {
            handleMoreTrib();
        } else if (person.searchMoreFriend){
            handleMoreFriend();
        } else if(person.searchMoreDept){
            handleMoreDept();
        } else if (!CollectionUtils.isEmpty(person.allBranchIdList)) {
            showProgressDialog();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final Map<Long, List<UserVo>> users = new HashMap<>();
                    if(person.isShare) {
                        ManagerRegistry.getInstance().getShareContactManager().queryAllBranchUser(users, person.allBranchId == 0, person.orgId, person.allBranchIdList);
                    }else {
                        ManagerRegistry.getInstance().getContactManager().queryAllBranchUser(users, person.allBranchId == 0, person.orgId, person.allBranchIdList);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    if (person.userList != null) {
                        if (person.isAdd) {
                            handleList(person.userList);
                        } else {
                            for (UserVo userVo : person.userList) {
                                if (CoreHelper.containsUserInMap(mSelectMap, userVo, mNeedType)) {
                                    selectedList.remove(userVo);
                                    CoreHelper.removeUser(mNeedType, mSelectMap, userVo);
                                }
                            }
                        }

                    }
                    // Branches are added in list order. If one hits the limit, its key is removed
                    // and the remaining branches are skipped, but users already added stay
                    // selected. Users of branches that succeed are flagged isSelectByBranch so
                    // strip taps cannot remove them.
                    if (person.isAdd) {
                        for (long branchId : person.allBranchIdList) {
                            List<UserVo> userVoList = users.get(branchId);
                            List<UserVo> list = new ArrayList<>();
                            boolean handleSucc = handleBranchList(userVoList, list);
                            if (handleSucc) {
                                selectedBranchId.add(person.orgId + "-" + branchId);
                                for (UserVo vo : list) {
                                    vo.isSelectByBranch = true;
                                }
                            } else {
                                selectedBranchId.remove(person.orgId + "-" + branchId);
                                break;
                            }
                        }
                    } else {
                        // Removal drops each listed branch key and removes only those of its users
                        // who are currently selected.
                        for (long branchId : person.allBranchIdList) {
                            selectedBranchId.remove(person.orgId + "-" + branchId);
                            List<UserVo> userVoList = users.get(branchId);
                            if (userVoList != null) {
                                for (UserVo vo : userVoList) {
                                    if (CoreHelper.containsUserInMap(mSelectMap, vo, mNeedType)) {
                                        vo.isSelectByBranch = false;
                                        selectedList.remove(vo);
                                        CoreHelper.removeUser(mNeedType, mSelectMap, vo);
                                    }
                                }
                            }
                        }
                        for (long branchId : person.allBranchIdList) {
                            if (selectedBranchId.size() > 0 && selectedBranchId.contains(person.orgId + "-" + branchId)) {
                                List<UserVo> userVoList = users.get(branchId);
                                List<UserVo> list = new ArrayList<>();
                                boolean handleSucc = handleBranchList(userVoList, list);
                                if (handleSucc) {
                                    for (UserVo vo : list) {
                                        vo.isSelectByBranch = true;
                                    }
                                }
                            }
                        }
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            setSelectListView(true);
                        }
                    });
                        }
                    });
                }
            });
        } else if (person.selectBranch != null) {
            showProgressDialog();
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final Map<BranchVo, List<UserVo>> allUsers = new HashMap<>();
                    List<UserVo> users = new ArrayList<>();
                    if (person.isShare) {
                        ManagerRegistry.getInstance().getShareContactManager().querySingleBranchUser(allUsers, users, person.selectBranch.orgId, person.selectBranch);
                    } else {
                        ManagerRegistry.getInstance().getContactManager().querySingleBranchUser(allUsers, users, person.selectBranch.orgId, person.selectBranch);
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                    if (person.isAdd) {
                        List<UserVo> list = new ArrayList<>();
                        boolean handleSucc = handleBranchList(users, list);
                        if (handleSucc) {
                            selectedBranchId.add(person.selectBranch.getTag());
                            for (UserVo vo : list) {
                                vo.isSelectByBranch = true;
                            }
                        } else {
                            selectedBranchId.remove(person.selectBranch.getTag());
                        }
                    } else {
                        // A user is removed only if their own "orgId-departmentId" key is not
                        // still selected. Then every sub-branch with a selected parent is re-added
                        // and re-flagged. For example, with "3-7" and its child "3-9" both
                        // selected, deselecting "3-9" removes that child's users and then adds
                        // them back under parent "3-7".
                        selectedBranchId.remove(person.selectBranch.getTag());
                        for (UserVo userVo : users) {
                            if (CoreHelper.containsUserInMap(mSelectMap, userVo, mNeedType) && (selectedBranchId.size() <= 0 || !selectedBranchId.contains(userVo.orgId + "-" + userVo.departmentId))) {
                                userVo.isSelectByBranch = false;
                                selectedList.remove(userVo);
                                CoreHelper.removeUser(mNeedType, mSelectMap, userVo);
                            }
                        }
                        if (selectedBranchId.size() > 0) {
                            for (Map.Entry<BranchVo, List<UserVo>> entry : allUsers.entrySet()) {
                                BranchVo vo = entry.getKey();
                                String[] parents = vo.getParents();
                                boolean findParentBranch = false;
                                if (parents != null && parents.length > 0) {
                                    for (String parent : parents) {
                                        if (selectedBranchId.contains(vo.orgId + "-" + parent)) {
                                            findParentBranch = true;
                                            break;
                                        }
                                    }
                                }
                                if (findParentBranch) {
                                    List<UserVo> userVoList = allUsers.get(entry.getKey());
                                    List<UserVo> list = new ArrayList<>();
                                    boolean handleSucc = handleBranchList(userVoList, list);
                                    if (handleSucc) {
                                        for (UserVo vo2 : list) {
                                            vo2.isSelectByBranch = true;
                                        }
                                    }
                                }
                            }
                        }

                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            setSelectListView(true);
                        }
                    });
                        }
                    });
                }
            });
        } else if (person.userList != null) {
            if (person.isAdd) {
                handleList(person.userList);
            } else {
                for (UserVo userVo : person.userList) {
                    if (CoreHelper.containsUserInMap(mSelectMap, userVo, mNeedType)) {
                        selectedList.remove(userVo);
                        CoreHelper.removeUser(mNeedType, mSelectMap, userVo);
                    }
                }
            }
            setSelectListView(true);
        } else if (person.userVo != null) {
            handlerUserVo(person.userVo, false);
        }
    }

    /**
     * Adds each new user in order until the limit, and returns false once it is reached. With
     * limit 5, 3 picks and 4 new users, two are added and the third triggers the toast, so the
     * method returns false. Users already picked, fixed defaults and unselectable users are
     * skipped without a message. An empty or null list counts as success.
     */
    private boolean handleList(List<UserVo> list) {
        if (list == null || list.size() == 0) {
            return true;
        }

        int selectNum = getSelectedSize();
        if (selectNum < maxCount) {
            for (UserVo user : list) {
                UserVo ret = CoreHelper.findUser(selectedList, user, mNeedType);
                if (ret == null) {
                    selectNum = getSelectedSize();
                    if (selectNum >= maxCount) {
                        ToastUtils.showToast(this, getString(com.belrebex.base.R.string.exceed_max_select_all, maxCount));
                        return false;
                    }


                    if (!CoreHelper.containsUserInMap(mDefaultSelectMap, user, mNeedType)) {
                        if (CoreHelper.isSelectable(user, unableSelectList, mNeedType, selectMeType)) {
                            selectedList.add(user);
                            CoreHelper.putUser(mNeedType, mSelectMap, user);
                        }
                    }
                }
            }
            return true;
        } else {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.exceed_max_select, maxCount));
            return false;
        }
    }

    /**
     * Works like handleList, but also fills resultList with the instance actually held in
     * selectedList when a match exists, so callers flag the same object the strip shows. Skipped
     * defaults and unselectable users are still appended.
     */
    private boolean handleBranchList(List<UserVo> userVoList, List<UserVo> resultList) {
        if (userVoList == null || userVoList.size() == 0) {
            return true;
        }

        int selectNum = getSelectedSize();
        if (selectNum < maxCount) {
            for (UserVo user : userVoList) {
                UserVo ret = CoreHelper.findUser(selectedList, user, mNeedType);
                if (ret == null) {
                    selectNum = getSelectedSize();
                    if (selectNum >= maxCount) {
                        ToastUtils.showToast(this, getString(com.belrebex.base.R.string.exceed_max_select_all, maxCount));
                        return false;
                    }
                    if (!CoreHelper.containsUserInMap(mDefaultSelectMap, user, mNeedType)) {
                        if (CoreHelper.isSelectable(user, unableSelectList, mNeedType, selectMeType)) {
                            selectedList.add(user);
                            CoreHelper.putUser(mNeedType, mSelectMap, user);
                        }
                    }
                }
                if (ret != null) {
                    resultList.add(ret);
                } else {
                    resultList.add(user);
                }
            }
            return true;
        } else {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.exceed_max_select, maxCount));
            return false;
        }
    }

    /**
     * Fixed defaults, unselectable users and users already picked through a branch, matched by
     * nonzero uid, are ignored. In single mode the bizType action runs; in multi mode the user is
     * toggled, subject to the limit. isAll true skips the refresh, and every call shown passes
     * false.
     */
    private void handlerUserVo(final UserVo userVo, boolean isAll) {
        if (CoreHelper.containsUserInMap(mDefaultSelectMap, userVo, mNeedType)) {
            return;
        }
        if (!CoreHelper.isSelectable(userVo, unableSelectList, mNeedType, selectMeType)) {
            return;
        }
        for (UserVo vo : selectedList) {
            if(vo.uid != 0) {
                if (userVo.uid == vo.uid) {
                    if (vo.isSelectByBranch) {
                        return;
                    }
                }
            }
        }

        if (mMode == 1) {
            switch (mBizType) {
                case 11:
                    shareToUban(userVo);
                    break;
                case 12:
                    showApplyDialog(userVo);
                    break;
                case 13:
                    showSetDialog(userVo, 0);
                    break;
                case 14:
                    showSetDialog(userVo, 2);
                    break;
                case 16:
                    remindRoomAdminDialog(userVo);
                    break;
                case 17:
                    handleForbidUser(userVo);
                    break;
                default:
                    handleDefault(userVo);
                    break;
            }
        } else {
            boolean isAdd = !CoreHelper.containsUserInMap(mSelectMap, userVo, mNeedType);
            if (isAdd && getSelectedSize() >= maxCount) {
                ToastUtils.showToast(this, getString(com.belrebex.base.R.string.exceed_max_select, maxCount));
                return;
            }

            if (isAdd) {
                selectedList.add(userVo);
                CoreHelper.putUser(mNeedType, mSelectMap, userVo);
            } else {
                CoreHelper.removeUserFromList(selectedList, userVo, mNeedType);
                CoreHelper.removeUser(mNeedType, mSelectMap, userVo);
            }

            if (!isAll) {
                setSelectListView(true);
            }
        }
    }

    private void handleForbidUser(final UserVo user) {
        // forbidUserIds is a static set of uid strings owned by ForbidMainActivity. A user already
        // in it gets a confirm dialog first; either way AddForbidUserActivity opens and this
        // screen finishes.
        if (ForbidMainActivity.forbidUserIds.contains(String.valueOf(user.getUid()))) {
            CommonDialog commonDialog = new CommonDialog(SelectPersonActivity.this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AddForbidUserActivity.start(SelectPersonActivity.this, user);
                    SelectPersonActivity.this.finish();
                }
            });
            commonDialog.setContent(getString(R.string.duplicate_forbid_hint));
            commonDialog.show();
        } else {
            AddForbidUserActivity.start(this, user);
            finish();
        }
    }

    /**
     * Confirm sends updateRemark for mOrgId and the user's uid on the IO scheduler. On success a
     * toast is shown, RESULT_OK is set and the screen finishes. On error only the mapped message
     * is shown.
     */
    private void remindRoomAdminDialog(final UserVo user) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_meeting_room_remind, null);
        ((TextView) layout.findViewById(R.id.description_tv)).setText(getString(R.string.remind_dialog_description));
        AvatarImageView avatar = (AvatarImageView) layout.findViewById(R.id.avatar);
        TextView name = (TextView) layout.findViewById(R.id.name);
        avatar.setVisibility(View.VISIBLE);
        name.setVisibility(View.VISIBLE);
        avatar.setCurrentOrgNameAvatar(user.name, String.valueOf(user.uid));
        name.setText(user.name);
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                mCompositeSubscription.add(ManagerRegistry.getInstance().getMeetingRoomManager().updateRemark(mOrgId, String.valueOf(user.uid))
                        .compose(RxTransformers.ioToMain()).subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                toast(R.string.remind_dialog_send);
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorMapper.handleError(e, (code, message) -> toast(message));
                            }
                        }));
            }
        });
        dialog.setTitle(getString(R.string.remind_dialog_title), "");
        dialog.setCustomView(layout);
        dialog.show();
    }

    /**
     * An empty message shows a tip and sends nothing. A non-empty one calls recommendAdmin and
     * logs the confirm event; cancel logs its own event.
     */
    private void showApplyDialog(final UserVo userVo) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edittext_layout, null);
        final EditText editText = (EditText) layout.findViewById(com.belrebex.base.R.id.editText);
        CommonDialog commonDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                String message = editText.getText().toString();
                if (!TextUtils.isEmpty(message)) {
                    recommendAdmin(userVo.orgId, userVo.uid + "", message);
                    EventTracker.onEvent(AnalyticsEvents.RECOMMEND_ADMIN_CONFIRM);
                } else {
                    ToastUtils.showToast(SelectPersonActivity.this, getString(com.belrebex.base.R.string.recommend_admin_empty_tip));
                }
            }
        });

        commonDialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                EventTracker.onEvent(AnalyticsEvents.RECOMMEND_ADMIN_CANCEL);
            }
        });
        commonDialog.setEditMode(true);
        commonDialog.setTitle(getString(com.belrebex.base.R.string.recommend_admin_title, userVo.name), getString(com.belrebex.base.R.string.recommend_admin_tip, userVo.name));
        editText.setHint(com.belrebex.base.R.string.recommend_admin_hint);
        commonDialog.setCustomView(layout);
        commonDialog.show();
    }

    /**
     * Role 0 shows set_admin_success and role 2 shows set_boss_success. After success the admin
     * info is reloaded from the network before RESULT_OK is set and the screen finishes.
     */
    private void showSetDialog(final UserVo userVo, final int role) {

        CommonDialog commonDialog = new CommonDialog(this, () -> {
            showProgressDialog();
            mCompositeSubscription.add(
                    ManagerRegistry.getInstance().getContactManager().addOrgAdmin(userVo.orgId, String.valueOf(userVo.uid), userVo.mobile, userVo.name, role, true)
                            .compose(RxTransformers.ioToMain()).subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            hideProgressDialog();
                            if (role == 0) {
                                ToastUtils.showToastResource(SelectPersonActivity.this, com.belrebex.base.R.string.set_admin_success);
                            } else if (role == 2) {
                                ToastUtils.showToastResource(SelectPersonActivity.this, com.belrebex.base.R.string.set_boss_success);
                            }
                            ManagerRegistry.getInstance().getContactManager().storeOrgAdminInfoFormNet();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable t) {
                            hideProgressDialog();
                            ToastUtils.showToast(SelectPersonActivity.this, ErrorMessages.getErrorMessage(SelectPersonActivity.this, (Exception) t));
                        }
                    }));

        });
        commonDialog.setContent(getString(com.belrebex.base.R.string.set_admin_title));
        commonDialog.show();
    }

    /**
     * On success the current time is stored under "recommend_admin_" plus the org id, for example
     * "recommend_admin_42" for org 42. RESULT_OK is then set and the screen finishes. On error a
     * toast is shown and the screen stays open.
     */
    private void recommendAdmin(final long orgId, String uid, String message) {
        mCompositeSubscription.add(
                ManagerRegistry.getInstance().getContactManager().recommendAdmin(uid, orgId, message).compose(RxTransformers.ioToMain())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                PrefsManager.getInstance().putLong("recommend_admin_" + orgId, System.currentTimeMillis());
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable t) {
                                ToastUtils.showToast(SelectPersonActivity.this, ErrorMessages.getErrorMessage(SelectPersonActivity.this, (Exception) t));
                            }
                        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Called after any change to the picks. It updates the button count, redraws the strip,
     * optionally scrolls to the last chip, and asks the current page to redraw its checks.
     */
    private void setSelectListView(boolean isScrollToEnd) {
        handleRightButton();
        mSelectedAdapter.notifyDataSetChanged();
        if (isScrollToEnd) {
            mSelectRecyclerView.scrollToPosition(selectedList.size() - 1);
        }
        refresh();
    }

    /**
     * The count that maxCount limits: removable picks plus fixed defaults.
     */
    private int getSelectedSize() {
        return selectedList.size() + defaultSelectedList.size();
    }

}
