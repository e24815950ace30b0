/*
 * Shows a swipeable pager of administrator cards for an organization or department, where each
 * card lets the user call or chat with that admin, plus a button to apply to become an admin.
 * onCreate reads the launch extras into fields. The admin list either arrives in the intent or is
 * fetched in getManagerUser, and both paths end in initView, which installs TubatuAdapter on the
 * pager. The `from` code is set once at launch and read by buildFooterView, getManagerUser and
 * each card's chat button to switch footer text, admin source and chat behaviour. An empty fetched
 * list closes this screen and opens ApplyAdminActivity instead.
 */
package com.belrebex.qoffice.biz.contacts.manager.contactadmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recycleadapter.RecyclingPagerAdapter;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.manager.applyadmin.ApplyAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactAdminActivity extends SwipeBackActivity {

    private static final String EXTRA_PARAM_ADMINS = "dept_admins";
    public static final String ORG_ID = "orgId";
    public static final String DEPT_ID = "deptId";
    public static final String DEPT_IDS = "deptIds";
    public static final String UID = "uid";
    public static final String GROUPID = "groupid";
    /**
     * Key for one of the FROM_* codes; when it is absent onCreate falls back to -1, which matches
     * none of them.
     */
    public static final String FROM = "info_error";
    /**
     * Admins passed in by the launcher; null means getManagerUser must fetch them.
     */
    private List<UserVo> mUserVos;
    private long orgId;
    private long deptId;
    private String uid;
    private List<Long> deptIds;
    private int from;
    @BindView(R.id.back)
    FontIcon back;

    @BindView(R.id.bt_recommend)
    TextView btRecommend;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.current_tv)
    TextView currentTv;

    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.btn_service)
    TextView btnService;

    /**
     * Option label to content map from the "content" extra; its keys become choices on the chat
     * button and the chosen value is passed to ChatDetailActivity.
     */
    private HashMap<String, String> mContentMap;

    /**
     * Launch-source codes stored in `from`; each one changes the footer and the admin source, and
     * FROM_WAGE also changes the chat button.
     */
    public static final int FROM_INFOERROR = 1;
    public static final int FROM_ROOM_MANAGER = 2;
    public static final int FROM_FARE_MANAGER = 3;
    public static final int FROM_WAGE = 4;

    /**
     * The admins list is stored as a Serializable extra, so callers must pass a List
     * implementation that is Serializable, such as ArrayList, or the cast throws.
     */
    public static void startActivity(Context context, long orgId, long deptId, List<UserVo> admins) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(DEPT_ID, deptId);
        intent.putExtra(EXTRA_PARAM_ADMINS, (Serializable) admins);
        context.startActivity(intent);
    }

    /**
     * Same as above, but contentMap makes each card's chat button pass a content entry to the chat
     * screen.
     */
    public static void startActivity(Context context, long orgId, long deptId, List<UserVo> admins, LinkedHashMap<String, String> contentMap) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(DEPT_ID, deptId);
        intent.putExtra(EXTRA_PARAM_ADMINS, (Serializable) admins);
        intent.putExtra("content", contentMap);
        context.startActivity(intent);
    }

    /**
     * The group id is read back only when recommend is tapped with a positive deptId.
     */
    public static void startActivity(Context context, long groupId, long orgId, long deptId, List<UserVo> admins) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(GROUPID, groupId);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(DEPT_ID, deptId);
        intent.putExtra(EXTRA_PARAM_ADMINS, (Serializable) admins);
        context.startActivity(intent);
    }

    /**
     * Passes no admins, no dept and no FROM code, so getManagerUser takes the org branch (deptId
     * 0, from -1).
     */
    public static void startActivity(Context context, long orgId) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(ORG_ID, orgId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long orgId, List<UserVo> admins) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(EXTRA_PARAM_ADMINS, (Serializable) admins);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long orgId, List<UserVo> admins, LinkedHashMap<String, String> contentMap) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(EXTRA_PARAM_ADMINS, (Serializable) admins);
        intent.putExtra("content", contentMap);
        context.startActivity(intent);
    }

    /**
     * deptIds is read only by getManagerUser's FROM_INFOERROR branch, which fetches the admins of
     * all listed departments.
     */
    public static void startActivity(Context context, long orgId, List<Long> deptIds, int fromType) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(DEPT_IDS, (Serializable) deptIds);
        intent.putExtra(FROM, fromType);
        context.startActivity(intent);
    }

    /**
     * uid is read only in the FROM_WAGE branch, which parses it with Long.valueOf and looks up
     * that one user in the local database.
     */
    public static void startActivity(Context context, int fromType, long orgId, String uid) {
        Intent intent = new Intent(context, ContactAdminActivity.class);
        intent.putExtra(ORG_ID, orgId);
        intent.putExtra(UID, uid);
        intent.putExtra(FROM, fromType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_manager);
        ButterKnife.bind(this);
        // Missing extras fall back to deptId 0, meaning organization level, and from -1, meaning
        // no special source.
        deptId = getIntent().getLongExtra(DEPT_ID, 0L);
        uid = getIntent().getStringExtra(UID);
        from = getIntent().getIntExtra(FROM, -1);
        deptIds = (List<Long>) getIntent().getSerializableExtra(DEPT_IDS);
        mContentMap = (HashMap<String, String>) getIntent().getSerializableExtra("content");
        // buildFooterView looks up views from the layout set above, so it must run after
        // setContentView and ButterKnife.bind.
        buildFooterView(from);
        // ORG_ID is required; every starter puts it, and without it the screen closes at once.
        if (getIntent().hasExtra(ORG_ID)) {
            orgId = getIntent().getLongExtra(ORG_ID, -1);
            mUserVos = (List<UserVo>) getIntent().getSerializableExtra(EXTRA_PARAM_ADMINS);
            // A nonzero deptId means department admins, so the title switches to the department
            // wording.
            if (deptId != 0) {
                setDeptUI();
            }
            // Admins supplied by the caller skip the fetch entirely.
            if (mUserVos != null) {
                initView(mUserVos);
            } else {
                getManagerUser();
            }
        } else {
            finish();
        }
    }

    private void setDeptUI() {
        mTitle.setText(getString(R.string.contact_dept_admin_title));
    }

    private Map<Long, UserVo> userVoMap = new HashMap<>();

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Picks the admin source by checking `from` first and deptId last, so a FROM code overrides
     * the department. For example, from -1 with deptId 0 fetches the org admins, while from -1
     * with deptId 5 fetches department 5's admins. Results go to initView, or to
     * ApplyAdminActivity when empty.
     */
    private void getManagerUser() {
        showProgressDialog();
        Observable<List<UserVo>> observable;
        // The wage path reads one user from the local database synchronously and returns early; if
        // that user is not found, no adapter is set and the pager stays empty.
        if (from == FROM_WAGE) {
            UserVo userInfo = DbManager.getInstance().getContactManager().getUserInfo(orgId,
                    Long.valueOf(uid));
            List<UserVo> list = new ArrayList<>();
            if (userInfo != null) {
                list.add(userInfo);
            }
            hideProgressDialog();
            if (!CollectionUtils.isEmpty(list)) {
                initView(list);
            }
            return;
        } else if (from == FROM_INFOERROR) {
            observable = ManagerRegistry.getInstance().getContactManager().getDeptAdminsByDeptIds(orgId, deptIds, 10);
        } else if (from == FROM_ROOM_MANAGER) {
            observable = ManagerRegistry.getInstance().getContactManager().getAdminByRole(orgId,
                    9, false, 10);
        } else if (from == FROM_FARE_MANAGER) {
            observable = ManagerRegistry.getInstance().getContactManager().getAdminByRole(orgId,
                    8, true, 10);
        } else if (deptId == 0) {
            observable = ManagerRegistry.getInstance().getContactManager().getOrgAdminsByOrgId(orgId, 10);
        } else {
            observable = ManagerRegistry.getInstance().getContactManager().getDeptAdminsByDeptId(orgId, deptId, 10);
        }
        mCompositeSubscription.add(observable.compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<UserVo>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the progress dialog is hidden; no adapter is set, so the
                        // pager stays empty.
                        hideProgressDialog();
                    }

                    @Override
                    public void onNext(List<UserVo> userContent) {

                        hideProgressDialog();

                        // With no admins there is no one to show, so this screen closes and the
                        // apply screen opens in its place.
                        if (CollectionUtils.isEmpty(userContent)) {
                            finish();
                            ApplyAdminActivity.startActivity(ContactAdminActivity.this, orgId);
                        } else {
                            initView(userContent);
                        }
                    }
                }));
    }

    /**
     * Only the room-manager and wage codes rewrite the footer icons and captions; any other code
     * keeps the layout defaults and shows the recommend button. INVISIBLE keeps the button's space
     * in the room-manager footer, while GONE removes it in the wage one.
     */
    private void buildFooterView(int from) {
        FontIcon icon1 = findViewById(R.id.icon1);
        FontIcon icon2 = findViewById(R.id.icon2);
        FontIcon icon3 = findViewById(R.id.icon3);

        TextView name1 = findViewById(R.id.name1);
        TextView name2 = findViewById(R.id.name2);
        TextView name3 = findViewById(R.id.name3);
        TextView footerTipTv = findViewById(R.id.footer_tip_tv);

        if (from == ContactAdminActivity.FROM_ROOM_MANAGER) {
            btRecommend.setVisibility(View.INVISIBLE);
            icon1.setText(R.string.icon_font_huiyishi_mian);
            icon2.setText(R.string.icon_font_shixiang);
            icon3.setText(R.string.icon_font_guanli);
            name1.setText(R.string.meeting_room_footer_create);
            name2.setText(R.string.meeting_room_footer_info);
            name3.setText(R.string.meeting_room_footer_manager);
            footerTipTv.setText(R.string.room_admin_duty);
        } else if (from == FROM_WAGE) {
            currentTv.setVisibility(View.GONE);
            footerTipTv.setVisibility(View.VISIBLE);
            btRecommend.setVisibility(View.GONE);
            icon1.setText(R.string.icon_font_xinzihesuan);
            icon2.setText(R.string.icon_font_xinchoutiaozheng);
            icon3.setText(R.string.icon_font_hongbao);
            name1.setText(R.string.wage_footer_1);
            name2.setText(R.string.wage_footer_2);
            name3.setText(R.string.wage_footer_3);
        } else {
            btRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The counter starts at "1/" plus the list size and follows the selected page; with three
     * admins, swiping to the second card gives position 1 and shows "2/3".
     */
    private void initView(List<UserVo> uList) {
        viewpager.setPageTransformer(true, new ScalePageTransformer());
        viewpager.setAdapter(new TubatuAdapter(this, uList));
        currentTv.setText("1/" + uList.size());
        // Keeps up to three pages on each side of the current one alive, so nearby cards are not
        // rebuilt while swiping.
        viewpager.setOffscreenPageLimit(3);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentTv.setText((position + 1) + "/" + uList.size());

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * One handler for the three bound clicks, switched on view id.
     */
    @OnClick({R.id.back, R.id.bt_recommend, R.id.btn_service})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_recommend:
                // A positive deptId means a department-level application, which carries the group
                // id when the launcher gave one; otherwise the application is org-wide and is also
                // recorded as an event.
                if (deptId > 0) {
                    long groupId = getIntent().getLongExtra(GROUPID, 0);
                    if (groupId > 0) {
                        ApplyAdminActivity.startActivity(this, groupId, orgId, deptId);
                    } else {
                        ApplyAdminActivity.startActivity(this, orgId, deptId);
                    }

                } else {
                    ApplyAdminActivity.startActivity(this, orgId);
                    EventTracker.onEvent(AnalyticsEvents.eP);
                }
                break;
            case R.id.btn_service:
                CoreHelper.callServicePhone(this);
                break;
        }
    }

    /**
     * Opens a chat with a single admin by creating a group that holds only that user. The group
     * key joins the current user's id and the admin's name with "&", so user 42 and admin "Admin"
     * give "42&Admin". The progress dialog is hidden on both success and exception.
     */
    private void startSecurity(final UserVo uservo) {

        ArrayList<UserVo> users = new ArrayList<>();
        users.add(uservo);

        showProgressDialog();
        String chatKey = LoginDataManager.getInstance().getUserId() + "&" + uservo.getName();

        ManagerRegistry.getInstance().getImManager().createGroupWithUsers(users, chatKey, 1,
                new SafeCallback<String>(this) {
                    @Override
                    public void onDataSuccess(String gotoChatId) {
                        hideProgressDialog();
                        ChatDetailActivity.startActivity(mContext, gotoChatId, 2);

                    }

                    @Override
                    public void onException(int error, String message) {
                        super.onException(error, message);
                        hideProgressDialog();
                    }
                });
    }

    /**
     * Builds one card per admin; getView receives either a previously used card or null, and keeps
     * a ViewHolder in the card's tag.
     */
    public class TubatuAdapter extends RecyclingPagerAdapter {
        private List<UserVo> mList = new ArrayList<>();
        /**
         * Holds the latest selection dialog so a choice's click can dismiss it; it is replaced on
         * each chat tap that offers choices.
         */
        private ListSelectDialog dialog = null;
        private final Activity mContext;

        public TubatuAdapter(Activity context, List<UserVo> list) {
            mList = list;
            mContext = context;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {

            final UserVo userInfo = mList.get(position);
            ViewHolder holder;

            // A null view is inflated and given a new holder; a reused view carries its holder in
            // the tag, so every field below must be set again for the new admin.
            if (view == null) {
                view = View.inflate(mContext, R.layout.contacts_manager_card, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.imgAvatar.setAvatar(userInfo.name, "" + userInfo.uid);
            holder.tvName.setText(userInfo.name);
            // An empty or null department or title becomes "", so a reused card shows no text left
            // from its previous admin.
            holder.tvDepartment.setText(TextUtils.isEmpty(userInfo.departName) ? "" :
                    userInfo.departName);
            holder.tvPosition.setText(TextUtils.isEmpty(userInfo.title) ? "" :
                    userInfo.title);
            holder.chatLayout.setOnClickListener(v -> {
                // Wage launches open a security chat. Otherwise the content map decides: a null or
                // empty map opens a plain chat, exactly one entry opens the chat with that entry's
                // value at once, and two or more entries show a dialog listing the keys.
                if (from == FROM_WAGE) {
                    EventTracker.onEvent(AnalyticsEvents.eO);
                    startSecurity(userInfo);
                } else {
                    EventTracker.onEvent(AnalyticsEvents.eO);
                    String[] pIds = null;
                    if (mContentMap != null) {
                        pIds = new String[mContentMap.size()];
                        int index = 0;
                        for (Map.Entry<String, String> entry : mContentMap.entrySet()) {
                            // With a single entry, the loop opens the chat on its first pass and
                            // returns before any key is stored.
                            if (mContentMap.size() == 1) {
                                ChatDetailActivity.startActivity(mContext, userInfo.uid + "", userInfo.name, 1, entry.getValue());
                                return;
                            }
                            pIds[index++] = entry.getKey();
                        }
                    }
                    if (pIds != null && pIds.length > 0) {
                        List<ClickableItem> list = new ArrayList<>();
                        for (String str : pIds) {
                            list.add(new ClickableItem() {
                                @Override
                                public void onClick() {
                                    // The label shown is the map key, so looking it up again gives
                                    // the content to pass; with the map {A→x, B→y}, tapping B
                                    // opens the chat with y.
                                    String text = getShowText();
                                    String content = "";
                                    if (mContentMap != null) {
                                        content = mContentMap.get(text);
                                    }
                                    dialog.dismiss();
                                    ChatDetailActivity.startActivity(mContext, userInfo.uid + "", userInfo.name, 1, content);
                                }

                                @Override
                                public String getShowText() {
                                    return str;
                                }
                            });
                        }
                        // A new dialog is built on each tap and stored in the field, so the
                        // choices above can dismiss it.
                        dialog = new ListSelectDialog(mContext, list, true);
                        if (!dialog.isShowing()) {
                            dialog.show();
                        }
                        return;
                    } else {
                        ChatDetailActivity.startActivity(mContext, userInfo.uid + "", userInfo.name, 1);
                    }
                }
            });
            holder.callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(AnalyticsEvents.eP);
                    // Without a mobile number, a toast is shown instead of placing the call.
                    if (TextUtils.isEmpty(userInfo.mobile)) {
                        toast(R.string.wage_call_admin_error);
                        return;
                    }
                    CoreHelper.callPhoneWithRecord(mContext,
                            userInfo.mobile, userInfo.name, String.valueOf(userInfo.uid));
                }
            });

            // `from` is fixed for the activity, so on wage launches every card, new or reused,
            // gets the security chat icon and label; other launches keep the layout's defaults.
            if(from == FROM_WAGE){
                holder.chatIcon.setImageResource(R.drawable.btn_chat_admin_security);
                holder.chatTv.setText(R.string.security_chat);
            }
            return view;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * ButterKnife.bind fills these fields through the matching ViewHolder_ViewBinding, which
         * throws if the card layout lacks any of these ids.
         */
        class ViewHolder {
            @BindView(R.id.img_avatar)
            AvatarImageView imgAvatar;

            @BindView(R.id.tv_name)
            TextView tvName;

            @BindView(R.id.department_tv)
            TextView tvDepartment;

            @BindView(R.id.position_tv)
            TextView tvPosition;

            @BindView(R.id.call_layout)
            LinearLayout callLayout;

            @BindView(R.id.chat_layout)
            LinearLayout chatLayout;

            @BindView(R.id.chat_icon)
            ImageView chatIcon;

            @BindView(R.id.chat_tv)
            TextView chatTv;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
