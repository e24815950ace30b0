/*
 * Shows and edits the signed-in user's own profile: avatar, phone, either organization details or
 * an editable name, sex and birthday. onCreate builds the views, then loadPersonDetail chooses
 * between one fragment, one tab per name, or a renameable name row. After that, loadSexAndBirthday
 * fills sex and birthday first from preferences and then from the server. Sex and birthday edits
 * go through saveSexAndBirthday, and avatar changes run through AvatarHelper, onActivityResult and
 * the shared avatarListener. myselfFragment, set by whichever branch loads it, supplies the
 * organization and departments for the info-error screen.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.AvatarHelper;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.util.ViewPrefHelper;
import com.belrebex.core.eventbus.EventHeadChange;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.fragment.MyselfFragment;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.vote.view.TypeSelectListener;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MySelfDetailActivity extends SwipeBackActivity implements View.OnClickListener {

    private View nameLayout;
    private View faceLayout;
    private TabLayout tabLayout;
    /**
     * Fragment currently shown in sin_frame. It is replaced on each load or tab switch and read by
     * the info-error click, and it stays null until some branch has loaded one.
     */
    private MyselfFragment myselfFragment;
    private AvatarImageView avatarImage;
    /**
     * Inline picker used for choosing sex; it is made visible on click and hidden again after a
     * choice.
     */
    private ChooseType chooseType;
    private ImageView redDot;

    public static void start(Context context) {
        Intent intent = new Intent(context, MySelfDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myself_detail);
        initBack();
        // initViews must run before the two loaders, because they use the view fields it sets.
        initViews();
        loadPersonDetail();
        loadSexAndBirthday();
    }

    private void loadPersonDetail() {

        String uid = LoginDataManager.getInstance().getUid();
        // With a blank uid nothing is loaded, and the avatar, tabs and name row keep their layout
        // state.
        if (StringUtils.isNullOrBlank(uid)) {
            return;
        }
        avatarImage.setOrgUserAvatar(getResources().getColor(R.color.c_gray2),
                com.belrebex.base.R.drawable.app_pg, LoginDataManager.getInstance().getUid());
        // The organization view is used only with an enterprise and at least one
        // organization name. Otherwise the plain, renameable name row is shown.
        if (!OpenEnterpriseManager.getInstance().hasNoEnterprise() && LoginDataManager.getInstance().getOrgNames() != null && LoginDataManager.getInstance().getOrgNames().size() != 0) {
            nameLayout.setVisibility(View.GONE);
            // Keys are used as tab labels and values are the user records handed to the fragment.
            // If the map is null or empty, neither branch below runs and the name row simply stays
            // hidden.
            final Map<String, List<UserVo>> personDetail = ManagerRegistry.getInstance().
                    getContactManager().getPersonDetail(Long.valueOf(uid));
            // Exactly one key means no tabs: line2 is shown instead and a single fragment is
            // loaded.
            if (personDetail != null && personDetail.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                findViewById(com.belrebex.base.R.id.line2).setVisibility(View.VISIBLE);
                List<String> tabNames = new ArrayList<>();
                // Only non-blank names that map to a non-empty list are kept; with one key,
                // tabNames holds at most one entry.
                for (String name : personDetail.keySet()) {
                    if (!StringUtils.isNullOrBlank(name) && personDetail.get(name) != null && personDetail.get(name).size() > 0) {
                        tabNames.add(name);
                    }
                }
                // The one name was blank or had no users, so no fragment is shown.
                if (tabNames.isEmpty()) {
                    return;
                }
                String name = tabNames.get(0);
                List<UserVo> userVos = null;
                if (personDetail != null) {
                    userVos = personDetail.get(name);
                }
                if (userVos != null && userVos.size() > 0) {
                    myselfFragment = MyselfFragment.newInstance();
                    myselfFragment.setUsers(userVos);
                    getSupportFragmentManager().beginTransaction().replace(R.id.sin_frame, myselfFragment).commitAllowingStateLoss();
                    return;
                }
            } else if (personDetail != null && personDetail.size() > 1) {
                // More than one key means each usable name becomes a tab.
                tabLayout.setVisibility(View.VISIBLE);
                findViewById(com.belrebex.base.R.id.line2).setVisibility(View.GONE);
                // tabNames gets one entry per tab added, in the same order. onTabSelected uses
                // tab.getPosition() to index into it, so the two must stay in step.
                final List<String> tabNames = new ArrayList<>();
                for (String name : personDetail.keySet()) {
                    if (!StringUtils.isNullOrBlank(name) && personDetail.get(name) != null && personDetail.get(name).size() > 0) {
                        tabNames.add(name);
                        TabLayout.Tab tab = tabLayout.newTab();
                        tab.setText(name);
                        tabLayout.addTab(tab);
                    }
                }
                // If no name was usable, no tab is added and no listener is attached.
                if (tabLayout.getTabCount() > 0) {
                    // The first tab is selected before the listener below is attached, so the
                    // listener does not fire for it, and its fragment is created here directly.
                    tabLayout.getTabAt(0).select();
                    if (tabNames.size() > 0) {
                        List<UserVo> userVos = personDetail.get(tabNames.get(0));
                        if (userVos != null && userVos.size() > 0) {
                            myselfFragment = MyselfFragment.newInstance();
                            myselfFragment.setUsers(userVos);
                            getSupportFragmentManager().beginTransaction().replace(R.id.sin_frame, myselfFragment).commitAllowingStateLoss();
                        }
                    }
                } else {
                    return;
                }
                // Later tab changes build a new fragment from the selected tab's user list.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Only a custom view that is a TextView gets recoloured; other tabs keep
                        // their default styling.
                        View v = tab.getCustomView();
                        if (v != null && v instanceof TextView) {
                            TextView textView = (TextView) v;
                            textView.setTextColor(getResources().getColor(R.color.c_brand));
                        }
                        List<UserVo> userVos = personDetail.get(tabNames.get(tab.getPosition()));

                        myselfFragment = MyselfFragment.newInstance();
                        myselfFragment.setUsers(userVos);
                        getSupportFragmentManager().beginTransaction().replace(R.id.sin_frame, myselfFragment).commitAllowingStateLoss();
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View v = tab.getCustomView();
                        if (v != null && v instanceof TextView) {
                            TextView textView = (TextView) v;
                            textView.setTextColor(getResources().getColor(R.color.c_gray5));
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        } else {
            // With no enterprise or no organization names, the plain name row shows the user id
            // and opens the rename dialog when tapped.
            tabLayout.setVisibility(View.GONE);
            findViewById(com.belrebex.base.R.id.line2).setVisibility(View.GONE);
            nameLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.name_text)).setText(LoginDataManager.getInstance().getUserId());
            nameLayout.setOnClickListener(this);
        }
    }

    public void initViews() {
        nameLayout = findViewById(R.id.name_layout);
        faceLayout = findViewById(R.id.facelayout);
        faceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeAvatar is told whether an image is already shown, and it reports progress
                // through avatarListener.
                AvatarHelper.changeAvatar(MySelfDetailActivity.this, avatarImage.isImageLoaded(), avatarListener);
            }
        });
        tabLayout = (TabLayout) findViewById(com.belrebex.base.R.id.tab_layout);
        findViewById(com.belrebex.base.R.id.right).setOnClickListener(this);
        avatarImage = (AvatarImageView) findViewById(com.belrebex.base.R.id.img_avatar);
        ((TextView) findViewById(R.id.phonenumber)).setText(LoginDataManager.getInstance().getPhone());
        findViewById(R.id.sex).setOnClickListener(this);
        findViewById(R.id.birthday).setOnClickListener(this);
        chooseType = (ChooseType) findViewById(com.belrebex.base.R.id.choose_Type);
        redDot = (ImageView) findViewById(R.id.red_dot);
        // The red dot's visibility follows the stored preference under this key.
        ViewPrefHelper.setVisibleByPref(redDot, "red_dot_myselfdetail");
    }

    private void loadSexAndBirthday() {
        //load local cache
        int sex = PrefsManager.getInstance().getIntWithDefault("SEX2", 0);
        ((FontIcon) findViewById(R.id.sex_text)).setText(ContactCardUtil.genderToText(sex + ""));
        // The birthday is cached as a millisecond string, and an empty string means none is saved.
        // A value that does not parse is caught and only logged.
        String birthday = PrefsManager.getInstance().getStringWithDefault("BIRTHDAY", "");
        try {
            if (birthday.length() > 0)
                ((FontIcon) findViewById(R.id.birthday_text)).setText(formatBirthday(Long.valueOf(birthday)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The server result then overwrites the cached values; it is read as a two-element array
        // of birthday millis and sex code.
        Observable<String[]> obs = ManagerRegistry.getInstance().getPersonDetailManager().getBirthdayAndSex2();
        mCompositeSubscription.add(obs.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<String[]>() {
            @Override
            public void onNext(String[] data) {
                // Arrays of any other shape are ignored. A birthday of "0" means none is set, and
                // the shown birthday is left as it was.
                if (data != null && data.length == 2) {
                    String birthday = data[0];
                    String sex = data[1];
                    if (!birthday.equals("0"))
                        ((FontIcon) findViewById(R.id.birthday_text)).setText(formatBirthday(Long.valueOf(birthday)));
                    ((FontIcon) findViewById(R.id.sex_text)).setText(ContactCardUtil.genderToText(sex));
                    // Passing false refreshes the preferences without sending the values back to
                    // the server.
                    saveSexAndBirthday(Integer.valueOf(sex), birthday, false);
                }
            }

            // Errors are dropped, so the values read from the cache stay on screen.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Crop output location. It is set when a picked image is sent to crop, then read and cleared
     * when the crop result comes back.
     */
    private Uri cameraUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 123 returns picked image paths in the bitmapUrls extra. Only the first
                // path is used, and it is cropped into the file from FileUtils.getCropFile.
                case 123:
                    String[] imgs = data.getStringArrayExtra("bitmapUrls");
                    Uri cropImgUri = Uri.fromFile(new File(imgs[0]));
                    cameraUri = Uri.fromFile(FileUtils.getCropFile(this));

                    ImageCropHelper.startCrop(this, cropImgUri, cameraUri);
                    break;
                // Request 13333 uploads the file at cameraUri as the avatar. It then clears
                // cameraUri, so a later result without a new crop uploads nothing.
                case 13333:
                    if (cameraUri != null) {
                        String path = ImageUtils.getPathFromUri(this, cameraUri);
                        if (path != null) {
                            AvatarHelper.uploadAvatar(MySelfDetailActivity.this, path, avatarListener);
                        }

                        cameraUri = null;
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Collects the organization and every department of the shown fragment's users. With
            // no fragment loaded, the info-error screen gets orgId 0 and an empty list.
            case com.belrebex.base.R.id.right:
                EventTracker.onEvent(AnalyticsEvents.MYSELF_INFO_ERROR);
                ArrayList<Long> longs = new ArrayList<>();
                long orgId = 0;
                if (myselfFragment != null) {
                    orgId = myselfFragment.getOrgId();
                    if (myselfFragment.getUsers() != null && myselfFragment.getUsers().size() > 0) {
                        for (int i = 0; i < myselfFragment.getUsers().size(); i++) {
                            longs.add(myselfFragment.getUsers().get(i).departmentId);
                        }
                    }
                }
                InfoErrorActivity.start(MySelfDetailActivity.this, orgId, longs);
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.sex:
                EventTracker.onEvent(AnalyticsEvents.MYSELF_SEX_CLICK);
                chooseType.setVisibility(View.VISIBLE);
                chooseType.setTitle(getString(com.belrebex.base.R.string.gender));
                chooseType.setData(new String[]{getString(com.belrebex.base.R.string.male), getString(com.belrebex.base.R.string.female)});
                chooseType.setPickerListener(new TypeSelectListener() {
                    @Override
                    public void onTypeSelected(String type) {
                        EventTracker.onEvent(AnalyticsEvents.MYSELF_SEX_SELECTED);
                        ((FontIcon) findViewById(R.id.sex_text)).setText(type);
                        // textToGender turns the chosen label back into the stored code. true also
                        // sends it to the server, and null leaves the birthday untouched.
                        saveSexAndBirthday(ContactCardUtil.textToGender(type), null, true);
                        chooseType.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.birthday:
                EventTracker.onEvent(AnalyticsEvents.MYSELF_BIRTHDAY_CLICK);
                Calendar c = Calendar.getInstance();
                // The shown text is parsed at fixed positions 0-4, 5-7 and 8-10, so it needs the
                // digit layout that birthday_format gives. The month is reduced by one because
                // Calendar months start at 0, so 03 becomes 2.
                String birthdat = ((TextView) findViewById(R.id.birthday_text)).getText().toString();
                if (!StringUtils.isNullOrBlank(birthdat)) {
                    c.set(Calendar.YEAR, Integer.valueOf(birthdat.substring(0, 4)));
                    c.set(Calendar.MONTH, Integer.valueOf(birthdat.substring(5, 7)) - 1);
                    c.set(Calendar.DAY_OF_MONTH, Integer.valueOf(birthdat.substring(8, 10)));
                } else {
                    // With no birthday shown, the picker starts at the first day of 1980.
                    c.set(Calendar.YEAR, 1980);
                    c.set(Calendar.MONTH, 0);
                    c.set(Calendar.DAY_OF_MONTH, 1);
                }
                // The picker starts at c and offers years from 1900 up to 15 years before the
                // current year, so with current year Y the latest is Y-15.
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, "yyyy-MM-dd", new TimePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String timeStr) {
                        EventTracker.onEvent(AnalyticsEvents.MYSELF_BIRTHDAY_SELECTED);
                        // Any parse or index failure on timeStr is caught and only logged.
                        try {
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.YEAR, Integer.valueOf(timeStr.substring(0, 4)));
                            cal.set(Calendar.MONTH, Integer.valueOf(timeStr.substring(5, 7)) - 1);
                            cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(timeStr.substring(8, 10)));
                            // The hour is set to 1, while minutes and seconds keep the values of
                            // the moment of selection.
                            cal.set(Calendar.HOUR_OF_DAY, 1);
                            // Today or any earlier day is accepted; a later day shows an error
                            // toast and saves nothing.
                            if (!cal.after(Calendar.getInstance())) {
                                // -1 tells saveSexAndBirthday to leave sex alone, and the birthday
                                // is stored as milliseconds.
                                saveSexAndBirthday(-1, cal.getTimeInMillis() + "", true);
                                ((FontIcon) findViewById(R.id.birthday_text)).setText(getString(com.belrebex.base.R.string.birthday_format, timeStr.substring(0, 4), timeStr.substring(5, 7), timeStr.substring(8, 10)));
                            } else {
                                ToastUtils.showToast(MySelfDetailActivity.this, getString(com.belrebex.base.R.string.birthday_error));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, c, 1900, Calendar.getInstance().get(Calendar.YEAR) - 15);
                timePickerDialog.show();
                break;
            case R.id.name_layout:
                showModifyNameDialog();
                break;
        }

    }

    /**
     * Lets the user rename themselves; the dialog stays open until a valid name is confirmed.
     */
    private void showModifyNameDialog() {
        View view = View.inflate(this, com.belrebex.base.R.layout.dialog_create_dialog, null);
        final EditText nameInput = (EditText) view.findViewById(com.belrebex.base.R.id.create_group_name);
        // Input is capped at 10 characters.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        nameInput.setText(LoginDataManager.getInstance().getUserId());
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Every space is removed, not just the outer ones, so " a b " becomes "ab".
                String groupName = nameInput.getText().toString().trim().replaceAll(" ", "");
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.showToastResource(MySelfDetailActivity.this, com.belrebex.base.R.string.name_not_null);
                    return;
                } else if (!DensityUtils.isValidName(groupName)) {
                    showToast(getString(com.belrebex.base.R.string.name_not_good));
                    return;
                }
                // The dialog is dismissed only here, because setKeepOpenOnConfirm(true) below
                // keeps it open on the two invalid paths.
                dialog.dismiss();
                ManagerRegistry.getInstance().getContactManager().modifyName(groupName, new SafeCallback<Void>(MySelfDetailActivity.this) {
                    @Override
                    public void onDataSuccess(Void aVoid) {
                        // Posts EventHeadChange on the default bus, then reruns loadPersonDetail
                        // to rebuild the name row or tabs.
                        EventBus.getDefault().post(new EventHeadChange());
                        loadPersonDetail();
                    }
                });
            }
        });
        dialog.setKeepOpenOnConfirm(true);
        dialog.setTitle(getString(com.belrebex.base.R.string.modify_name));
        dialog.setCustomView(view);
        dialog.show();
    }

    /**
     * A sex of -1 skips the sex write, and a null or "0" birthday skips the birthday write. Each
     * remaining value is written to preferences synchronously. Only when isNeedNetAction is true
     * is it also sent to the server on the io scheduler, with nothing observing the result.
     */
    private void saveSexAndBirthday(int sex, String birthday, boolean isNeedNetAction) {
        if (sex != -1) {
            //save to local
            PrefsManager.getInstance().putIntSync("SEX2", sex);
            if (isNeedNetAction) {
                // save to network
                mCompositeSubscription.add(ManagerRegistry.getInstance().getPersonDetailManager().
                        setSex2(sex).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe());
            }
        }
        if (birthday != null && !birthday.equals("0")) {
            //save to local
            PrefsManager.getInstance().putStringSync("BIRTHDAY", birthday);
            if (isNeedNetAction) {
                //save to network
                mCompositeSubscription.add(ManagerRegistry.getInstance().getPersonDetailManager()
                        .setBirthday2(Long.valueOf(birthday)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe());
            }
        }
    }

    /**
     * Formats milliseconds with birthday_format and pads month and day to two digits, so month
     * index 2 and day 7 give "03" and "07".
     */
    private String formatBirthday(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        String month = "";
        String day = "";
        if (cal.get(Calendar.MONTH) + 1 < 10) {
            month = "0";
        }
        if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0";
        }
        return getString(com.belrebex.base.R.string.birthday_format, cal.get(Calendar.YEAR) + "", month + (cal.get(Calendar.MONTH) + 1), day + cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Shared by the face-layout click and by the upload in onActivityResult.
     */
    private AvatarHelper.AvatarCallback avatarListener = new AvatarHelper.AvatarCallback() {
        @Override
        public void onStart() {
            // When an avatar change starts, the image is reset to the user's org avatar with the
            // gray colour and app_pg placeholder.
            avatarImage.setOrgUserAvatar(getResources().getColor(R.color.c_gray2),
                    com.belrebex.base.R.drawable.app_pg, LoginDataManager.getInstance().getUid());
        }


        @Override
        public void onSuccess(Uri uri) {
            avatarImage.setImageURI(uri);
        }

        @Override
        public void onMessage(String msg) {
            // Progress messages are shown in the progress dialog, which onFinish hides again.
            showProgressDialog(msg);
        }

        @Override
        public void onFinish() {
            hideProgressDialog();
        }
    };

}
