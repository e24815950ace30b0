/*
 * Lists departments for selection after a work-circle post, loading them with an RxJava Observable
 * whose subscription is kept in mCompositeSubscription. A select type from the Intent picks the
 * source: 1 loads the user's own departments and puts a null entry first, 2 loads the departments
 * the user administers. start always sends type 1 and the current department id, which is passed
 * to SelectMyDepartmentAdapter. With type 2 and exactly one department, that department is
 * returned at once and the list is never shown.
 */
package com.belrebex.qoffice.biz.circle.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.circle.adapter.SelectMyDepartmentAdapter;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布工作圈时选择部门
 */

public class SelectMyDepartmentActivity extends AppBaseActivity {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private SelectMyDepartmentAdapter adapter;

    /**
     * Shared with the adapter and refilled in place, so the adapter never needs a new list.
     */
    private List<BranchVo> departments = new ArrayList<>();


    /**
     * The value passed as companyId is stored under the "departmentId" extra; PublishWCActivity
     * sends the draft's department id, or -1 when no name is set.
     */
    public static void start(Activity activity, long companyId, int requestCode) {
        Intent intent = new Intent(activity, SelectMyDepartmentActivity.class);
        intent.putExtra("departmentId", companyId);
        intent.putExtra("select_type", 1);
        activity.startActivityForResult(intent, requestCode);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_my_department);
        ButterKnife.bind(this);

        int selectType = getIntent().getIntExtra("select_type", 1);
        if (selectType == 1) {
            titleTv.setText(R.string.circle_show_department);
        } else {
            titleTv.setText(R.string.select_department);
        }


        // Defaults to -1 when the extra is absent.
        long departmentId = getIntent().getLongExtra("departmentId", -1L);

        adapter = new SelectMyDepartmentAdapter(this, departments, departmentId);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        backFi.setOnClickListener(v -> {
            finish();
        });

        // loadDepartments is called before subscribing and sets the selectType field, so
        // showDepartments reads the right type when onNext arrives.
        mCompositeSubscription.add(loadDepartments(selectType).compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object list) {
                        showDepartments((List<BranchVo>) list);
                    }

                    @Override
                    public void onComplete() {
                    }

                    // On a load error the list keeps whatever showDepartments last put into it,
                    // empty at first, and a short message is shown.
                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(SelectMyDepartmentActivity.this, "部门加载失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    /**
     * Clears and rebuilds the list on each call. For type 1 a null entry goes at index 0, so three
     * departments give four items. For type 2 with exactly one department it returns that id and
     * name with RESULT_OK and finishes without redrawing.
     */
    public void showDepartments(List<BranchVo> list) {
        departments.clear();
        if (selectType == 1) {
            departments.add(null);
        }
        if (!CollectionUtils.isEmpty(list)) {
            departments.addAll(list);

            //单个单位直接跳转
            if (selectType == 2 && list.size() == 1) {
                BranchVo branchVo = list.get(0);
                Intent intent = new Intent();
                intent.putExtra("departmentId", branchVo.departmentId);
                intent.putExtra("departmentName", branchVo.name);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts at 1 and is replaced by loadDepartments; showDepartments depends on it.
     */
    private int selectType = 1;

    private Observable<List<BranchVo>> loadDepartments(int selectType) {
        this.selectType = selectType;
        if (selectType == 1) {
            return loadMyDepartments();
        } else {
            return loadAdminDepartments();
        }
    }

    /**
     * Reads the org id and the user's admin department ids, then fetches those departments. Any
     * exception thrown along the way, for instance from getDeptIds, goes to onError and the toast.
     */
    private Observable<List<BranchVo>> loadAdminDepartments() {
        return Observable.create((ObservableOnSubscribe<List<BranchVo>>) e -> {
            try {
                long orgId = LoginDataManager.getInstance().getCurrentOrgId();
                AdminInfo adMinInfo = LoginDataManager.getInstance().getMyDeptAdminInfo(LoginDataManager.getInstance().getCurrentOrgId());
                List<Long> deptIds = adMinInfo.getDeptIds();
                List<BranchVo> result = DbManager.getInstance().getContactManager().getDepartments(orgId, deptIds);
                e.onNext(result);
                e.onComplete();
            } catch (Exception ex) {
                e.onError(ex);
            }
        });
    }

    private Observable<List<BranchVo>> loadMyDepartments() {
            return Observable.create((ObservableOnSubscribe<List<BranchVo>>) e -> {
                try {
                    List<BranchVo> result = ManagerRegistry.getInstance().getContactManager().queryMyDepartments(LoginDataManager.getInstance().getCurrentOrgId(),
                            Long.valueOf(LoginDataManager.getInstance().getUid()));
                    // A null query result becomes an empty list because RxJava 2 rejects null
                    // values in onNext.
                    if (result == null) {
                        result = new ArrayList<>();
                    }
                    e.onNext(result);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            });
    }

}
