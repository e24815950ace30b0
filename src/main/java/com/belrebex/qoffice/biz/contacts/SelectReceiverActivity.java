/*
 * Shows a list of preselected receivers, lets the user change which ones stay selected, and
 * returns the result to the caller. In onCreate the incoming "selectedList" extra is split into
 * locked entries (defaultSelectedList) and toggleable entries (selectedList). getList always puts
 * the locked entries before the toggled ones. A header row holds a select-all checkbox and an add
 * entry; the add entry opens SelectPersonActivity with the current list under request code 111,
 * and its OK result is merged in and returned at once. Each result passes the user list through
 * ExtraObjectRegistry under "userList".
 */
package com.belrebex.qoffice.biz.contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberReceiverAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectReceiverActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener{
    /**
     * Users shown in the list, taken from the "selectedList" extra or set to an empty list when
     * that extra is absent. The adapter holds this same instance.
     */
    private List<UserVo> mUserList;
    private ListView mListView;
    private CheckBox allCheckBox;//全选按钮
    /**
     * Passed to the adapter and to every CoreHelper user comparison, so it decides how two users
     * are matched.
     */
    private int mNeedType;
    /**
     * Read only from the "bizType" extra, which only the bizType starter sets; otherwise 0. It is
     * forwarded only on the non-organisation add path.
     */
    private int mBizType;
    /**
     * Toggleable selections. The adapter holds this same instance, so changes show after
     * notifyDataSetChanged.
     */
    private ArrayList<UserVo> selectedList = new ArrayList<>();//已经选择
    /**
     * Locked selections. Item clicks never add or remove these, and handleAllCheck excludes them
     * from selectedList.
     */
    private ArrayList<UserVo> defaultSelectedList = new ArrayList<>();//默认已经选择
    private Button mConfirmBtn;
    private View mAddView;
    private SelectMemberReceiverAdapter adapter;
    /**
     * 指定selectMeType 固定选中自己
     */
    private int selectMeType;
    /**
     * 默认用户类型，0：可编辑 1：不可编辑
     */
    private int defaultType;
    /**
     * 指定人员itemType
     */
    private int itemType;

    /**
     * Every starter writes the extras that onCreate and onClick read back; omitted ones fall back
     * to those readers' defaults. This overload sets no orgId, so the add entry takes the
     * non-organisation path.
     */
    public static void startCommonActivityForResult(Activity host, int needType, int count, int selectMeType, int itemType, ArrayList<UserVo> selectedList, int requsetCode) {
        Intent intent = new Intent(host, SelectReceiverActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("itemType", itemType);
        intent.putExtra("selectMeType", selectMeType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        host.startActivityForResult(intent, requsetCode);
    }

    /**
     * Adds defaultType. A value of 1 disables select-all, and any non-zero value makes item clicks
     * show a no-permission toast.
     */
    public static void startCommonActivityForResult(Activity host, int needType, int count, int selectMeType, int itemType, ArrayList<UserVo> selectedList, int defaultType, int requsetCode) {
        Intent intent = new Intent(host, SelectReceiverActivity.class);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        intent.putExtra("defaultType", defaultType);
        host.startActivityForResult(intent, requsetCode);
    }

    /**
     * The only starter that sets "bizType", which is later forwarded to SelectPersonActivity.
     */
    public static void startCommonActivityForResult(Activity host, int bizType,int needType, int count, int selectMeType, int itemType, ArrayList<UserVo> selectedList, int defaultType, int requsetCode) {
        Intent intent = new Intent(host, SelectReceiverActivity.class);
        intent.putExtra("bizType", bizType);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        intent.putExtra("defaultType", defaultType);
        host.startActivityForResult(intent, requsetCode);
    }


    /**
     * A non-zero orgId sends the add entry to the organisation picker; an orgId of 0 behaves like
     * the overloads without one.
     */
    public static void startCommonActivityForResult(Activity host, int needType, int count, int selectMeType, long orgId, String orgName, int itemType, ArrayList<UserVo> selectedList, int requsetCode) {
        Intent intent = new Intent(host, SelectReceiverActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        host.startActivityForResult(intent, requsetCode);
    }

    /**
     * unableList is forwarded only when the add entry uses the organisation picker without
     * departments.
     */
    public static void startCommonActivityForResult(Activity host, int needType, int count, int selectMeType, long orgId, String orgName, int itemType, ArrayList<UserVo> selectedList, ArrayList<UserVo> unableList, int requsetCode) {
        Intent intent = new Intent(host, SelectReceiverActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("unableList", unableList);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        host.startActivityForResult(intent, requsetCode);
    }

    /**
     * Started from a Fragment, so the result is delivered to that fragment's onActivityResult.
     */
    public static void startCommonActivityForResult(Fragment host, int needType, int count, int selectMeType, long orgId, String orgName, int itemType, ArrayList<UserVo> selectedList, int requsetCode) {
        Intent intent = new Intent(host.getContext(), SelectReceiverActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        host.startActivityForResult(intent, requsetCode);
    }

    public static void startOrgBranchActivityForResult(Activity host, long orgId, String orgName, ArrayList<Long> depart, int needType, int count, int selectMeType, int itemType, ArrayList<UserVo> selectedList, int requsetCode) {
        Intent intent = new Intent(host, SelectReceiverActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("orgName", orgName);
        // Stored as a Serializable extra and read back with getSerializableExtra in onClick. When
        // orgId is non-zero, a non-empty list selects the branch picker.
        intent.putExtra("depart", depart);
        intent.putExtra("needType", needType);
        intent.putExtra("count", count);
        intent.putExtra("selectMeType", selectMeType);
        intent.putExtra("itemType", itemType);
        intent.putParcelableArrayListExtra("selectedList", selectedList);
        host.startActivityForResult(intent, requsetCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_receiver);
        mNeedType = getIntent().getIntExtra("needType",0);
        mBizType = getIntent().getIntExtra("bizType",0);
        selectMeType = getIntent().getIntExtra("selectMeType", 0);
        mUserList = getIntent().getParcelableArrayListExtra("selectedList");
        // itemType defaults to 127 when the caller did not set it.
        itemType = getIntent().getIntExtra("itemType", 127);
        defaultType = getIntent().getIntExtra("defaultType", 0);
        // Example with defaultType 0 and selectMeType 2, and the incoming list [me, A, B]: me goes
        // to defaultSelectedList and [A, B] go to selectedList. With any non-zero defaultType, all
        // three become locked.
        if (mUserList != null &&  mUserList.size() > 0){
            if (defaultType == 0) {
                for (UserVo vo : mUserList) {
                    // The current user is matched by comparing the uid's string form with the uid
                    // held by LoginDataManager.
                    if (2 == selectMeType && String.valueOf(vo.uid).equals(LoginDataManager.getInstance().getUid())) {
                        defaultSelectedList.add(vo);
                    }else {
                        selectedList.add(vo);
                    }
                }
            }else {
                defaultSelectedList.addAll(mUserList);
            }
        }
        // Replaced after the split so that later size, get and adapter calls never see null.
        if (mUserList == null ) {
            mUserList = new ArrayList<>();
        }
        // initView must run before handleCheckBox, because handleCheckBox uses allCheckBox,
        // mConfirmBtn and adapter.
        initBack();
        initView();
        handleCheckBox();
    }

    /**
     * Returns a new list each call, so callers can append to it without changing either field.
     * Example: locked [me] plus toggled [A, B] gives [me, A, B].
     */
    private ArrayList<UserVo> getList() {
        ArrayList<UserVo> result = new ArrayList<>();
        if (defaultSelectedList.size() > 0){
            result.addAll(defaultSelectedList);
        }
        if (selectedList.size() > 0){
            result.addAll(selectedList);
        }
        return result;
    }

    private void initView() {
        mListView = (ListView) findViewById(android.R.id.list);
        View head = View.inflate(SelectReceiverActivity.this,R.layout.select_receiver_header,null);
        allCheckBox = (CheckBox) head.findViewById(com.belrebex.base.R.id.check_box);
        mAddView = head.findViewById(R.id.select_new_receiver);
        // Both clicks go to onClick in this activity.
        mAddView.setOnClickListener(this);
        mConfirmBtn = (Button) findViewById(R.id.btn_confirm);
        mConfirmBtn.setOnClickListener(this);
        // The header takes list position 0, which is why onItemClick subtracts
        // getHeaderViewsCount.
        mListView.addHeaderView(head);

        adapter = new SelectMemberReceiverAdapter(this,mUserList,selectedList,defaultSelectedList,0,mNeedType,selectMeType);
        adapter.setIsShowStatus(false);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        allCheckBox.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                handleAllCheck();
            }
        });
        // Only the value 1 disables select-all here, while onItemClick rejects every non-zero
        // defaultType.
        if (defaultType == 1) {
            allCheckBox.setEnabled(false);
        }

    }

    /**
     * Rebuilds the toggleable set from scratch. If the box is checked, it becomes every shown user
     * minus the locked ones; otherwise it is empty. Example: [me, A, B] shown with [me] locked
     * gives selectedList [A, B], and the button count becomes 3.
     */
    private void handleAllCheck(){
        selectedList.clear();
        if (allCheckBox.isChecked()){
            selectedList.addAll(mUserList);
            selectedList.removeAll(defaultSelectedList);
        }
        handleRightButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts locked and toggled entries together. Zero shows the plain confirm text; otherwise the
     * count string is passed to the confirm2 format.
     */
    private void handleRightButton(){
        int size = selectedList.size()+defaultSelectedList.size();
        if (size == 0){
            mConfirmBtn.setText(getString(com.belrebex.base.R.string.confirm));
        }else {
            mConfirmBtn.setText(getString(com.belrebex.base.R.string.confirm2,String.valueOf(size)));
        }
    }
    
    /**
     * Checks the select-all box only when selectedList is non-empty and CoreHelper reports that it
     * covers every shown user under mNeedType.
     */
    public void handleCheckBox(){
        if (selectedList.size() == 0){
            allCheckBox.setChecked(false);
        }else {
            allCheckBox.setChecked(CoreHelper.containsAllUsers(selectedList, mUserList, mNeedType));
        }
        handleRightButton();
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_new_receiver:
                // Read from the launch intent on each click, so the values always reflect how this
                // screen was started.
                int count = getIntent().getIntExtra("count", 0);
                long orgId = getIntent().getLongExtra("orgId", 0);
                String orgName = getIntent().getStringExtra("orgName");
                
                ArrayList<UserVo> unableList = getIntent().getParcelableArrayListExtra("unableList");
                // An orgId of 0 means no organisation was given. The picker gets the combined list
                // as preselected users, defaultType 0 and request code 111.
                if (0 == orgId) {
                    //非组织
                    SelectPersonActivity.startCommonActivityForResult(SelectReceiverActivity.this, mBizType, mNeedType, count, selectMeType, itemType, getList(), 0, 111);
                } else {
                    //组织
                    ArrayList<Long> depart = (ArrayList<Long>) getIntent().getSerializableExtra("depart");
                    // A non-empty department list selects the branch picker; otherwise the
                    // whole-organisation picker is used and receives unableList.
                    if (depart != null && depart.size() > 0) {
                        SelectPersonActivity.startOrgBranchActivityForResult(SelectReceiverActivity.this, orgId, orgName, depart, mNeedType, count, selectMeType, itemType, getList(), 111);
                    }else {
                        SelectPersonActivity.startOrgActivityForResult(SelectReceiverActivity.this, mNeedType, count, selectMeType,
                                orgId, orgName, itemType, getList(), unableList, 111);
                    }

                }
                break;
            case R.id.back:
                // Finishes without calling setResult, so the caller receives a cancelled result.
                finish();
                break;
            case R.id.btn_confirm:
                // Returns locked and toggled users together, with isBack set to false.
                handleDefault(getList(), false);
                break;
            default:
                break;
        }
    }
    
    /**
     * The list travels through ExtraObjectRegistry under "userList", not as a parcelable extra.
     * The result is always RESULT_OK, and the screen closes.
     */
    private void handleDefault(ArrayList<UserVo> list, boolean isBack){
        Intent data = new Intent();
        ExtraObjectRegistry.putToIntent(data, "userList", list);
        data.putExtra("isBack", isBack);
        setResult(RESULT_OK, data);
        finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted when the result is OK. The picker's users are appended
        // after the current list without removing duplicates. Example: current [me, A] plus
        // returned [C] gives [me, A, C]. Any other result code leaves this screen open.
        if (Activity.RESULT_OK == resultCode) {
            List<UserVo> list = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            ArrayList<UserVo> resultList = getList();
            if (list != null && list.size() > 0){
                resultList.addAll(list);
            }
            handleDefault(resultList, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any non-zero defaultType makes the list read-only.
        if (defaultType != 0) {
            ToastUtils.showToastResource(SelectReceiverActivity.this, R.string.no_permission);
            return;
        }
        // The header row gives p = -1, which the range check filters out.
        int p = position - mListView.getHeaderViewsCount();
        if (p >= 0 && p < mUserList.size()) {
            UserVo vo = mUserList.get(p);
            //本来已选中
            if (defaultSelectedList.size() > 0) {
                // Locked users are matched by uid and ignored, so they can never be toggled off.
                for (UserVo user : defaultSelectedList) {
                    if (user.uid == vo.uid) {
                        return;
                    }
                }
            }
            // Toggles the user in or out using CoreHelper's mNeedType-aware matching, not list
            // equality.
            boolean containUser = CoreHelper.containsUser(selectedList, vo, mNeedType);
            boolean isAdd = !containUser;
            if (isAdd) {
                selectedList.add(vo);
            } else {
                CoreHelper.removeUserFromList(selectedList, vo, mNeedType);
            }
            handleCheckBox();
            handleRightButton();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns only the toggled users, without the locked ones, and isBack is true. It still
        // sends RESULT_OK.
        handleDefault(selectedList,true);
    }
}
