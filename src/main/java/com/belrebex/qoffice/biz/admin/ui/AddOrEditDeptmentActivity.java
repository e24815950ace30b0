/*
 * Screen for creating a department in an org or editing an existing one, chosen by the isEdit
 * extra given to start. In edit mode it loads the department through OrgSyncService.getDeptInfo,
 * fills the form, and only then attaches the change listeners. In add mode the deptId extra is the
 * parent, and the order field is pre-filled with a number fetched from the server. The save button
 * is enabled only while name and order are both non-empty, and that state also decides whether
 * leaving asks for confirmation. Saving calls addDept or saveDept, posts EventOnUpdateDeptment on
 * success and closes the screen, while the principal and parent pickers report back through
 * onActivityResult.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventOnUpdateDeptment;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.entsrv.ClientDeptInfo;
import com.belrebex.protocol.entsrv.Principal;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.admin.AdminHelper;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

public class AddOrEditDeptmentActivity extends SwipeBackActivity {
   @BindView(R.id.title)
   TextView title;
   @BindView(R.id.dept_name_item)
   ItemMenuView deptNameItem;
   @BindView(R.id.dept_sort_item)
   ItemMenuView deptSortItem;
   @BindView(R.id.parent_dept_item)
   ItemMenuView parentDeptItem;
   @BindView(R.id.dept_principal_item)
   ItemMenuView deptPrincipalItem;
   @BindView(R.id.create_group_item)
   ItemMenuView createGroupItem;
   @BindView(R.id.group_tip)
   TextView groupTip;
   @BindView(R.id.save_btn)
   Button saveBtn;
   private boolean isEdit;
   /**
    * Server copy of the edited department. It is null in add mode and until the edit load
    * succeeds, and an edit-mode save returns early while it is null.
    */
   private ClientDeptInfo deptInfo;
   /**
    * In edit mode this is the edited department. In add mode it is the parent the caller passed,
    * which onCreate copies to parentDeptId.
    */
   private long deptId;
   /**
    * Parent sent on save; 0 means the department sits directly under the org.
    */
   private long parentDeptId;
   /**
    * Read with a default of -1 when the extra is missing.
    */
   private long orgId;
   private String deptName;
   private OrgSyncService syncService;
   /**
    * Chosen principals: their uids are sent on save and their names shown in the principal row.
    */
   private ArrayList<UserVo> principals;
   /**
    * Last result of the parent picker; only its first entry is used.
    */
   private ArrayList<BranchVo> branches;
   /**
    * Shared by the name and order fields, so any edit to either re-runs updateSaveButton.
    */
   private TextWatcher textWatcher;

   public AddOrEditDeptmentActivity() {
      this.isEdit = false;
      this.principals = new ArrayList();
      this.branches = new ArrayList();
      this.textWatcher = new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            updateSaveButton();
         }
      };
   }

   /**
    * All four values travel as Intent extras read back in onCreate. When adding, deptId and
    * deptName must describe the parent, since they are used and shown as the parent.
    */
   public static void start(Context context, long orgId, long deptId, String deptName, boolean isEdit) {
      Intent intent = new Intent(context, AddOrEditDeptmentActivity.class);
      intent.putExtra("orgId", orgId);
      intent.putExtra("deptId", deptId);
      intent.putExtra("deptName", deptName);
      intent.putExtra("isEdit", isEdit);
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_add_deptment);
      ButterKnife.bind(this);
      this.syncService = new OrgSyncService();
      // Starts disabled; only field edits after bindListeners, or picker results, can enable it.
      this.saveBtn.setEnabled(false);
      this.orgId = this.getIntent().getLongExtra("orgId", -1L);
      this.deptId = this.getIntent().getLongExtra("deptId", 0L);
      this.isEdit = this.getIntent().getBooleanExtra("isEdit", false);
      this.deptName = this.getIntent().getStringExtra("deptName");
      this.deptPrincipalItem.getRightTv().setLines(1);
      this.deptPrincipalItem.showRightText("\u53ef\u9009", true);
      // With no principals chosen, this opens the org person picker. Otherwise it opens the
      // receiver picker with the current principals passed in. Both return under request code
      // 1001.
      this.deptPrincipalItem.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (CollectionUtils.isEmpty(AddOrEditDeptmentActivity.this.principals)) {
               SelectPersonActivity.startOrgActivityForResult(AddOrEditDeptmentActivity.this, 1, 10, 0, AddOrEditDeptmentActivity.this.orgId, LoginDataManager.getInstance().getOrgName(AddOrEditDeptmentActivity.this.orgId), 1, null, 1001);
            } else {
               SelectReceiverActivity.startCommonActivityForResult(AddOrEditDeptmentActivity.this, 1, 10, 0, AddOrEditDeptmentActivity.this.orgId, LoginDataManager.getInstance().getOrgName(AddOrEditDeptmentActivity.this.orgId), 1, AddOrEditDeptmentActivity.this.principals, 1001);
            }

         }
      });
      this.deptNameItem.showRightText("", false);
      this.deptNameItem.getEditText().setVisibility(0);
      this.deptNameItem.getEditText().setHint("\u5fc5\u586b");
      this.deptSortItem.setEditTextMode(2);
      this.deptSortItem.showRightText("", false);
      if (this.isEdit) {
         this.deptNameItem.getEditText().setText(this.deptName);
         this.title.setText(R.string.admin_edit_dept);
         // This listener replaces the one ButterKnife bound to the parent row during bind, so in
         // edit mode the row opens the department picker with request 10001. In add mode the
         // ButterKnife handler stays and ignores the click, so the parent cannot be changed.
         this.parentDeptItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AdminHelper.selectDepartForAdmin(AddOrEditDeptmentActivity.this, AddOrEditDeptmentActivity.this.orgId, LoginDataManager.getInstance().getUid(), 10001);
            }
         });
      } else {
         // The new department goes under the one the screen was started from, and only here is the
         // name limited to 30 characters.
         this.parentDeptId = this.deptId;
         this.deptNameItem.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
         this.createGroupItem.getSwitchBtn().setChecked(true);
         this.parentDeptItem.showRightText(this.deptName, false);
         this.title.setText(R.string.admin_add_dept);
      }

      this.loadDeptData();
   }

   /**
    * Called after the form is filled so that the setText calls in fillDeptInfo do not enable save.
    * The switch listener is skipped only when the loaded department already has its group, in
    * which case fillDeptInfo has removed the switch.
    */
   private void bindListeners() {
      this.deptNameItem.getEditText().addTextChangedListener(this.textWatcher);
      this.deptSortItem.getEditText().addTextChangedListener(this.textWatcher);
      if (this.deptInfo == null || this.deptInfo != null && !this.deptInfo.getJudgeExist()) {
         this.createGroupItem.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
            public void onSwitchChanged(boolean isChecked) {
               updateSaveButton();
            }
         });
      }

   }

   private void updateSaveButton() {
      // The null checks run before isEmpty so toString is never called on null text. The switch
      // state never enters the decision; its listener only re-checks the two fields.
      if (this.deptNameItem.getEditText().getText() != null && this.deptSortItem.getEditText().getText() != null && !TextUtils.isEmpty(this.deptNameItem.getEditText().getText().toString()) && !TextUtils.isEmpty(this.deptSortItem.getEditText().getText().toString())) {
         this.saveBtn.setEnabled(true);
      } else {
         this.saveBtn.setEnabled(false);
      }

   }

   private void loadDeptData() {
      // In edit mode the name row loses its background and row click, leaving only its text field
      // editable.
      if (this.isEdit) {
         this.deptNameItem.setBackground(null);
         this.deptNameItem.setOnClickListener(null);
         this.syncService.getDeptInfo(this.orgId, this.deptId).compose(RxTransformers.ioToMainTransformer()).subscribe(new Consumer() {
            @Override
            public void accept(Object deptInfo) throws Exception {
               AddOrEditDeptmentActivity.this.deptInfo = (ClientDeptInfo) deptInfo;
               if (deptInfo == null) {
                  return;
               }

               AddOrEditDeptmentActivity.this.fillDeptInfo();
               AddOrEditDeptmentActivity.this.bindListeners();
            }
         }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
               this.onLoadError((Throwable) throwable);
            }

            // On a load error the message is shown and listeners are still bound, but deptInfo
            // stays null, so a later save returns without sending anything.
            public void onLoadError(Throwable throwable) throws Exception {
               ErrorMapper.handleMessageError(throwable, (errCode, errorMsg) -> AddOrEditDeptmentActivity.this.toast(errorMsg));
               AddOrEditDeptmentActivity.this.bindListeners();
            }
         });
      } else {
         // Add mode asks the server, through unlockUser with the parent id, for a number and
         // writes it into the order field. The reply arrives after bindListeners has run, so
         // setText fires the watcher, yet the button stays disabled while the name is empty.
         this.syncService.unlockUser(this.orgId, this.parentDeptId).compose(RxTransformers.ioToMainTransformer()).subscribe(sequence -> deptSortItem.getEditText().setText(String.valueOf(sequence)), throwable -> ErrorMapper.handleMessageError(throwable, (errCode, errorMsg) -> toast(errorMsg)));
         this.bindListeners();
      }

   }

   /**
    * Copies the loaded department into the form and into parentDeptId, deptId and principals. It
    * runs before bindListeners, so none of its setText calls enable save.
    */
   private void fillDeptInfo() {
      if (!TextUtils.isEmpty(this.deptInfo.getName())) {
         this.deptNameItem.getEditText().setText(this.deptInfo.getName());
         this.deptNameItem.getEditText().setSelection(this.deptInfo.getName().length());
         this.saveBtn.setEnabled(false);
      }

      this.deptSortItem.getEditText().setText(String.valueOf(this.deptInfo.getOrder()));
      this.parentDeptId = this.deptInfo.getParentId();
      this.deptId = this.deptInfo.getDeptId();
      // Parent 0 shows the org name. Otherwise the parent's name comes from the local contacts
      // database, and the row text is left unchanged if no branch is stored.
      if (this.parentDeptId == 0L) {
         this.parentDeptItem.showRightText(LoginDataManager.getInstance().getOrgName(this.deptInfo.getOrgId()), true);
      } else {
         BranchVo branch = DbManager.getInstance().getContactManager().getDepartment(this.orgId, Long.valueOf(this.parentDeptId));
         if (branch != null) {
            this.parentDeptItem.showRightText(branch.name, true);
         }
      }

      // Principals are rebuilt from the server list, keeping only uid and name.
      this.principals = new ArrayList();
      Iterator iterator;
      if (CollectionUtils.isNotEmpty(this.deptInfo.getPrincipals())) {
         iterator = this.deptInfo.getPrincipals().iterator();

         while(iterator.hasNext()) {
            Principal principal = (Principal)iterator.next();
            UserVo userVo = new UserVo();
            userVo.setUid(Long.valueOf(principal.getUid()));
            userVo.setName(principal.getName());
            this.principals.add(userVo);
         }
      }

      this.deptPrincipalItem.showRightText(this.getPrincipalNames(), true);
      // Once a group exists, the switch is removed and a fixed label shown; otherwise the switch
      // appears unchecked with a tip.
      if (this.deptInfo.getJudgeExist()) {
         this.createGroupItem.setHaveBtn(false);
         this.createGroupItem.showRightText("\u5df2\u521b\u5efa", false);
      } else {
         this.createGroupItem.setHaveBtn(true);
         this.createGroupItem.getSwitchBtn().setChecked(false);
         this.groupTip.setText(R.string.admin_no_add_dept_tip);
      }

   }

   @OnClick({R.id.parent_dept_item, R.id.save_btn})
   public void onViewClicked(View view) {
      // Only save_btn acts. parent_dept_item clicks reach here only in add mode and are ignored.
      switch(view.getId()) {
      case R.id.parent_dept_item:
      default:
         break;
      case R.id.save_btn:
         this.saveDept();
      }

   }

   private void saveDept() {
      String name = this.deptNameItem.getEditText().getText() == null ? "" : this.deptNameItem.getEditText().getText().toString();
      int order;
      // Null text falls back to order 1.
      if (this.deptSortItem.getEditText().getText() == null) {
         order = 1;
      } else {
         // The field takes digits only; a number beyond int range, such as 3000000000, falls back
         // to 0. The save button only guards against empty text.
         try {
            order = Integer.valueOf(this.deptSortItem.getEditText().getText().toString());
         } catch (NumberFormatException e) {
            order = 0;
         }
      }

      // In edit mode the switch can only turn judgeExist on: once the server reports true, that
      // value is kept whatever the switch shows.
      boolean judgeExist = this.createGroupItem.getSwitchBtn().isChecked();
      Object disposable;
      if (this.isEdit) {
         if (this.deptInfo == null) {
            return;
         }
         this.deptInfo.setOrder(order);
         this.deptInfo.setName(name);
         // The current principal uids replace the department's uid list wholesale, and an empty
         // selection sends an empty list.
         this.deptInfo.setUids(this.getPrincipalIds());
         if (!this.deptInfo.getJudgeExist()) {
            this.deptInfo.setJudgeExist(judgeExist);
         }

         this.deptInfo.setParentId(this.parentDeptId);
         disposable = this.syncService.saveDept(this.deptInfo);
         EventTracker.onEvent(AnalyticsEvents.EDIT_DEPT);
      } else {
         EventTracker.onEvent(AnalyticsEvents.ADD_DEPT);
         disposable = this.syncService.addDept(this.orgId, name, this.parentDeptId, order, judgeExist, this.getPrincipalIds());
      }

      // The save stream is subscribed on io and observed on the main thread, so the dialog, toasts
      // and finish all run on the UI thread. Both outcomes hide the dialog.
      this.showProgressDialog();
      ((Observable)disposable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
         @Override
         public void accept(Object value) throws Exception {
            this.onSaveSuccess((Long) value);
         }

         // Both modes post the update event, hide progress, show a toast and finish; only the
         // success message differs.
         public void onSaveSuccess(Long aLong) throws Exception {
            EventOnUpdateDeptment event = new EventOnUpdateDeptment();
            EventBus.getDefault().post(event);
            if (AddOrEditDeptmentActivity.this.isEdit) {
               AddOrEditDeptmentActivity.this.hideProgressDialog();
               AddOrEditDeptmentActivity.this.toast(R.string.admin_update_dept_success);
               AddOrEditDeptmentActivity.this.finish();
            } else {
               AddOrEditDeptmentActivity.this.hideProgressDialog();
               AddOrEditDeptmentActivity.this.toast(R.string.admin_add_dept_success);
               AddOrEditDeptmentActivity.this.finish();
            }

         }
      }, new Consumer() {
         @Override
         public void accept(Object value) throws Exception {
            this.onSaveError((Throwable) value);
         }

         // On error the screen stays open with the form intact, so the same save can be tried
         // again.
         public void onSaveError(Throwable throwable) throws Exception {
            AddOrEditDeptmentActivity.this.hideProgressDialog();
            ErrorMapper.handleMessageError(throwable, (errCode, errorMsg) -> AddOrEditDeptmentActivity.this.toast(errorMsg));
         }
      });
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing.
      if (resultCode == -1) {
         if (requestCode == 1001) {
            // The picker result replaces the principal list wholesale before the row text is
            // rebuilt.
            this.principals = (ArrayList)ExtraObjectRegistry.getFromIntent(data, "userList");
            this.deptPrincipalItem.showRightText(this.getPrincipalNames(), true);
            this.updateSaveButton();
         } else if (requestCode == 10001) {
            // Parent picker results also arrive under the userList key, and the first branch
            // becomes the new parent.
            this.branches = (ArrayList)ExtraObjectRegistry.getFromIntent(data, "userList");
            this.parentDeptId = this.branches.get(0).departmentId;
            this.parentDeptItem.showRightText(this.branches.get(0).name, true);
            this.updateSaveButton();
         }
      }

   }

   /**
    * Returns an empty list, never null, when no principal is chosen.
    */
   private ArrayList<Long> getPrincipalIds() {
      ArrayList<Long> uids = new ArrayList();
      if (CollectionUtils.isNotEmpty(this.principals)) {
         for(int i = 0; i < this.principals.size(); ++i) {
            uids.add(Long.valueOf(this.principals.get(i).getUid()));
         }
      }

      return uids;
   }

   /**
    * Joins names with commas, with no trailing comma after the last. It cuts the text to 12
    * characters plus an ellipsis whenever it is 12 or longer, and shows the placeholder when
    * nothing is chosen. Example: "Alice,Bob,Carol" (15 characters) becomes "Alice,Bob,Ca…", and a
    * name of exactly 12 characters still gets the ellipsis.
    */
   private String getPrincipalNames() {
      String names = "";
      if (CollectionUtils.isNotEmpty(this.principals)) {
         for(int i = 0; i < this.principals.size(); ++i) {
            names = names + (i == this.principals.size() - 1 ? this.principals.get(i).getName() : this.principals.get(i).getName() + ",");
         }
      }

      if (!TextUtils.isEmpty(names) && names.length() >= 12) {
         names = names.substring(0, 12) + "\u2026";
      }

      if (TextUtils.isEmpty(names)) {
         names = "\u53ef\u9009";
      }

      return names;
   }

   @Override
   public void onBackPressed() {
      // An enabled save button stands for unsaved input, so back first shows a dialog whose
      // confirm action finishes the screen, worded for add or edit mode.
      if (this.saveBtn.isEnabled()) {
         CommonDialog dialog = new CommonDialog(this, () -> this.finish());
         dialog.setTitle(this.getString(this.isEdit ? R.string.admin_edit_return_hint : R.string.admin_add_return_hint));
         dialog.show();
      } else {
         super.onBackPressed();
      }

   }

   /**
    * The back button goes through onBackPressed so it gets the same confirmation as the system
    * back key.
    */
   @OnClick({R.id.back_btn})
   public void onViewClicked() {
      this.onBackPressed();
   }
}
