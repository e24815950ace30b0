/*
 * Lets the user pick one or more departments of an organization and returns them to the caller.
 * Callers launch it for a result with the limit, scope and preselection in intent extras; onCreate
 * reads them and shows a SelectDepartmentFragment. Fragments post EventSelectBranch events that
 * either drill into a sub-department, showing another fragment while the current one goes onto a
 * back stack, or add and remove entries in mSelectedList. After each change the chip row, the
 * confirm button text and the current fragment are refreshed. A debounced search swaps in one
 * shared SearchDepartmentFragment, back presses pop the stack, and confirm returns the list under
 * "userList".
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.AppComponents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectedBranchAdapter;
import com.belrebex.qoffice.biz.contacts.fragment.SearchDepartmentFragment;
import com.belrebex.qoffice.biz.contacts.fragment.SelectDepartmentFragment;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class SelectDepartActivity extends SwipeBackActivity{

    private FragmentManager mFragmentManager;
    /**
     * Fragment on screen now; addFragment pushes it onto stack before showing the next one.
     */
    private Fragment mCurrentFragment;
    /**
     * Earlier fragments, newest on top; back presses pop from here and leave the activity once it
     * is empty.
     */
    private Stack<Fragment> stack = new Stack<Fragment>();
    /**
     * Selected departments in selection order; every add and remove acts on this list, and it is
     * passed to the chip adapter and to each fragment's setData.
     */
    private ArrayList<BranchVo> mSelectedList = new ArrayList<>();

    public static final int BIZ_ADD_PEOPLE = 1;

    /**
     * maxCount 1 gives single-pick mode, 0 gives no cap, and a larger value caps the selection; a
     * non-empty idList hides the search button.
     */
    public static void startActivity(Activity activity, long orgId, ArrayList<Long> idList, boolean selectedAll, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departments", idList);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectedAll", selectedAll);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as above but preselects selectedList instead of passing a select-all flag.
     */
    public static void startActivity(Activity activity, long orgId, ArrayList<Long> idList, ArrayList<BranchVo> selectedList, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departments", idList);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectedList", selectedList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * haveRootDept is forwarded to every SelectDepartmentFragment; the other variants omit it and
     * onCreate then uses true.
     */
    public static void startActivity(Activity activity, int bizType, long orgId, ArrayList<Long> idList,ArrayList<BranchVo> selectedList, int maxCount,boolean haveRootDept, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("bizType",bizType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departments", idList);
        intent.putExtra("count", maxCount);
        intent.putExtra("haveRootDept", haveRootDept);
        intent.putExtra("selectedList", selectedList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No id scope is passed, so the search button stays visible.
     */
    public static void startActivity(Activity activity, long orgId, ArrayList<BranchVo> selectedList, int maxCount, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("count", maxCount);
        intent.putExtra("selectedList", selectedList);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, long orgId, int count, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("count", count);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, int bizType,long orgId, int count, int requestCode) {
        Intent intent = new Intent(activity, SelectDepartActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("count", count);
        intent.putExtra("bizType",bizType);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_select_people);
        // Binding must come before any view field is read below.
        ButterKnife.bind(this);
        // Missing extras fall back to 0, false, true and null respectively.
        mOrgId = getIntent().getLongExtra("orgId", 0);
        mMaxCount = getIntent().getIntExtra("count", 0);
        mSelectedAll = getIntent().getBooleanExtra("selectedAll", false);
        haveRootDept = getIntent().getBooleanExtra("haveRootDept", true);
        mIdScope = (ArrayList<Long>) getIntent().getSerializableExtra("departments");
        // A restricted scope hides search, since SearchTask queries all departments of mOrgId.
        if (CollectionUtils.isNotEmpty(mIdScope)) {
            mSearchView.setVisibility(View.GONE);
        } else {
            mSearchView.setVisibility(View.VISIBLE);
        }
        mBizType = getIntent().getIntExtra("bizType", 0);
        // Mode 1 is single-pick: handleRightButton hides the confirm button and onEvent confirms
        // on the first tapped department.
        mMode = (mMaxCount == 1) ? 1 : 0;
        List<BranchVo> selectList = (List<BranchVo>) getIntent().getSerializableExtra("selectedList");
        if (selectList != null && selectList.size() > 0) {
            mSelectedList.addAll(selectList);
        }
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        handleRightButton();
        mFragmentManager = getSupportFragmentManager();
        // The root fragment starts at department id 0 of mOrgId and is the only one given the id
        // scope and the select-all flag.
        SelectDepartmentFragment selectFragment = SelectDepartmentFragment.newInstance(mOrgId, 0, mMode,mBizType);
        selectFragment.setData(mSelectedList, mIdScope, mSelectedAll, haveRootDept);
        addFragment(selectFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives EventSelectBranch posts from the fragments through EventBus. isNext drills into
     * event.branchVo; otherwise a departmentList is a batch add or remove chosen by isAdd, and a
     * lone branchVo toggles one department.
     */
    public void onEvent(EventSelectBranch event) {
        // Drilling into a department that is already selected is ignored, so no fragment is
        // pushed.
        if (event.isNext) {
            if (CoreHelper.containsBranch(mSelectedList, event.branchVo)) {
                return;
            }
            SelectDepartmentFragment fragment = SelectDepartmentFragment.newInstance(event.branchVo.orgId, event.branchVo.departmentId, mMode, mBizType);
            // Child fragments get no id scope and selectedAll false.
            fragment.setData(mSelectedList, null, false, haveRootDept);
            addFragment(fragment);
            return;
        } else {
            if (event.departmentList != null) {
                for (BranchVo vo : event.departmentList) {
                    if (event.isAdd) {
                        if (CoreHelper.containsBranch(mSelectedList, vo)) {
                            continue;
                        }
                        // The cap applies only when mMaxCount is above 1. Example: max 5, 4
                        // selected and a batch of 3 new ones adds the first, then stops at the
                        // second with a toast; entries added so far stay selected.
                        if (mMaxCount > 1 && mSelectedList.size() >= mMaxCount) {
                            ToastUtils.showToast(this, getString(R.string.exceed_max_department_select,mMaxCount));
                            setSelectListView(true);
                            return;
                        }
                        mSelectedList.add(vo);
                    } else {
                        // removeBranch matches by departmentId only.
                        if (CoreHelper.containsBranch(mSelectedList, vo)) {
                            removeBranch(vo);
                        }
                    }
                }
            } else if (event.branchVo != null) {
                // Single-pick replaces any earlier choice and returns the result at once.
                if (mMaxCount == 1) {
                    mSelectedList.clear();
                    mSelectedList.add(event.branchVo);
                    confirm();
                    return;
                } else {
                    // Multi-pick toggles: a selected department is removed, an unselected one is
                    // added if the cap allows.
                    if (CoreHelper.containsBranch(mSelectedList, event.branchVo)) {
                        removeBranch(event.branchVo);
                    } else {
                        if (mMaxCount > 1 && mSelectedList.size() >= mMaxCount) {
                            ToastUtils.showToast(this, getString(R.string.exceed_max_department_select,mMaxCount));
                            setSelectListView(true);
                            return;
                        }
                        mSelectedList.add(event.branchVo);
                    }
                }
            }
        }
        // Refresh the chips, button text and current fragment, scrolling to the newest chip.
        setSelectListView(true);
    }

    /**
     * Removes the first entry whose departmentId equals the given one. The loop breaks right after
     * the removal, because continuing a for-each over an ArrayList changed this way throws
     * ConcurrentModificationException.
     */
    private void removeBranch(BranchVo branchVo) {
        if (mSelectedList.size() > 0) {
            for (BranchVo vo : mSelectedList) {
                if (branchVo.departmentId == vo.departmentId) {
                    mSelectedList.remove(vo);
                    break;
                }
            }
        }
    }

    private void initView() {
        String title = LoginDataManager.getInstance().getOrgName(mOrgId);
        if (!TextUtils.isEmpty(title))
            mTitleView.setText(title);
        mSearchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change cancels the pending search and schedules a new one 50 ms later on
                // the main handler, so only text that stays unchanged for that long is searched.
                if (s.length() > 0) {
                    if (mSearchTask != null) {
                        AppComponents.getInstance().getMainHandler().removeCallbacks(mSearchTask);
                    }
                    mSearchTask = new SearchTask(s.toString());
                    AppComponents.getInstance().getMainHandler().postDelayed(mSearchTask, 50);
                    mSearchCloseView.setVisibility(View.VISIBLE);

                } else {
                    mSearchCloseView.setVisibility(View.GONE);
                    // While the search bar is open, empty text shows the search fragment with no
                    // results and an empty key.
                    if (mSearchLayout.getVisibility() == View.VISIBLE) {
                        clearSearch();
                    }
                }
            }
        });

        mSearchTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter release with text only hides the keyboard, since the text watcher already
                // runs the search; returning false lets the key continue to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (!mSearchTextView.getText().toString().equals("")) {
                            hideKeyBoard();
                        }
                    }
                }
                return false;
            }
        });

        // horizontal list of the selected departments
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mSelectRecyclerView, 0, false);
        linearLayoutManager.setLayoutMode(2);
        mSelectRecyclerView.setLayoutManager(linearLayoutManager);
        mSelectedAdapter = new SelectedBranchAdapter(this, mSelectedList);
        mSelectRecyclerView.setAdapter(mSelectedAdapter);
        mSelectRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position < 0 || position >= mSelectedList.size()) {
                            return;
                        }
                        mSelectedList.remove(position);
                        // Removing a chip does not scroll the row, unlike additions.
                        setSelectListView(false);
                    }

                }));
        // Preselected departments from the intent appear as chips and are counted on the button
        // straight away.
        if (mSelectedList.size() > 0) {
            setSelectListView(true);
        }
    }

    /**
     * Common refresh after any change to mSelectedList: button text, chip row, optional scroll to
     * the last chip, then the current fragment's onRefresh.
     */
    private void setSelectListView(boolean moveToEnd) {
        handleRightButton();
        mSelectedAdapter.notifyDataSetChanged();
        if (moveToEnd) {
            mSelectRecyclerView.scrollToPosition(mSelectedList.size() - 1);
        }
        refresh();
    }

    /**
     * mCurrentListener stays set to the last fragment that implements OnSelectListener, even after
     * a fragment that does not implement it replaces that one.
     */
    private void refresh() {
        if (mCurrentListener != null) {
            mCurrentListener.onRefresh();
        }
    }

    /**
     * Mode 0 with a cap above 1 shows a count once something is selected, e.g. 3 picked of max 5
     * formats R.string.selected with 3 and 5; otherwise it shows plain confirm. Mode 1 hides the
     * button because single-pick confirms on tap.
     */
    private void handleRightButton() {
        if (mMode == 0) {
            if (mMaxCount > 1) {
                if (mSelectedList.size() > 0) {
                    mConfirmBtn.setText(getString(R.string.selected, mSelectedList.size(), mMaxCount));
                } else {
                    mConfirmBtn.setText(getString(R.string.confirm));
                }
            } else {
                mConfirmBtn.setText(getString(R.string.confirm));
            }
        } else {
            mConfirmBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back)
    void onBack() {
        onBackPressed();
    }

    /**
     * Shows the search fragment, empty, as soon as the bar opens, before any text is typed.
     */
    @OnClick(R.id.search)
    void onSearch() {
        mTitleView.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        DensityUtils.showKeyboard(this, mSearchTextView);
        clearSearch();
    }

    @OnClick(R.id.img_delete)
    void onClearText() {
        mSearchTextView.setText("");
    }

    /**
     * Returns the selection with RESULT_OK through ExtraObjectRegistry under "userList"; onEvent
     * also calls this directly in single-pick mode.
     */
    @OnClick(R.id.btn_confirm)
    void confirm() {
        Intent intent = new Intent();
        ExtraObjectRegistry.putToIntent(intent, "userList", mSelectedList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pending debounced search, kept so the next text change can cancel it.
     */
    private SearchTask mSearchTask;

    /**
     * Searches all departments of mOrgId for key and passes the hits, as BranchVo, to
     * handleSearchResult.
     */
    class SearchTask implements Runnable {
        private String key;

        public SearchTask(String key) {
            this.key = key;
        }

        @Override
        public void run() {
            List<Long> idList = new ArrayList<>();
            idList.add(mOrgId);
            ManagerRegistry.getInstance().getSearchManager().searchAllDept(idList, key, new SafeCallback<List<ViewItem>>(SelectDepartActivity.this) {
                    @Override
                    protected void onDataSuccess(List<ViewItem> data) {
                        // A reply for text the user has since changed is dropped, so a slower
                        // older search cannot overwrite newer results.
                        if (!key.equals(mSearchTextView.getText().toString())) {
                            return;
                        }
                        List<BranchVo> result = new ArrayList<>();
                        // Items without a branchVo are skipped, and a null reply gives an empty
                        // list.
                        if (data != null) {
                            for (ViewItem viewItem : data) {
                                if (viewItem.branchVo != null) {
                                    result.add(viewItem.branchVo);
                                }
                            }
                        }
                        handleSearchResult(result, key);
                    }
                });
        }
    }

    /**
     * Created on first use in handleSearchResult and reused afterwards; it can also sit in stack
     * after the user drills into a result.
     */
    private SearchDepartmentFragment mSearchFragment;


    /**
     * Passes a null result list, not an empty one.
     */
    private void clearSearch() {
        handleSearchResult(null, "");
    }

    /**
     * Fragment that refresh() notifies; set only in replaceFragment.
     */
    private SelectPersonActivity.OnSelectListener mCurrentListener;
    private long mOrgId;

    /**
     * With search open, back first closes the bar; clearing the text then skips clearSearch
     * because the layout is already hidden. If a department fragment was showing, back stops
     * there; if the search fragment was showing, it goes on to pop the stack.
     */
    @Override
    public void onBackPressed() {
        if (mSearchLayout.getVisibility() == View.VISIBLE) {
            mTitleView.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
            mSearchTextView.setText("");
            mSearchView.setVisibility(View.VISIBLE);
            hideKeyBoard();
            if (mCurrentFragment != mSearchFragment) {
                return;
            }
        }
        // An empty stack means the root fragment is showing, so back leaves the activity.
        if (stack.size() > 0) {
            replaceFragment(stack.pop());
        } else {
            confirmBack();
        }
    }

    /**
     * Leaving with a selection asks for confirmation first. Finishing without setResult gives the
     * caller RESULT_CANCELED, so the selection is dropped.
     */
    private void confirmBack() {
        if (mSelectedList.size() > 0) {
            CommonDialog commonDialog = new CommonDialog(SelectDepartActivity.this, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
            commonDialog.setContent(getString(R.string.cancel_select_hint));
            commonDialog.show();
        } else {
            finish();
        }
    }

    /**
     * The first call, from onCreate, has no current fragment and pushes nothing.
     */
    private void addFragment(Fragment fragment) {
        if (mCurrentFragment != null) {
            stack.add(mCurrentFragment);
        }
        replaceFragment(fragment);
    }

    /**
     * Does not touch the stack, so both push and pop paths go through here.
     */
    private void replaceFragment(Fragment fragment) {
        mCurrentFragment = fragment;
        if (mCurrentFragment instanceof SelectPersonActivity.OnSelectListener) {
            mCurrentListener = (SelectPersonActivity.OnSelectListener) mCurrentFragment;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.select_peopel_content, fragment);
        // Unlike commit, commitAllowingStateLoss does not throw when the activity state has
        // already been saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * Three cases: the search fragment is showing, so it only redraws; it is on top of the stack
     * with more than one entry, so it is popped back; otherwise it is pushed over the current
     * fragment.
     */
    private void handleSearchResult(List<BranchVo> infoList, String key) {
        if (mSearchFragment == null) {
            mSearchFragment = SearchDepartmentFragment.newInstance();
        }
        mSearchFragment.setData(mSelectedList, infoList, key, mMode);
        if (mCurrentFragment == mSearchFragment) {
            mSearchFragment.notifyChange();
        } else {
            // Example: root, then search, then a drilled-in department leaves stack as [root,
            // search]; a new query pops search back instead of pushing it a second time.
            if (stack.size() > 1 && mSearchFragment == stack.peek()) {
                replaceFragment(stack.pop());
            } else {
                addFragment(mSearchFragment);
            }
        }
    }

    /**
     * These fields are filled by SelectDepartActivity_ViewBinding, which assigns them directly, so
     * they cannot be private.
     */
    @BindView(R.id.btn_confirm)
    Button mConfirmBtn;
    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;
    @BindView(R.id.recycler_view)
    RecyclerView mSelectRecyclerView;
    @BindView(R.id.et_search)
    NestedEditText mSearchTextView;
    @BindView(R.id.img_delete)
    ImageView mSearchCloseView;
    @BindView(R.id.search)
    View mSearchView;
    @BindView(R.id.et_search_layout)
    View mSearchLayout;
    private SelectedBranchAdapter mSelectedAdapter;
    /**
     * 0 means no cap, 1 means single-pick.
     */
    private int mMaxCount;
    private boolean haveRootDept;
    private int mMode;
    private int mBizType;
    /**
     * Ids from the "departments" extra; null when the caller passed none.
     */
    private ArrayList<Long> mIdScope;
    private boolean mSelectedAll;
}
