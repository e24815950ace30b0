/*
 * Edits an existing beacon, or completes a newly found one, and saves it through
 * IBeaconEditPresenter. For type 0 the beacon is fetched by id and arrives in showBeacon; for type
 * 1 it comes as a Parcelable in the Intent. Both paths then call fillDeviceInfo to fill the form
 * from the shared vo field. Department choice is handed to SelectDepartActivity, whose result
 * rewrites vo's targets JSON, and the scope dialog sets vo's distance. saveDevice copies name and
 * notes into vo and calls saveBeacon or createBeacon; onSuccess returns RESULT_OK.
 */
package com.belrebex.qoffice.biz.ibeacon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.ibeacon.listener.PatternRemovingWatcher;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconDepart;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;
import com.belrebex.qoffice.biz.ibeacon.presenter.IBeaconEditPresenter;
import com.belrebex.qoffice.biz.ibeacon.presenter.IBeaconEditView;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class IBeaconDetailActivity extends SwipeBackActivity implements IBeaconEditView {

  @BindView(R.id.edt_name)
  EditText     mEdtName;
  @BindView(R.id.txt_department)
  TextView     mTxtDepartment;
  @BindView(R.id.txt_work_scope)
  TextView     mTxtWorkScope;
  @BindView(R.id.edt_mark)
  EditText     mEdtMark;
  private IBeaconEditPresenter presenter;

  private int type; //0 编辑已有设备 1 添加新设备

  private long orgId;
  /**
   * Distance as loaded for an existing beacon, compared in saveDevice. It stays 0 for new beacons,
   * where it is never read.
   */
  private int originalDistance;
  /**
   * Null until the presenter delivers department ids; the department row checks for null to decide
   * whether to load them first.
   */
  private ArrayList<Long> selectedDepartIds;
  /**
   * Branches currently chosen: built from vo's targets in fillDeviceInfo and replaced by each
   * selector result.
   */
  private ArrayList<BranchVo> selectedBranches = new ArrayList<>();
  private IBeaconVo vo;
  /**
   * True when vo has no targets, meaning every department; it picks which SelectDepartActivity
   * overload is called.
   */
  private boolean allDepartments = false;
  private ListDialog scopeDialog;

  private String[] scopeNames;
  private Unbinder unbinder;

  public static void startById(Activity activity, long iBeaconId, long orgId, int requestCode){
    Intent intent = new Intent(activity, IBeaconDetailActivity.class);
    intent.putExtra("iBeaconId", iBeaconId);
    intent.putExtra("type", 0);
    intent.putExtra("orgId", orgId);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * No orgId extra is sent; onCreate takes it from the vo instead.
   */
  public static void startByVo(Activity activity, IBeaconVo vo, int requestCode){
    Intent intent = new Intent(activity, IBeaconDetailActivity.class);
    intent.putExtra("iBeaconVo", vo);
    intent.putExtra("type", 1);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ibeacon_detail);
    unbinder = ButterKnife.bind(this);
    presenter = new IBeaconEditPresenter();
    presenter.attachView(this);
    scopeNames = getResources().getStringArray(R.array.ibeacon_scope);
    Intent intent = getIntent();
    type = intent.getIntExtra("type", 0);
    if(type == 0){
      long iBeaconId = intent.getLongExtra("iBeaconId", 0);
      orgId = intent.getLongExtra("orgId", 0);
      presenter.loadBeacon(iBeaconId, orgId);
    }else {
      // For type 1 the vo extra must be present, since its orgId is read immediately.
      vo = intent.getParcelableExtra("iBeaconVo");
      orgId = vo.getOrgId();
      fillDeviceInfo();
    }
  }

  /**
   * Targets holds a JSON list of IBeaconDepart. Each entry adds its name to the department label,
   * joined by "、", and adds a BranchVo to selectedBranches; two entries A and B show "A、B". An
   * empty targets string marks all departments and leaves the label as the layout set it.
   */
  @SuppressWarnings("unchecked")
  private void fillDeviceInfo() {
    mEdtName.setText(vo.getDeviceName());
    mEdtName.setSelection(vo.getDeviceName().length());
    mTxtWorkScope.setText(getString(R.string.work_distance, vo.getDistance()));
    if(!TextUtils.isEmpty(vo.getNotes())){
      mEdtMark.setText(vo.getNotes());
    }
    if(!TextUtils.isEmpty(vo.getTargets())){
      List<IBeaconDepart> list = (List<IBeaconDepart>) JsonUtils.fromJson(vo.getTargets(), new TypeToken<List<IBeaconDepart>>(){}.getType());
      if(list != null) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = list.size(); i < size; i++) {
          IBeaconDepart depart = list.get(i);
          builder.append(depart.getTargetName());
          if(i < size -1){
            builder.append("、");
          }
          selectedBranches.add(new BranchVo(orgId, depart.getTargetId(), depart.getTargetName()));
        }
        mTxtDepartment.setText(builder.toString());
      }
      allDepartments = false;
    }else {
      allDepartments = true;
    }
    // The watchers are added after the fields are filled, so the initial setText calls don't pass
    // through them. The pattern matches any character other than an ASCII letter, a digit, an
    // underscore or one in the CJK range written in the pattern.
    mEdtName.addTextChangedListener(new PatternRemovingWatcher("[^a-zA-Z0-9\u4e00-\u9fa5_]", mEdtName));

    mEdtMark.addTextChangedListener(new PatternRemovingWatcher("[^a-zA-Z0-9\u4e00-\u9fa5_]", mEdtMark));
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Views are unbound before the presenter is released and detached.
    unbinder.unbind();
    presenter.release();
    presenter.detachView();
  }

  /**
   * Back finishes without an analytics event, and unknown ids return early. Every other case
   * records its event after its action.
   */
  @OnClick({R.id.txt_complete, R.id.ll_department, R.id.ll_scope, R.id.back})
  public void btnOnClick(View view) {
    ItemInfo event;
    switch (view.getId()){
      case R.id.back:
        finish();
        return;
      case R.id.txt_complete:
        saveDevice();
        event = AnalyticsEvents.IBEACON_COMPLETE;
        break;
      case R.id.ll_department:
        // The first tap only loads department ids; showDepartmentIds then opens the selector, so
        // later taps open it directly.
        if(selectedDepartIds == null){
          presenter.loadDepartmentIds(orgId);
        }else {
          if(allDepartments){
            SelectDepartActivity.startActivity(this, orgId, selectedDepartIds, true, 0, 10001);
          }else {
            SelectDepartActivity.startActivity(this, orgId, selectedDepartIds, selectedBranches, 0, 10001);
          }
        }
        event = AnalyticsEvents.IBEACON_SELECT_DEPARTMENT;
        break;
      case R.id.ll_scope:
        showScopeDialog();
        event = AnalyticsEvents.IBEACON_SELECT_SCOPE;
        break;
      default:
        return;
    }
    EventTracker.onEvent(event);
  }

  /**
   * The trimmed name must be non-empty or nothing is saved. For type 0, updateStrength is true
   * only when the distance differs from the loaded one; for example, loaded 20 and changed to the
   * second scope option (80) gives true.
   */
  private void saveDevice() {
    String deviceName = mEdtName.getText().toString().trim();
    if(TextUtils.isEmpty(deviceName)){
      ToastUtils.showToast(this, "设备名称不能为空");
      return;
    }
    vo.setDeviceName(deviceName);
    String notes = mEdtMark.getText().toString().trim();
    vo.setNotes(notes);
    if(type == 0) {
      boolean updateStrength = originalDistance != vo.getDistance();
      presenter.saveBeacon(vo, this, updateStrength, orgId);
    }else {
      presenter.createBeacon(vo, this, orgId);
    }
  }

  /**
   * The dialog is built once and reused. Option index 0 sets distance 20, any other index sets 80,
   * and the label shows the chosen option's name.
   */
  private void showScopeDialog() {
    if(scopeDialog == null) {
      scopeDialog = new ListDialog(this, getString(R.string.scope_tips), scopeNames, (parent, v, i, id) -> {
          mTxtWorkScope.setText(scopeNames[i]);
          if(i == 0){
            vo.setDistance(20);
          }else {
            vo.setDistance(80);
          }
          scopeDialog.dismiss();
      });
    }
    scopeDialog.show();
  }

  @Override public void showError(String msg) {
    ToastUtils.showToast(this, msg);
  }

  @Override public void showSaveError(String msg) {
    CommonDialog dialog = new CommonDialog(this);
    dialog.setTitle(msg);
    dialog.hideCancelButton();
    dialog.show();
  }

  @Override public void onSuccess() {
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Completion of loadBeacon for type 0; it records the loaded distance before filling the form.
   */
  @Override public void showBeacon(IBeaconVo vo) {
    this.vo = vo;
    originalDistance = vo.getDistance();
    fillDeviceInfo();
  }

  /**
   * Caches the ids so later department taps skip the load, then opens the selector in
   * all-departments or preselected mode.
   */
  @Override public void showDepartmentIds(ArrayList<Long> departmentIds) {
    selectedDepartIds = departmentIds;
    if(allDepartments){
      SelectDepartActivity.startActivity(this, orgId, selectedDepartIds, true, 0, 10001);
    }else {
      SelectDepartActivity.startActivity(this, orgId, selectedDepartIds, selectedBranches, 0, 10001);
    }
  }

  @Override public void showLoading() {
    showProgressDialog(getString(R.string.loading));
  }

  @Override public void hideLoading() {
    hideProgressDialog();
  }

  /**
   * Handles only selector results under 10001 with RESULT_OK, reading the list from
   * ExtraObjectRegistry under "userList". An empty list, or one holding every id in
   * selectedDepartIds, means all departments and clears targets to "". Otherwise targets becomes
   * JSON of the chosen department ids and names, and the label lists the names joined by "、".
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if(resultCode == RESULT_OK){
      if(requestCode == 10001){
        @SuppressWarnings("unchecked")
        ArrayList<BranchVo> list = (ArrayList<BranchVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
        selectedBranches.clear();
        selectedBranches.addAll(list);
        if(CollectionUtils.isEmpty(list) || containsAllSelected(list)) {
          mTxtDepartment.setText(getString(R.string.all_department));
          vo.setTargets("");
          allDepartments = true;
        } else {
          StringBuilder builder = new StringBuilder();
          List<IBeaconDepart> departs = new ArrayList<>();
          for (int i = 0, size = list.size(); i < size; i++) {
            // This local vo shadows the field, so inside the loop it is the BranchVo; the
            // setTargets call after the loop acts on the beacon field.
            BranchVo vo = list.get(i);
            builder.append(vo.name);
            if(i < size -1){
              builder.append("、");
            }
            departs.add(new IBeaconDepart(vo.departmentId, vo.name));
          }
          mTxtDepartment.setText(builder.toString());
          vo.setTargets(DensityUtils.toJson(departs));
          allDepartments = false;
        }
      }
    }
  }

  /**
   * selectedDepartIds is always set before the selector can be opened. The result is true when
   * every id in it appears in list, and also when it is empty. For example, ids [1, 2] with list
   * ids [2, 1, 3] gives true, while list [1] gives false.
   */
  private boolean containsAllSelected(ArrayList<BranchVo> list) {
    for (Long selectedId : selectedDepartIds) {
      if(!containsDepart(list, selectedId)) return false;
    }
    return true;
  }

  /**
   * Linear search comparing each branch's departmentId with the given id.
   */
  private boolean containsDepart(ArrayList<BranchVo> list, long orgId) {
    for (BranchVo vo : list) {
      if(vo.departmentId == orgId){
        return true;
      }
    }
    return false;
  }
}
