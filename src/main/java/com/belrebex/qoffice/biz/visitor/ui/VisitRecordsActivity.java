/*
 * A swipe-back screen that shows visit records in tabs chosen by the user's roles in the current
 * organization and by a cached receptionist flag. onCreate binds the views and then starts
 * loadTabs. loadTabs fetches the role list off the main thread and builds the TabAdapter on the
 * main thread, then hooks it to the pager and tab strip. A failure shows a toast instead, and the
 * pending subscription is disposed in onDestroy.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.visitor.ui.adapter.TabAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class VisitRecordsActivity extends SwipeBackActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private TabAdapter tabAdapter;
    /**
     * Kept so onDestroy can cancel the role request before it touches views that are gone.
     */
    private Disposable roleDisposable;

    public static void start(Context context){
        Intent intent = new Intent(context, VisitRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_visit_records);
        ButterKnife.bind(this);
        initBack();
        loadTabs();
    }

    private void loadTabs() {
        // Roles are looked up for whichever organization is current at the moment the screen is
        // created.
        roleDisposable = ManagerRegistry.getInstance().getContactManager().getMyOrgRole(LoginDataManager.getInstance().getCurrentOrgId())
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Consumer<List<Integer>>() {
                    @Override
                    public void accept(List<Integer> list) {
                        VisitConf visitConf = (VisitConf) PrefsManager.getInstance().getObject("SP_VISIT_CONF", VisitConf.class);
                        // The flag is read from cached preferences, and a missing VisitConf counts
                        // as not a receptionist.
                        boolean isReceptionist = visitConf == null ? false : visitConf.getIsReceptionist();
                        // 1 for role 0 or 5, 2 for role 3, otherwise 3
                        int userStatus = CollectionUtils.isNotEmpty(list) ? (list.contains(0) || list.contains(5)) ? 1 : !list.contains(3) ? 3 : 2 : 3;
                        // Worked values: roles [3, 5] give 1 because 5 is checked before 3, roles
                        // [3] give 2, and roles [2] or an empty list give 3.
                        tabAdapter = new TabAdapter(VisitRecordsActivity.this,getSupportFragmentManager(), isReceptionist, userStatus);
                        viewPager.setAdapter(tabAdapter);
                        // Called only after the pager has its adapter, so the tab strip is built
                        // from the adapter's pages.
                        tabLayout.setupWithViewPager(viewPager);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure no adapter is set, so the pager stays empty and only the
                        // mapped error message is shown.
                        ErrorMapper.handleError(throwable, (code, errorMsg) -> showToast(errorMsg));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (roleDisposable != null) {
            // Disposal happens before super.onDestroy, so no late callback runs against this
            // activity.
            roleDisposable.dispose();
        }
        super.onDestroy();
    }

}
