/*
 * Settings screen where the user picks a close type and a list of members to inform. Both choices
 * persist in PrefsManager under "trailclosetype" and "trailinformmembers". Members appear as
 * tappable avatars in a flow layout, followed by an add button that opens a person picker with
 * request code 10013; its result replaces the list. Confirm first checks location permission, then
 * saves the members and returns their uids as the "shareUids" extra with RESULT_OK.
 */
package com.belrebex.qoffice.biz.trail.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.avatar.UserItemView;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TrailSettingActivity extends SwipeBackActivity {
    @BindView(R.id.fl_inform_list)
    FlowLayout mFlInformList;
    @BindView(R.id.txt_close_type)
    TextView mTxtCloseType;

    /**
     * Filled in onCreate from R.array.close_types; closeTypeIndex indexes straight into it, so a
     * saved index must stay below its length or showCloseType throws.
     */
    private String[] closeTypes;
    private int closeTypeIndex;

    /**
     * Working member list, never null: seeded from preferences, replaced by picker results, shrunk
     * by avatar taps, and written back only on confirm.
     */
    private ArrayList<UserVo> informMembers = new ArrayList<>();

    /**
     * The caller gets RESULT_OK with "shareUids" only after a confirmed, permission-granted exit.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, TrailSettingActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_setting);
        ButterKnife.bind(this);
        initBack();
        // Members must be loaded before the first refresh so the saved avatars appear on first
        // draw.
        loadInformMembers();
        refreshInformList();
        // The array must be loaded before showCloseType, which reads from it.
        closeTypes = getResources().getStringArray(R.array.close_types);
        // Starts from the saved "trailclosetype", or index 0 when nothing has been saved yet.
        closeTypeIndex = PrefsManager.getInstance().getInt("trailclosetype", 0);
        showCloseType(closeTypeIndex);
    }

    /**
     * Writes the preference on every call, so a picked type persists at once even if the screen is
     * left without confirming.
     */
    private void showCloseType(int type) {
        mTxtCloseType.setText(closeTypes[type]);
        PrefsManager.getInstance().putInt("trailclosetype", type);
    }

    @OnClick(R.id.ll_close_type)
    void choseType() {
        ListSelectDialog dialog = new ListSelectDialog(this, closeTypes);
        dialog.setItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            // The dialog row position is used directly as the index into closeTypes.
            closeTypeIndex = position;
            showCloseType(closeTypeIndex);
        });
        dialog.show();
    }

    @OnClick(R.id.tv_confirm)
    void onConfirm() {
        // All work happens only when permission is granted; on false nothing is saved and the
        // screen stays open.
        TrailLocationHelper.checkLocationPermission(this).subscribe(aBoolean -> {
            if (aBoolean) {
                Intent intent = new Intent();
                ArrayList<String> uids = new ArrayList<>();
                if (informMembers != null) {
                    for (UserVo vo : informMembers) {
                        // Each uid becomes its decimal string, e.g. uid 42 becomes "42".
                        uids.add(String.valueOf(vo.uid));
                    }
                }
                // Saved before finish so the next visit reloads exactly the confirmed members.
                PrefsManager.getInstance().putObject("trailinformmembers", informMembers);
                intent.putStringArrayListExtra("shareUids", uids);
                setResult(RESULT_OK, intent);
                finish();
                EventTracker.onEvent(AnalyticsEvents.TRAIL_SETTING_CONFIRM);
            }
        });
    }

    private void loadInformMembers() {
        // A TypeToken keeps the full List<UserVo> type, which erasure would drop, so the stored
        // JSON can be read back as that list type.
        Type type = new TypeToken<List<UserVo>>() {
        }.getType();
        List<UserVo> saved = (List<UserVo>) PrefsManager.getInstance().getObject("trailinformmembers", type);
        // A null or empty saved list leaves informMembers empty.
        if (!CollectionUtils.isEmpty(saved)) {
            informMembers.addAll(saved);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current members untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10013:
                List<UserVo> list = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                // Cleared before adding, so the picker result replaces the list; an empty result
                // removes every member.
                informMembers.clear();
                if (!CollectionUtils.isEmpty(list)) {
                    informMembers.addAll(list);
                }
                refreshInformList();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds all children from informMembers: one 55x80 dp avatar per member, then a 45x45 dp
     * add button, so the button always ends up last.
     */
    private void refreshInformList() {
        mFlInformList.removeAllViews();
        int padding = DensityUtils.dpToPx(this, 45);
        int width = DensityUtils.dpToPx(this, 55);
        int height = DensityUtils.dpToPx(this, 80);
        for (UserVo user : informMembers) {
            UserItemView userItemView = new UserItemView(this);
            userItemView.setUser(user.name, String.valueOf(user.uid));
            // A tap removes both the view and the member without a full rebuild; list removal
            // relies on UserVo equality.
            userItemView.setOnClickListener(v -> {
                mFlInformList.removeView(v);
                informMembers.remove(user);
            });
            mFlInformList.addView(userItemView, width, height);
        }
        FontIcon addItemView = (FontIcon) LayoutInflater.from(this).inflate(R.layout.add_item, mFlInformList, false);
        mFlInformList.addView(addItemView, padding, padding);
        addItemView.setOnClickListener(v -> {
            // An empty list opens SelectPersonActivity; otherwise SelectReceiverActivity is also
            // given the current members. Both use request code 10013, which onActivityResult
            // matches.
            if (CollectionUtils.isEmpty(informMembers)) {
                SelectPersonActivity.startCommonActivityForResult(this, 1, 500, 0, 49, 10013);
            } else {
                SelectReceiverActivity.startCommonActivityForResult(this, 1, 500, 0, 49, informMembers, 10013);
            }
        });
    }

}
