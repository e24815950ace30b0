/*
 * Runs a search screen over contacts, groups, chat messages, apps and related items, backed by the
 * registry's search manager and a contacts index. While the stored index-finished flag is set,
 * each non-empty text change cancels the pending SearchTask and posts a new one 50 ms later on the
 * main handler. When that task runs, it picks one search method from the current type. Every
 * search result then passes through displayContent, which drops results whose key no longer
 * matches the box. The screen is either a tabbed page, where tabs set the type, or a single-scope
 * "more" page with the tab bar hidden. Until the index flag is set, the contact-update layout
 * shows in place of results, and an empty box shows up to five recently tapped users kept in
 * preferences.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.search.SearchIndexManager;
import com.belrebex.core.search.index.IndexExecutor;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventContactsIndexEnd;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.OrgStructActivity;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.model.SimpleUserVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.friends.VerificationActivity;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.friends.data.FriendStatus;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexInfoActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.MemberAdapter;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.userstatus.model.UserStatusVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Besides being the activity, it is the text watcher for its own search box, the item listener for
 * its result list and the MoreAction callback of its adapter.
 */
public class SearchActivity extends MBaseActivity implements TextWatcher,
        ListView.OnItemClickListener, GlobalSearchAdapter.MoreAction {

    /**
     * Upper bound on the stored tapped-user history: getUserHistory trims to it on read, and
     * saveUserHistory drops the oldest entry on write.
     */
    public static final int USER_HISTORY_COUNT_LIMIT = 5;

    /**
     * Search scopes carried in the "type" intent extra and held in the type field. SearchTask.run
     * maps each one to a search method; TYPE_ALL_MSG has no case there, so it runs no search.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_TRIB = 3;
    public static final int TYPE_PUBLIC = 4;
    public static final int TYPE_SINGLE_MSG = 5;
    public static final int TYPE_GROUP_MSG = 6;
    public static final int TYPE_ALL_MSG = 7;
    public static final int TYPE_ALL_ROLODEX = 8;
    public static final int TYPE_ALL_DEPT = 9;
    public static final int TYPE_FRIEND = 10;
    public static final int TYPE_CY_MOBILE = 11;
    public static final int TYPE_APP = 12;
    public static final int TYPE_SHARE_USER = 13;
    public static final int TYPE_ALL_USER = 14;
    public static final int TYPE_ALL_APP = 15;
    public static final int TYPE_ALL_CHAT_MSG = 16;
    public static final int TYPE_ALL_PEOPLE = 17;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;


    /**
     * Result rows shared with the adapter; clearData and the delete button empty this same list in
     * place.
     */
    private List<ViewItem> data = new ArrayList<>();
    private GlobalSearchAdapter adapter;
    private ListView listView;
    @BindView(R.id.tv_no_result)
    TextView noResultTV;
    private View noResultView;

    /**
     * Layout shown in place of history and results while the contacts index is not finished.
     */
    private View mContactView;
    private View clearBtn;

    /**
     * Organisation ids from the intent extra; null when the launcher passed none. Forwarded
     * unchanged to the user, people, share-user and department searches.
     */
    private List<Long> orgIds;
    /**
     * Department id from the intent; getLongExtra yields 0 when the extra is absent, as with the
     * two- and four-argument launchers.
     */
    private Long deptId;
    /**
     * Cached copy of the stored index-finished flag. It is re-read in onResume, afterTextChanged
     * and buildView before each use.
     */
    private boolean isContact;

    @BindView(R.id.et_search)
    EditText editText;
    private View deleteImg;
    /**
     * Current search scope. Tab selection rewrites it, and SearchTask reads it when it runs rather
     * than when it is posted.
     */
    private int type;
    /**
     * True on a single-scope page; the tab bar is then hidden, and the value feeds the flag
     * argument of the group, message and app searches.
     */
    private boolean noTabLayout;
    /**
     * Search text from the intent, copied into the box during onCreate.
     */
    private String key;
    /**
     * Most recently posted debounced search, kept so the next keystroke and onDestroy can remove
     * it from the main handler.
     */
    private SearchTask searchTask;

    /**
     * History area, shown only while the box is empty; noHistoryTv takes its place when no users
     * are saved.
     */
    @BindView(com.belrebex.uban.R.id.sv_history_layout)
    View historyView;
    @BindView(com.belrebex.uban.R.id.gd_users)
    GridView mGridView;
    @BindView(com.belrebex.uban.R.id.no_history_tv)
    View noHistoryTv;
    private MemberAdapter mAdapter;


    /**
     * Opens the tabbed search on the all scope with an empty box, so the user history can show.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", TYPE_ALL);
        intent.putExtra("key", "");
        context.startActivity(intent);
    }

    /**
     * Opens the tabbed search with a given scope and prefilled text; the tabs stay visible because
     * noTabLayout defaults to false.
     */
    public static void startActivity(Context context, int type, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Opens a single-scope page for a "more" row. It sets noTabLayout and passes no org or
     * department extras, so that page gets a null orgIds and a deptId of 0.
     */
    private void startActivityForMore(Context context, int type, String key) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("noTabLayout", true);
        context.startActivity(intent);
    }

    /**
     * Full launcher. orgIds is cast to Serializable for the extra, so the list passed in must be
     * serializable, for example an ArrayList.
     */
    public static void startActivity(Context context, boolean noTabLayout, int type, String key, List<Long> orgIds,
            Long deptId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("key", key);
        intent.putExtra("deptId", deptId);
        intent.putExtra("noTabLayout", noTabLayout);
        intent.putExtra("orgIds", (Serializable) orgIds);
        context.startActivity(intent);
    }

    /**
     * Reads the launch extras, wires the list and buttons, then posts an initial search, shows the
     * history, or builds the tabs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_search);
        // Binds the @BindView fields; every later use of tabLayout, editText, noResultTV and the
        // history views depends on this running after setContentView.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", TYPE_ALL);
        noTabLayout = getIntent().getBooleanExtra("noTabLayout", false);
        key = getIntent().getStringExtra("key");
        deptId = getIntent().getLongExtra("deptId", 0);
        orgIds = (List<Long>) getIntent().getSerializableExtra("orgIds");
        listView = (ListView) findViewById(com.belrebex.uban.R.id.global_search_listview);
        // The adapter works on the shared data list, with this activity as its MoreAction.
        adapter = new GlobalSearchAdapter(this, data);
        adapter.setMoreAction(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        noResultView = findViewById(R.id.no_result_view);
        // This activity is the click listener for these views, so the taps land in onClick below.
        findViewById(com.belrebex.uban.R.id.no_result_fix).setOnClickListener(this);
        mContactView = findViewById(com.belrebex.uban.R.id.contact_update_layout);
        clearBtn = findViewById(com.belrebex.uban.R.id.clear_btn);
        clearBtn.setOnClickListener(this);
        initBack();
        deleteImg = findViewById(R.id.img_delete);
        deleteImg.setOnClickListener(this);
        // The watcher is attached before the intent key is written into the box, so that setText
        // call also passes through afterTextChanged.
        editText.addTextChangedListener(this);
        // With no enterprise the single hint applies whatever the scope; otherwise the hint
        // follows the type.
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            editText.setHint(R.string.search_single_hint);
        } else {
            setHintByType();
        }

        if (!TextUtils.isEmpty(key)) {
            editText.setText(key);
            // Puts the cursor at the end of the prefilled text.
            editText.setSelection(key.length());
        }

        loadStatusMap();
        // Decides between the contact-update layout and the result list, based on the login org
        // ids and the index flag.
        initContact();

        if (noTabLayout) {
            tabLayout.setVisibility(View.GONE);

            // On a single-scope page with prefilled text, a search is posted at once with the same
            // 50 ms delay used while typing; an empty box shows the history instead.
            if (editText.getText().length() > 0) {
                historyView.setVisibility(View.GONE);
                searchTask = new SearchTask(getSearchKey());
                ThreadUtils.mainHandler.postDelayed(searchTask, 50);
            } else {
                initUserHistory();
            }
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            // In tabbed mode, searches are posted from the tab listener that initTab installs.
            initTab();
        }
    }

    private void setHintByType() {
        // Fallback label. Types with no named branch below, such as TYPE_SINGLE_MSG, get
        // search_hint followed by the all-scope hint text.
        String hint = getResources().getString(R.string.search_all_hint);

        // Five scopes have their own full hint; every other type builds its hint by putting
        // search_hint in front of a scope name.
        if (type == TYPE_ALL) {
            editText.setHint(R.string.search_all_hint);
        } else if (TYPE_USER == type) {
            editText.setHint(R.string.search_user_hint);
        } else if (TYPE_ALL_APP == type) {
            editText.setHint(R.string.search_app_hint);
        } else if (TYPE_ALL_CHAT_MSG == type) {
            editText.setHint(R.string.search_chat_msg_hint);
        } else if (TYPE_ALL_PEOPLE == type) {
            editText.setHint(R.string.search_member_hint);
        } else {
            if (TYPE_ALL_USER == type) {
                hint = getResources().getString(com.belrebex.uban.R.string.business_contacts);
            } else if (TYPE_FRIEND == type) {
                hint = getResources().getString(R.string.my_friends);
            } else if (TYPE_SHARE_USER == type) {
                hint = getResources().getString(R.string.share_contacts);
            } else if (TYPE_ALL_DEPT == type) {
                hint = getResources().getString(R.string.department);
            } else if (TYPE_TRIB == type) {
                hint = getResources().getString(R.string.my_trib);
            } else if (TYPE_PUBLIC == type) {
                hint = getResources().getString(R.string.public_service_phone);
            } else if (TYPE_MOBILE == type) {
                hint = getResources().getString(R.string.mobile_list);
            } else if (TYPE_ALL_ROLODEX == type) {
                hint = getResources().getString(R.string.single_rolex);
            }
            String realHint = getResources().getString(R.string.search_hint) + hint;
            editText.setHint(realHint);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read again on each resume, so the history appears once indexing has finished
        // while the screen was in the background.
        isContact = PrefsManager.getInstance().getBooleanWithDefault("indextFinishFlag", false);
        if (isContact) {
            initUserHistory();
        }
    }

    private void initTab() {
        // Tab positions 0 to 4 map, in order, to TYPE_ALL, TYPE_ALL_PEOPLE, TYPE_TRIB,
        // TYPE_ALL_CHAT_MSG and TYPE_ALL_APP in the listener below, so the two lists must change
        // together.
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.search_tab_all));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.search_tab_people));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.search_tab_group));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.search_tab_chat_msg));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.search_tab_app));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        type = TYPE_ALL;
                        break;
                    case 1:
                        type = TYPE_ALL_PEOPLE;
                        EventTracker.onEvent(AnalyticsEvents.SEARCH_TAB_PEOPLE);
                        break;
                    case 2:
                        type = TYPE_TRIB;
                        EventTracker.onEvent(AnalyticsEvents.SEARCH_TAB_GROUP);

                        break;
                    case 3:
                        type = TYPE_ALL_CHAT_MSG;
                        EventTracker.onEvent(AnalyticsEvents.SEARCH_TAB_CHAT_MSG);

                        break;
                    case 4:
                        type = TYPE_ALL_APP;
                        EventTracker.onEvent(AnalyticsEvents.SEARCH_TAB_APP);
                        break;
                    default:
                        break;
                }

                // A tab change reruns the current text under the new scope, or refreshes the
                // history when the box is empty. initUserHistory shows history only for the all
                // and people scopes, so the other tabs hide it.
                if (editText.getText().length() > 0) {
                    historyView.setVisibility(View.GONE);
                    searchTask = new SearchTask(getSearchKey());
                    ThreadUtils.mainHandler.postDelayed(searchTask, 50);
                } else {
                    initUserHistory();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    private void loadStatusMap() {
        // Subscribes to the user status stream and keeps the disposable in the inherited
        // mCompositeSubscription.
        mCompositeSubscription.add(ManagerRegistry
                .getInstance().getUserStatusManager().observeAll()
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Map<Long, Map<String, UserStatusVO>>>() {
                    @Override
                    public void onNext(Map<Long, Map<String, UserStatusVO>> statusVOMap) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Removing the pending SearchTask keeps a debounced search from running against a
        // destroyed activity.
        if (searchTask != null) {
            ThreadUtils.mainHandler.removeCallbacks(searchTask);
        }
        super.onDestroy();
    }

    /**
     * Handles the clear-history, delete-text and rebuild-index buttons, then passes every click on
     * to the base class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.uban.R.id.clear_btn:
                EventTracker.onEvent(AnalyticsEvents.SEARCH_CLEAR_HISTORY);
                // Deletes the stored history before initUserHistory redraws the history area.
                PrefsManager.getInstance().removeSync("search_user_history");
                initUserHistory();
                break;
            case R.id.img_delete:
                // setText fires afterTextChanged, which clears the rows and shows history only
                // when the index flag is set; the explicit clearing below covers the case where it
                // is not.
                editText.setText("");
                data.clear();
                listView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
                adapter.setData(data, "");
                break;
            case com.belrebex.uban.R.id.no_result_fix:
                // The rebuild starts only after the user confirms this dialog.
                DialogUtils.showTitledMessage(this, getString(R.string.search_fix_text), "\u91cd\u5efa\u7d22\u5f15",
                                                                            new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        showProgressDialog("\u6b63\u5728\u91cd\u5efa\uff0c\u8bf7\u7a0d\u540e...");

                        // The rebuild runs on the index executor, off the UI thread. UI changes
                        // are posted back and skipped if the activity has finished meanwhile. A
                        // failure is logged and reported to the user.
                        IndexExecutor.getInstance().post(() -> {
                            try {
                                SearchIndexManager.instance.getContactIndex().rebuildIndex(null);

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinished()) {
                                            hideProgressDialog();
                                            ToastUtils.showToast(SearchActivity.this, "重建索引成功，请重新搜索");
                                            // Clearing the box and the rows, then reopening the
                                            // keyboard, prompts the user to search again against
                                            // the rebuilt index.
                                            editText.setText("");
                                            data.clear();
                                            listView.setVisibility(View.VISIBLE);
                                            noResultView.setVisibility(View.GONE);
                                            adapter.setData(data, "");
                                            showSoftKeyBoard(SearchActivity.this, editText);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                AppLogger.error( "sync_contacts", "rebuild exception", e);
                                ThreadUtils.runOnUiThread(() -> {
                                    if (!isFinished()) {
                                        hideProgressDialog();
                                        ToastUtils.showToast(SearchActivity.this, "重建索引失败，请稍后重试");
                                    }
                                });
                            }
                        });
                    }
                });
                break;
        }
        super.onClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text changes are ignored entirely until the index-finished flag is set; buildView shows
        // the contact-update layout in the meantime.
        isContact = PrefsManager.getInstance().getBooleanWithDefault("indextFinishFlag", false);
        if (!isContact) {
            return;
        }
        if (s.length() > 0) {
            // Old rows are cleared at once, so results for an earlier key never sit under new text
            // while the debounce is pending.
            clearData();
            historyView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.GONE);

            if (isContact) {
                mContactView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }


            // Debounce: the pending task is removed before a new one is posted, so only the last
            // keystroke within 50 ms searches. Typing "a" and then "ab" 20 ms apart cancels the
            // "a" task and runs only "ab".
            if (searchTask != null) {
                ThreadUtils.mainHandler.removeCallbacks(searchTask);
            }
            // The key is lowercased the same way getSearchKey lowercases the box text, so the
            // equality check in displayContent can match.
            searchTask = new SearchTask(s.toString().toLowerCase());
            ThreadUtils.mainHandler.postDelayed(searchTask, 50);

        } else {
            // An emptied box hides the no-result view and returns to the history.
            noResultView.setVisibility(View.GONE);
            initUserHistory();
            clearData();
        }
    }

    /**
     * Empties the shared list in place and hands it over with an empty key, so the adapter draws
     * no rows.
     */
    private void clearData() {
        if (data != null) {
            data.clear();
            adapter.setData(data, "");
        } else {
            adapter.setData(data, "");
        }
    }

    /**
     * Runnable posted on the main handler. It fixes the key when it is created but reads the
     * activity's type when it runs, then starts the matching search method.
     */
    class SearchTask implements Runnable {

        private String key;

        public SearchTask(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            switch (type) {
                case TYPE_ALL:
                    searchAll(key);
                    break;
                case TYPE_TRIB:
                    searchAllGroup(key);
                    break;
                case TYPE_PUBLIC:
                    searchAllServicePhone(key);
                    break;
                case TYPE_MOBILE:
                    searchAllMobile(key);
                    break;
                case TYPE_FRIEND:
                    searchAllFriend(key);
                    break;
                case TYPE_CY_MOBILE:
                    searchCyMobile(key);
                    break;
                case TYPE_USER:
                    searchInfoForOrg(orgIds, deptId, key);
                    break;
                case TYPE_ALL_USER:
                    searchAllUser(orgIds, deptId, key);
                    break;
                case TYPE_SHARE_USER:
                    searchAllShareUser(orgIds, deptId, key);
                    break;
                case TYPE_APP:
                    searchAppByType(key, false);
                    break;
                case TYPE_ALL_APP:
                    searchAppByType(key, true);
                    break;
                case TYPE_SINGLE_MSG:
                    searchAllSingleMsg(key);
                    break;
                case TYPE_GROUP_MSG:
                    searchAllGroupMsg(key);
                    break;
                case TYPE_ALL_DEPT:
                    searchAllDept(orgIds, key);
                    break;
                case TYPE_ALL_ROLODEX:
                    searchAllRolodex(key);
                    break;
                case TYPE_ALL_PEOPLE:
                    searchAllPeople(orgIds, deptId, key);
                    break;
                case TYPE_ALL_CHAT_MSG:
                    searchAllMsg(key);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Every search method follows this pattern: it calls the manager with the key and any scope
     * arguments, and hands the result to displayContent with the key the search started with.
     */
    private void searchAll(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAll(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    /**
     * Shows a result only if its key still equals the box's lowercased text, so a slow search that
     * finishes after further typing is dropped. For example, results for "ab" that arrive while
     * the box reads "abc" are ignored.
     */
    private void displayContent(List<ViewItem> result, String key) {
        if (key.equals(getSearchKey())) {
            // A null or empty result switches to the no-result view, with the key coloured inside
            // the hint.
            if (result == null || result.size() == 0) {
                listView.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                int colorId = getResources().getColor(com.belrebex.uban.R.color.c_brand);
                SpannableString ss = new SpannableString(getString(R.string.no_result_hint, key));
                // The brand colour covers characters 4 up to 4 plus the key length, so it lines up
                // with the key only where the formatted no_result_hint puts the key at index 4.
                // For the key "ab" the span is [4, 6).
                ss.setSpan(new ForegroundColorSpan(colorId), 4, key.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTV.setText(ss);
            } else {
                listView.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
                adapter.setData(result, key);
                // Jumping to the first row keeps a new result set from opening at the old scroll
                // position.
                listView.setSelection(0);
            }
        }
    }

    /**
     * Used for TYPE_ALL_USER. orgIds and deptId come from the intent and pass through unchanged,
     * as in the people, org and share-user searches below.
     */
    private void searchAllUser(List<Long> orgIds, Long orgId, final String key) {
        ManagerRegistry.getInstance().getSearchManager().searchAllUser(orgIds, orgId, key,
                new SafeCallback<List<ViewItem>>(this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> result) {
                        displayContent(result, key);
                    }
                });
    }

    private void searchAllPeople(List<Long> orgIds, Long orgId, final String key) {
        ManagerRegistry.getInstance().getSearchManager().searchAllPeople(orgIds, orgId, key,
                new SafeCallback<List<ViewItem>>(this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> result) {
                        displayContent(result, key);
                    }
                });
    }

    private void searchInfoForOrg(List<Long> orgIds, Long orgId, final String key) {
        ManagerRegistry.getInstance().getSearchManager().searchInfoForOrg(orgIds, orgId, key,
                new SafeCallback<List<ViewItem>>(this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> result) {
                        displayContent(result, key);
                    }
                });
    }

    private void searchAllShareUser(List<Long> orgIds, Long orgId, final String key) {
        ManagerRegistry.getInstance().getSearchManager().searchAllShareUser(orgIds, orgId, key,
                new SafeCallback<List<ViewItem>>(this) {
                    @Override
                    public void onDataSuccess(List<ViewItem> result) {
                        displayContent(result, key);
                    }
                });
    }

    private void searchAllMobile(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllMobile(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchCyMobile(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllMobileForCy(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchAllFriend(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllFriend(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchAllGroup(final String key) {
        // The flag is true on a "more" page or outside the group scope. SearchTask calls this
        // method only when type is TYPE_TRIB, so the flag in effect equals noTabLayout.
        ManagerRegistry.getInstance().getSearchManager().searchAllGroup(key, noTabLayout || type != TYPE_TRIB,
                                                                        new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchAllServicePhone(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllServicePhone(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchAllMsg(final String key) {
        // As with the group search, this runs only under TYPE_ALL_CHAT_MSG, so the flag passed
        // equals noTabLayout.
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllMessage(key, noTabLayout || type != TYPE_ALL_CHAT_MSG,
                                                     new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchAllSingleMsg(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllSingleMessage(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchAllGroupMsg(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllGroupMessage(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    private void searchAllRolodex(final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllRoldex(key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    /**
     * The department search takes only orgIds; deptId is not passed.
     */
    private void searchAllDept(List<Long> orgIds, final String key) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchAllDept(orgIds, key, new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });
    }

    /**
     * Under TYPE_APP the flag is always true and isAll is false. Under TYPE_ALL_APP the flag
     * equals noTabLayout and isAll is true.
     */
    private void searchAppByType(final String key, boolean isAll) {
        ManagerRegistry.getInstance()
                .getSearchManager().searchApp(key, noTabLayout || type != TYPE_ALL_APP, isAll,
                                              new SafeCallback<List<ViewItem>>(this) {
            @Override
            public void onDataSuccess(List<ViewItem> result) {
                displayContent(result, key);
            }
        });

    }

    /**
     * Routes a tapped row by its ViewItem type. Direct items open a detail page, a chat, a call or
     * an app; TYPE_MORE_* rows open a single-scope page for the current box text.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.getItem(position) instanceof ViewItem) {
            ViewItem item = (ViewItem) adapter.getItem(position);
            // Tapping a user also records them in the recent-user history before the detail page
            // opens.
            if (item.type == ViewItem.TYPE_USER || item.type == ViewItem.TYPE_SHARE_USER) {
                EventTracker.onEvent(AnalyticsEvents.SEARCH_CLICK_USER);
                saveUserHistory(item.userVo);
                PersonDetailActivity.startFromUid(this, item.userVo.name, "" + item.userVo.uid, item.userVo.mobile,
                                                  FriendSource.SOURCE_CONTACTS);

            } else if (item.type == ViewItem.TYPE_DEPARTMENT) {
                OrgStructActivity
                        .startActivity(this, item.branchVo.orgId, item.branchVo.departmentId, item.branchVo.name);
            } else if (item.type == ViewItem.TYPE_MOBILE) {
                PersonDetailActivity.startFromUid(this, item.mobileItemVO.getName(), "",
                                                  item.mobileItemVO.getPhoneNumber(), FriendSource.SOURCE_MOBILE);
                ItemInfo itemInfo = AnalyticsEvents.SEARCH_CLICK_MOBILE;
                EventTracker.onEvent(itemInfo);
            } else if (item.type == ViewItem.TYPE_PUBLIC) {
                // Public service rows place a phone call through CoreHelper instead of opening a
                // detail page.
                CoreHelper.callPhoneWithRecord(this, item.publicItemVO.phone, item.publicItemVO.subService, "");
            } else if (item.type == ViewItem.TYPE_TRIB) {
                EventTracker.onEvent(AnalyticsEvents.SEARCH_CLICK_GROUP);
                ChatDetailActivity.startChat(this, String.valueOf(item.tribItemVO.cid),
                                             2, false);
            } else if (item.type == ViewItem.TYPE_SINGLE_MESSAGE) {
                EventTracker.onEvent(AnalyticsEvents.SEARCH_CLICK_MESSAGE);
                MessageVO messageVO = item.messageVO;
                // A conversation with several matching messages opens the message list; exactly
                // one match jumps straight into the chat at that message's send time. The int 1
                // here, and 2 for groups, is also the type given to startMessageListActivity.
                if (messageVO.count != 1) {
                    startMessageListActivity(messageVO, 1);
                } else {
                    ChatDetailActivity.startChat(this, item.messageVO.cid, item.messageVO.name,
                                                 1, item.messageVO.sendTime, false);
                }
            } else if (item.type == ViewItem.TYPE_GROUP_MESSAGE) {
                EventTracker.onEvent(AnalyticsEvents.SEARCH_CLICK_MESSAGE);
                MessageVO messageVO = item.messageVO;
                if (messageVO.count != 1) {
                    startMessageListActivity(messageVO, 2);
                } else {
                    ChatDetailActivity.startChat(this, item.messageVO.cid, "", 2,
                                                 item.messageVO.sendTime, false);
                }
            } else if (item.type == ViewItem.TYPE_FRIEND) {
                PersonDetailActivity.startFromUid(this, item.friend.getName(), item.friend.getUid() + "",
                                                  item.friend.getMobile(), FriendSource.SOURCE_MOBILE);
                ItemInfo itemInfo = AnalyticsEvents.SEARCH_CLICK_FRIEND;
                EventTracker.onEvent(itemInfo);
            } else if (item.type == ViewItem.TYPE_FRIEND_FOR_CY) {
                PersonDetailActivity.startFromUid(this, item.contactsMatchedVo.getName(), "",
                                                  item.contactsMatchedVo.getMobile(), FriendSource.SOURCE_MOBILE);
            } else if (item.type == ViewItem.TYPE_MORE_USER) {
                // The more-users row uses the public launcher so that this page's orgIds carry
                // over, with department 0.
                startActivity(this, true, TYPE_ALL_USER, getSearchKey(), orgIds, 0L);
            } else if (item.type == ViewItem.TYPE_MORE_SHARE_USER) {
                startActivityForMore(this, TYPE_SHARE_USER, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_DEPARTMENT) {
                startActivityForMore(this, TYPE_ALL_DEPT, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_MOBILE) {
                startActivityForMore(this, TYPE_MOBILE, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_TRIB) {
                startActivityForMore(this, TYPE_TRIB, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_PUBLIC) {
                startActivityForMore(this, TYPE_PUBLIC, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_SINGLE_MESSAGE) {
                startActivityForMore(this, TYPE_SINGLE_MSG, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_GROUP_MESSAGE) {
                startActivityForMore(this, TYPE_GROUP_MSG, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_ROLODEX) {
                startActivityForMore(this, TYPE_ALL_ROLODEX, getSearchKey());
            } else if (item.type == ViewItem.TYPE_ROLODEX) {
                RolodexInfoActivity.launchWithInfo(this, item.searchRolodexInfo.getContact());
            } else if (item.type == ViewItem.TYPE_MORE_FRIEND) {
                startActivityForMore(this, TYPE_FRIEND, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_APP) {
                startActivityForMore(this, TYPE_ALL_APP, getSearchKey());
            } else if (item.type == ViewItem.TYPE_MORE_MESSAGE) {
                startActivityForMore(this, TYPE_ALL_CHAT_MSG, getSearchKey());
            } else if (item.type == ViewItem.TYPE_APP) {
                onAppClick(item.appInfo);
            }
        }
    }

    /**
     * Returns the box text lowercased, or an empty string when the box is empty; displayContent
     * and every "more" launch rely on it.
     */
    private String getSearchKey() {
        if (TextUtils.isEmpty(editText.getText())) {
            return "";
        }
        return editText.getText().toString().toLowerCase();
    }

    /**
     * Expands one grouped MessageVO into one SimpleMessage per match, pairing mids, messages and
     * times by index. Each of those three lists must hold at least count entries, or get(i)
     * throws.
     */
    private void startMessageListActivity(MessageVO messageMO, int type) {
        List<SimpleMessage> messageList = new ArrayList<>();
        for (int i = 0; i < messageMO.count; i++) {
            SimpleMessage simple = new SimpleMessage();
            simple.mid = messageMO.mids.get(i);
            simple.cid = messageMO.cid;
            simple.name = messageMO.name;
            simple.members = simple.transformMembers(messageMO.members);
            simple.message = messageMO.messages.get(i);
            simple.sendTime = messageMO.times.get(i);
            simple.type = type;
            messageList.add(simple);
        }
        // The order comes from SimpleMessage's own compareTo.
        Collections.sort(messageList);
        MessageListActivity.startActivity(this, messageList, messageMO.name, getSearchKey());
    }

    /**
     * Hides the soft keyboard when a press starts outside the focused text box, while still
     * delivering the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only down events are checked for hiding the keyboard; they then go through the normal
        // super dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Other actions go straight to the window, falling back to onTouchEvent when no view
            // consumes them.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }

    /**
     * 判断是否需要隐藏软键盘：焦点在EditText上且点击位置在其外部
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean result = false;
        // Only a focused EditText counts; any other focused view, or none, leaves the keyboard
        // alone.
        if (v != null && v instanceof EditText) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The strict comparisons treat a touch exactly on an edge as outside. For a box at
            // left 40 and top 100, 600 wide and 80 tall, inside means x in (40, 640) and y in
            // (100, 180), so a tap at y 200 hides the keyboard.
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                result = true;
            }
        }
        return result;
    }

    private void initUserHistory() {

        // History appears only on the all and people scopes with an empty box; in any other case
        // both the grid and its empty text are hidden.
        if ((type != TYPE_ALL && type != TYPE_ALL_PEOPLE) || editText.getText().length() > 0) {
            historyView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.GONE);
            return;
        }
        final List<MemberAble> historyList = getUserHistory();
        // An empty or missing history shows the no-history text instead of the grid.
        if (CollectionUtils.isEmpty(historyList)) {
            historyView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.VISIBLE);
        } else {
            historyView.setVisibility(View.VISIBLE);
            noHistoryTv.setVisibility(View.GONE);
            // The click handler reads this call's historyList, so a tap opens the user at that
            // grid position as it was drawn.
            mGridView.setOnItemClickListener((parent, view, position, id) -> {
                EventTracker.onEvent(AnalyticsEvents.SEARCH_CLICK_HISTORY);
                MemberAble bean = historyList.get(position);
                PersonDetailActivity.startFromUid(this, bean.getName(), bean.getUid(), "", FriendSource.SOURCE_NULL);
            });
            // A new MemberAdapter is built on each refresh.
            mAdapter = new MemberAdapter(this, historyList);
            mGridView.setAdapter(mAdapter);
        }
    }

    private void initContact() {
        // Login org ids that are null or empty leave the views as laid out; only a non-empty list
        // runs buildView.
        List<Long> orgIds = LoginDataManager.getInstance().getOrgIds();
        if (orgIds != null) {
            if (orgIds.size() == 0) {
                return;
            }
            buildView();
        }
    }

    /**
     * Keeps the most recent users first, with no duplicates, capped at USER_HISTORY_COUNT_LIMIT.
     * For example, [A,B,C,D,E] plus F gives [F,A,B,C,D,E] and then drops E, while tapping C gives
     * [C,A,B,D,E].
     */
    private void saveUserHistory(UserVo userVo) {
        List<MemberAble> historyList = getUserHistory();
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        SimpleUserVO model = new SimpleUserVO(String.valueOf(userVo.uid), userVo.name);
        // contains and remove rely on SimpleUserVO equality to find the same user.
        if (!historyList.contains(model)) {
            historyList.add(0, model);
        } else {
            historyList.remove(model);
            historyList.add(0, model);
        }
        // One removal is enough: getUserHistory already trims to the limit, so the list is at most
        // one entry over here.
        if (historyList.size() > USER_HISTORY_COUNT_LIMIT) {
            historyList.remove(historyList.size() - 1);
        }
        PrefsManager.getInstance().putObject("search_user_history", historyList);
    }

    /**
     * Reads the saved list through a Gson TypeToken. A list longer than the limit is cut to its
     * first five entries and written back.
     */
    private List<MemberAble> getUserHistory() {
        List<SimpleUserVO> list = (List<SimpleUserVO>) PrefsManager.getInstance()
                .getObject("search_user_history", new TypeToken<List<SimpleUserVO>>() {
                }.getType());
        if (CollectionUtils.isNotEmpty(list) && list.size() > USER_HISTORY_COUNT_LIMIT) {
            list = new ArrayList<>(list.subList(0, USER_HISTORY_COUNT_LIMIT));
            PrefsManager.getInstance().putObject("search_user_history", list);
        }

        // The cast goes through List<?> because a List<SimpleUserVO> cannot be cast directly to
        // List<MemberAble>; the cast is unchecked.
        return (List<MemberAble>) (List<?>) list;
    }

    @Override
    public void onBtnStatusClick(ContactsMatchedVo item, FriendStatus status) {
        // Only a contact not yet invited opens the verification screen; other statuses do nothing
        // here.
        if (status == FriendStatus.UnInvited) {
            try {
                inviteFriendByUid(item.getUid(), item.getMobile());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAppClick(AppInfoVo appInfo) {
        if(appInfo == null){
            return;
        }
        // One fixed app id opens a chat with a fixed id under the app's name instead of launching
        // the app; every other app goes through CoreHelper.openApp.
        if (!TextUtils.isEmpty(appInfo.getAppId()) && appInfo.getAppId().equals("wenjianchuanshuzhushou")) {
            ChatDetailActivity.startChat(this, "19999", appInfo.getName(),
                                         1);
        } else {
            CoreHelper.openApp(this, appInfo);
        }
    }

    private void inviteFriendByUid(String uid, String mobile) throws Exception {
        VerificationActivity.startForResult(this, uid, mobile, FriendSource.SOURCE_MOBILE, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On an OK result with request code 10000, the adapter redraws its current rows without a
        // new search.
        if (resultCode == Activity.RESULT_OK && requestCode == 10000) {
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Event-bus handler for the end of contact indexing; it reruns buildView so the screen leaves
     * the contact-update state.
     */
    public void onEventMainThread(EventContactsIndexEnd event) {
        buildView();
    }

    private void buildView() {
        // Until the index flag is set, the contact-update layout replaces both the history and the
        // results; once it is set, the history and the result list return.
        isContact = PrefsManager.getInstance().getBooleanWithDefault("indextFinishFlag", false);
        if (!isContact) {
            historyView.setVisibility(View.GONE);
            noHistoryTv.setVisibility(View.GONE);
            mContactView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            initUserHistory();
            mContactView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

}
