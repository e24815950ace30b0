/*
 * Screen that shows and edits the organisation's visitor settings: receptionists, address and
 * purpose counts, and two on/off switches. onResume loads the cached configuration and then the
 * server one through VisitService. handleConf turns each result into the receptionists list and
 * refreshes every row via updateSettingItems. Switch changes go to the server at once, and the
 * switch is flipped back if the request fails. Tapping the receptionist row opens a person picker
 * under request code 1001; onActivityResult passes its result to saveReceptionists, which uploads
 * the list and only then updates the row and the cached copy.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.protocol.visitsrvstruct.VisitUserIdName;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.visitor.visit.VisitService;
import com.belrebex.uban.R;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class VisitorSettingActivity extends SwipeBackActivity {
    @BindView(R.id.reception_item)
    ItemMenuView receptionItem;
    @BindView(R.id.address_item)
    ItemMenuView addressItem;
    @BindView(R.id.purpose_item)
    ItemMenuView purposeItem;
    @BindView(R.id.need_approved_item)
    ItemMenuView needApprovedItem;
    @BindView(R.id.id_card_item)
    ItemMenuView idCardItem;

    /**
     * Created in onCreate, so it is null until then; every load and save goes through it.
     */
    private VisitService visitorRepository;
    /**
     * Receptionists as picker-ready UserVo objects; rebuilt from each loaded configuration and
     * replaced by picker results.
     */
    private ArrayList<UserVo> receptionists = new ArrayList<>();
    /**
     * Holds the value from getCurrentOrgId; it is passed with the matching org name to both
     * pickers.
     */
    private long currentUid;
    /**
     * Latest configuration from handleConf; updateSettingItems reads it for the address, purpose
     * and switch rows.
     */
    private VisitConf visitConf;

    public static void start(Context context) {
        Intent intent = new Intent(context, VisitorSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_setting);
        ButterKnife.bind(this);
        initBack();
        currentUid = LoginDataManager.getInstance().getCurrentOrgId();
        visitorRepository = new VisitService();
    }

    /**
     * Loading here rather than in onCreate refreshes the rows each time the screen returns to the
     * foreground, such as after the address or purpose screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // concat subscribes to the network fetch only after the cached source completes, so the
        // cached values appear first and the fetched ones then overwrite them; an error from
        // either source shows a toast.
        Observable.concat(visitorRepository.loadCachedVisitConf(), visitorRepository.fetchVisitConf())
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Consumer<VisitConf>() {
                    @Override
                    public void accept(VisitConf visitConf) throws Exception {
                        handleConf(visitConf);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ErrorMapper.handleError(throwable, (code, msg) -> showToast(msg));
                    }
                });
    }

    /**
     * Called once for each emitted configuration, so the list is rebuilt from scratch each time
     * rather than appended to.
     */
    private void handleConf(VisitConf visitConf) {
        this.visitConf = visitConf;
        receptionists = new ArrayList<>();
        if (visitConf != null && CollectionUtils.isNotEmpty(visitConf.getReceptionistList())) {
            for (VisitUserIdName receptionist : visitConf.getReceptionistList()) {
                UserVo userVo = new UserVo();
                // Server ids are strings and UserVo holds a long, so "42" becomes 42L;
                // saveReceptionists converts back with String.valueOf.
                userVo.setUid(Long.valueOf(receptionist.getUid()));
                userVo.setName(receptionist.getName());
                receptionists.add(userVo);
            }
        }
        // The refresh runs even when no receptionists came back, so the row falls back to the
        // select prompt.
        updateSettingItems();
    }

    private void updateReceptionItem() {
        if (CollectionUtils.isNotEmpty(receptionists)) {
            // With three receptionists the row shows the member-count string formatted with 3.
            receptionItem.showRightText(getString(R.string.visitor_member_count, receptionists.size()), true);
        } else {
            receptionItem.showRightText(getString(R.string.visitor_setting_select_tip), true);
        }
    }

    private void updateSettingItems() {
        updateReceptionItem();
        // Empty or missing lists clear the right-hand text instead of showing a zero count.
        if (CollectionUtils.isNotEmpty(visitConf.getAddressList())) {
            addressItem.showRightText(getString(R.string.visitor_count, visitConf.getAddressList().size()), true);
        } else {
            addressItem.showRightText("", true);
        }
        if (CollectionUtils.isNotEmpty(visitConf.getPurposeList())) {
            purposeItem.showRightText(getString(R.string.visitor_count, visitConf.getPurposeList().size()), true);
        } else {
            purposeItem.showRightText("", true);
        }
        // The stored value is applied before the listener is attached, and the listener is
        // attached again on each configuration load.
        needApprovedItem.getSwitchBtn().setChecked(visitConf.getNeedApprove());
        needApprovedItem.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
            @Override
            public void onSwitchChanged(final boolean isChecked) {
                showLoading();
                // The server call starts as soon as the switch changes; only the switch itself
                // records the choice locally.
                visitorRepository.setNeedApprove(isChecked)
                        .compose(RxTransformers.completableIoToMain())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the switch is set to the opposite of the requested
                                // value, so it again shows the previous setting.
                                needApprovedItem.getSwitchBtn().setChecked(!isChecked);
                                hideLoading();
                                ErrorMapper.handleError(e, (code, msg) -> showToast(msg));
                            }
                        });
            }
        });

        // Same pattern as the approval switch, but the change is sent through
        // setNeedVerificationCode.
        idCardItem.getSwitchBtn().setChecked(visitConf.getNeedIdentifyCard());
        idCardItem.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
            @Override
            public void onSwitchChanged(final boolean isChecked) {
                showLoading();
                visitorRepository.setNeedVerificationCode(isChecked)
                        .compose(RxTransformers.completableIoToMain())
                        .subscribe(new CompletableObserver() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Puts the switch back to its previous position when the save
                                // fails.
                                idCardItem.getSwitchBtn().setChecked(!isChecked);
                                hideLoading();
                                ErrorMapper.handleError(e, (code, msg) -> showToast(msg));
                            }
                        });
            }
        });
    }

    @OnClick({R.id.reception_item, R.id.address_item, R.id.purpose_item})
    public void onViewClicked(View view) {
        // Only these three rows are clickable; the two switch rows are handled by their own
        // listeners.
        switch (view.getId()) {
            case R.id.reception_item:
                // With no receptionists yet the person picker opens; otherwise the receiver picker
                // opens with the current list so it can be edited. Both use request code 1001,
                // which onActivityResult matches.
                if (CollectionUtils.isEmpty(receptionists)) {
                    SelectPersonActivity.startOrgActivityForResult(
                            this,
                            1,
                            100,
                            0,
                            currentUid,
                            LoginDataManager.getInstance().getOrgName(currentUid),
                            1,
                            null,
                            1001
                    );
                } else {
                    SelectReceiverActivity.startCommonActivityForResult(
                            this,
                            1,
                            100,
                            0,
                            currentUid,
                            LoginDataManager.getInstance().getOrgName(currentUid),
                            1,
                            receptionists,
                            1001
                    );
                }

                break;
            case R.id.address_item:
                VisitorAddressActivity.start(this);
                break;
            case R.id.purpose_item:
                VisitorPurposeActivity.start(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current list untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            // The picked users come through ExtraObjectRegistry under the key "userList" rather
            // than as a plain intent extra, and the field is set before the upload starts.
            receptionists = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            saveReceptionists(receptionists);
        }
    }

    /**
     * Builds the server list from the receptionists field, not from the parameter;
     * onActivityResult sets both to the same list before calling, so they match.
     */
    private void saveReceptionists(final ArrayList<UserVo> users) {
        showLoading();
        // An empty or null selection produces an empty list, which is still sent.
        final ArrayList<VisitUserIdName> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(receptionists)) {
            for (UserVo userVo : receptionists) {
                VisitUserIdName receptionist = new VisitUserIdName();
                receptionist.setUid(String.valueOf(userVo.uid));
                receptionist.setName(userVo.name);
                list.add(receptionist);
            }
        }
        visitorRepository.setVisitReceptionist2(list)
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Only a successful save commits the list to the field, refreshes the row
                        // count and updates VisitService's cached receptionist list.
                        hideLoading();
                        receptionists = users;
                        updateReceptionItem();
                        visitorRepository.updateCachedReceptionistList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the loading state ends and a toast shows the mapped error
                        // message.
                        hideLoading();
                        ErrorMapper.handleError(e, (code, msg) -> showToast(msg));
                    }
                });
    }
}
