/*
 * A hub for adding friends or people, laid out by the int extra "type". With 2, the default, the
 * other section is hidden and the page is titled for adding friends; any other value shows that
 * section. onCreate builds the share URL from the logged-in uid and encoded user id, and keeps
 * only the organizations whose modifyInfo flag is set. onClick sends each tapped entry to a
 * search, match, scan, share, SMS or team screen, choosing the analytics event by type. Adding
 * members goes through chooseOrganization and then inviteToOrganization, which routes by admin
 * status. The SMS picker returns users to onActivityResult, which texts them an invite.
 */
package com.belrebex.qoffice.biz.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.share.QqShareManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.util.ViewPrefHelper;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.admin.ui.AddUserActivity;
import com.belrebex.qoffice.biz.contacts.InvitingPeopleActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.mycard.ShowCodeDoalogActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.especially.EspeciallyListActivity;
import com.belrebex.qoffice.biz.main.frequent.FrequentListActivity;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.open.ui.CreateTeamActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AddFriendsActivity extends SwipeBackActivity {

    /**
     * Overwritten in onCreate from the intent extra, which also defaults to 2.
     */
    private int                type = 2;
    private String             inviteUrl;
    private String             userName;
    ListSelectDialog           organizationDialog;
    /**
     * Filled in onCreate with only the organizations the user may modify; empty means the
     * add-people entry does nothing.
     */
    private List<OrganizationVo> organizations;
    @BindView(com.happly.link.R.id.title)
    TextView                   titleTv;
    @BindView(R.id.mingpian_red_dot)
    ImageView                  redDot;

    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, AddFriendsActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.initWindow(this);
        super.onCreate(savedInstanceState);
        // Only the user id is URL-encoded; the one-argument encode uses the platform default
        // charset. The same user id is stored as userName and shown in the share texts.
        inviteUrl =
                AppUrls.inviteColleagueShareUrl + "?uid=" + LoginDataManager.getInstance().getUid()
                        + "&userName=" + URLEncoder.encode(LoginDataManager.getInstance().getUserId());
        userName = LoginDataManager.getInstance().getUserId();
        setContentView(R.layout.activity_add_friends);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 2);
        if (type == 2) {
            findViewById(R.id.other_layout).setVisibility(View.GONE);
            titleTv.setText(R.string.add_friends);
        } else {
            findViewById(R.id.other_layout).setVisibility(View.VISIBLE);
            titleTv.setText(R.string.add);
        }
        // The red dot's visibility comes from a stored preference, which opening the QR card
        // updates.
        ViewPrefHelper.setVisibleByPref(redDot, "red_dot_add_friend");
        // The QR card entry is hidden for a user with no enterprise, whatever the type.
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            findViewById(R.id.qrcode_card).setVisibility(View.GONE);
        }
        organizations = new ArrayList<>();
        List<OrganizationVo> orgs = LoginDataManager.getInstance().getMyOrgs();
        // A null or empty org list leaves organizations empty.
        if (CollectionUtils.isNotEmpty(orgs)) {
            for (OrganizationVo org : orgs) {
                if (org.modifyInfo) {
                    organizations.add(org);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.back, R.id.number_layout, R.id.add_book_layout, R.id.scanning_layout,
            R.id.add_people, R.id.sms_invite, R.id.weixin_invite, R.id.qq_invite,
            R.id.qrcode_card, R.id.add_frequent, R.id.add_especially, R.id.create_team})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            AddFriendsActivity.this.finish();
        } else if (id == R.id.number_layout) {
            // Type 2 logs the friend-specific events; any other type logs the general ones.
            EventTracker.onEvent(type == 2 ? AnalyticsEvents.ADD_FRIEND_NUMBER_SEARCH : AnalyticsEvents.ADD_NUMBER_SEARCH);
            FriendsSearchActivity.start(this, 1);
        } else if (id == R.id.add_book_layout) {
            EventTracker.onEvent(type == 2 ? AnalyticsEvents.ADD_FRIEND_CONTACTS_MATCH : AnalyticsEvents.ADD_CONTACTS_MATCH);
            MatchContactsActivity.start(this);
        } else if (id == R.id.scanning_layout) {
            EventTracker.onEvent(type == 2 ? AnalyticsEvents.ADD_FRIEND_SCAN : AnalyticsEvents.ADD_SCAN);
            QrcodeActivity.startScan(this);
        } else if (id == R.id.add_people) {
            // From here on, most entries log an event only when type is not 2.
            if (type != 2) {
                EventTracker.onEvent(AnalyticsEvents.ADD_ORG_MEMBER);
            }
            chooseOrganization();
        } else if (id == R.id.qq_invite) {
            if (type != 2) {
                EventTracker.onEvent(AnalyticsEvents.ADD_QQ_INVITE);
            }
            QqShareManager.getInstance().share(this, getString(R.string.other_invite_title, userName),
                    getString(R.string.other_invite_content, userName), "", inviteUrl);
        } else if (id == R.id.weixin_invite) {
            if (type != 2) {
                EventTracker.onEvent(AnalyticsEvents.ADD_WECHAT_INVITE);
            }
            H5PayHelper.getInstance().shareWebPage(this, true, getString(R.string.other_invite_title, userName),
                    getString(R.string.other_invite_content, userName),
                    "", inviteUrl);
        } else if (id == R.id.sms_invite) {// 发送短信
            if (type != 2) {
                EventTracker.onEvent(AnalyticsEvents.ADD_SMS_INVITE);
            }
            // Request code 1000 is what onActivityResult checks to send the SMS invites.
            SelectPersonActivity.startCommonActivityForResult(this, 520, 50, 0, 69,
                    1000);
        } else if (id == R.id.qrcode_card) {
            ShowCodeDoalogActivity.startActivity(this);
            // Hiding and recording keeps the red dot hidden on later visits.
            ViewPrefHelper.hideAndRecord(redDot, "red_dot_add_friend");
            // For type 2 the screen opens and the dot is hidden, but no event is logged.
            if (type == 2) {
                return;
            }
            EventTracker.onEvent(AnalyticsEvents.ADD_QRCODE_CARD);
        } else if (id == R.id.add_especially) {
            if (type != 2) {
                EventTracker.onEvent(AnalyticsEvents.ADD_ESPECIALLY);
            }
            EspeciallyListActivity.start(this);
        } else if (id == R.id.add_frequent) {
            if (type != 2) {
                EventTracker.onEvent(AnalyticsEvents.ADD_FREQUENT);
            }
            FrequentListActivity.start(this);
        } else if (id == R.id.create_team) {
            if (type != 2) {
                EventTracker.onEvent(AnalyticsEvents.ADD_CREATE_TEAM);
            }
            CreateTeamActivity.start(this);
        }
    }

    private void chooseOrganization() {
        // With no modifiable organization, tapping add people does nothing.
        if (!CollectionUtils.isNotEmpty(organizations)) return;
        // A single organization skips the selection dialog.
        if (organizations.size() == 1) {
            inviteToOrganization(organizations.get(0));
        } else {
            organizationDialog = new ListSelectDialog(this, getString(R.string.select_org), organizations);
            organizationDialog.setItemClickListener((parent, view, position, id) -> {
                // The position indexes organizations, the same list the dialog was built from.
                OrganizationVo organizationVo = organizations.get(position);
                inviteToOrganization(organizationVo);
                organizationDialog.dismiss();
            });
            organizationDialog.show();
        }
    }

    private void inviteToOrganization(OrganizationVo organizationVo) {
        // The subscription is added to mCompositeSubscription, and the transformer delivers the
        // result on the main thread.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getContactManager().
                getAdminStatus(organizationVo.id).compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Integer>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Status 1 shows a service dialog, 2 opens InvitingPeopleActivity and 3
                        // opens AddUserActivity; any other value does nothing.
                        switch (integer) {
                            case 1:
                                CoreHelper.showServiceDialog(AddFriendsActivity.this,
                                        getString(R.string.inviting_people_to_join_org_title));
                                break;
                            case 2:
                                InvitingPeopleActivity
                                        .startActivity(AddFriendsActivity.this,
                                                organizationVo.id, 0L, organizationVo.name);
                                break;
                            case 3:
                                AddUserActivity.start(AddFriendsActivity.this,
                                        organizationVo.id, 0L, organizationVo.name);
                                break;
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1000) {// 联系人列表返回
            // An empty or missing user list sends no SMS.
            List userVos = (List) ExtraObjectRegistry.getFromIntent(data, "userList");
            if (CollectionUtils.isNotEmpty(userVos)) {
                // The SMS text is built from the user id and the short link, so each selected user
                // receives the same invite.
                CoreHelper.sendSmsToUsers(this, userVos, getString(R.string.sms_invite_content,
                        userName, AppUrls.shortLinkUrl));
            }
        }
    }

}
