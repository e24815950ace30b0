/*
 * Lets an admin bar one contact from the work circle until a chosen deadline, with an optional
 * reason. start passes the contact as a Parcelable extra. onCreate shows the contact's name and
 * avatar and sets a default deadline, which the deadline picker can replace with a later time.
 * onConfirm packs uid, name, deadline and reason into a WQGagUserInfo for GagPresenter, and the
 * onGagged callback then opens ForbidMainActivity.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;
import com.belrebex.qoffice.biz.circle.presenter.GagView;
import com.belrebex.qoffice.biz.circle.presenter.GagPresenter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

public class AddForbidUserActivity extends AppBaseActivity implements GagView {

    @BindView(com.belrebex.base.R.id.img_avatar)
    AvatarImageView mImgAvatar;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    private TimePickerDialog deadlinePicker;
    /**
     * Deadline in epoch milliseconds. It is -1 only until onCreate sets the default, and
     * afterwards changes only when the picker's choice is accepted.
     */
    private long deadlineMillis = -1;
    private UserVo user;

    public static void start(Context context, UserVo user) {
        Intent intent = new Intent(context, AddForbidUserActivity.class);
        // The cast selects the Parcelable overload of putExtra, so UserVo must implement
        // Parcelable; onCreate reads it back under the same "user" key.
        intent.putExtra("user", (Parcelable) user);
        context.startActivity(intent);
    }

    @Override
    public GagPresenter createPresenter() {
        return new GagPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_forbid);
        ButterKnife.bind(this);
        initBack();
        // No null check follows, so the activity must be launched through start or otherwise carry
        // a "user" extra.
        user = getIntent().getParcelableExtra("user");
        mImgAvatar.setCurrentOrgNameAvatar(user.name, String.valueOf(user.uid));
        mTvName.setText(user.name);
        deadlinePicker = new TimePickerDialog(this, date -> {
            long time = DateUtils.parseToMillis(date);
            // A rejected time keeps the previous deadlineMillis and label; only an accepted choice
            // overwrites both.
            if (DateFormatter.isBeforeLoginTime(time)) {
                ToastUtils.showToast(AddForbidUserActivity.this, getString(R.string.select_forbid_time_hint));
                return;
            }
            deadlineMillis = time;
            mTvDeadline.setText(date);
        });
        // default deadline: 30 days from now
        deadlineMillis = System.currentTimeMillis() + 2592000000L;
        mTvDeadline.setText(DateUtils.formatDateTime(deadlineMillis));
    }

    @OnClick(R.id.ll_deadline_time)
    public void onClickTime() {
        deadlinePicker.show();
        // The picker opens on the current deadline, which is either the 30-day default or the last
        // accepted choice.
        deadlinePicker.setTime(deadlineMillis);
    }

    @OnClick(R.id.right_tv)
    public void onConfirm() {
        // A reason over 100 characters is refused and nothing is sent; an empty reason is allowed.
        if (mEtDesc.getText().length() > 100) {
            ToastUtils.showToast(this, getString(R.string.forbid_desc_hint));
            return;
        }
        WQGagUserInfo userInfo = new WQGagUserInfo();
        userInfo.setUid(String.valueOf(user.uid));
        userInfo.setName(user.name);
        userInfo.setEndTime(deadlineMillis);
        userInfo.setDesc(mEtDesc.getText().toString());
        ((GagPresenter) getPresenter()).gagUser(userInfo);
    }

    @Override
    public void showGagUsers(List<WQGagUserInfo> gagUsers) {

    }

    @Override
    public void onGagged(WQGagUserInfo userInfo) {
        // After a successful gag the list screen is opened, but this activity is not finished
        // here.
        ForbidMainActivity.start(this);
    }

    @Override
    public void onUngagged(WQGagUserInfo gagUser) {

    }
}
