/*
 * Lets the user edit and send a friend verification message to one target. A caller starts it
 * through startForResult with the target uid, mobile, source and group name; onCreate reads these
 * and prefills the message, and the send button calls sendFriendRequest. On success it returns
 * RESULT_OK with the uid and closes; on failure it only hides the progress dialog and stays open.
 */
package com.belrebex.qoffice.biz.friends;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

public class VerificationActivity extends MBaseActivity {
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(com.belrebex.base.R.id.img_delete)
    View imgDelete;
    @BindView(R.id.msg_et)
    EditText msgEt;
    private String content;
    private String targetUid;
    private String mobile;
    private String tribName;
    private FriendSource sourceEnum;
    private FriendDataManager friendService;
    private String myName;

    /**
     * Both overloads put the same four extras and use request code 10000, which NewFriendsActivity
     * checks in onActivityResult; the fragment overload delivers the result to that fragment.
     */
    public static void startForResult(Activity activity, String targetUid, String mobile, FriendSource sourceEnum,
                                      String tribName) {
        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra("uid", targetUid);
        intent.putExtra("mobile", mobile);
        intent.putExtra("sourceEnum", sourceEnum);
        intent.putExtra("tribName", tribName);
        activity.startActivityForResult(intent, 10000);
    }

    public static void startForResult(Fragment fragment, String targetUid, String mobile, FriendSource sourceEnum,
                                      String tribName) {
        Intent intent = new Intent(fragment.getActivity(), VerificationActivity.class);
        intent.putExtra("uid", targetUid);
        intent.putExtra("mobile", mobile);
        intent.putExtra("sourceEnum", sourceEnum);
        intent.putExtra("tribName", tribName);
        fragment.startActivityForResult(intent, 10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_friends_verification);
        ButterKnife.bind(this);
        targetUid = getIntent().getStringExtra("uid");
        mobile = getIntent().getStringExtra("mobile");
        // sourceEnum is read back as a Serializable, matching the FriendSource value passed to
        // putExtra.
        sourceEnum = (FriendSource) getIntent().getSerializableExtra("sourceEnum");
        tribName = getIntent().getStringExtra("tribName");
        content = getIntent().getStringExtra("content");
        // myName is filled from getUserId, so the prefilled text carries the user id.
        myName = LoginDataManager.getInstance().getUserId();
        String text = "";
        // SOURCE_TRIB uses the group template with tribName and myName; every other source,
        // including null, uses the plain template.
        if (sourceEnum == FriendSource.SOURCE_TRIB) {
            text = getString(com.belrebex.base.R.string.friend_verification_my_name_for_group, tribName, myName);
        } else {
            text = getString(com.belrebex.base.R.string.friend_verification_my_name, myName);
        }

        msgEt.setText(text);
        // Places the cursor at the end of the prefilled text.
        msgEt.setSelection(msgEt.getText().toString().length());
        msgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//输入文字后的状态
                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    imgDelete.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        friendService = ManagerRegistry.getInstance().getFriendsManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back, com.belrebex.base.R.id.img_delete, R.id.send_tv, R.id.msg_et})
    @Override
    public void onClick(View view) {
        // Clicks on msg_et are bound but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send_tv:
                try {
                    sendRequest(targetUid, mobile, sourceEnum, tribName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case com.belrebex.base.R.id.img_delete:
                msgEt.setText("");
                break;
        }
    }

    private void sendRequest(final String uid, String mobile, FriendSource sourceEnum, String tribName) throws
            Exception {
        // An empty message is replaced with the default friend_verification_normal text, so the
        // request is never sent with empty content; this also overwrites any "content" extra read
        // in onCreate.
        content = msgEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            content = getString(com.belrebex.base.R.string.friend_verification_normal);
        }

        showProgressDialog();
        friendService.sendFriendRequest(uid, mobile, sourceEnum, tribName, content, new SafeCallback<Void>(this) {
            @Override
            public void onDataSuccess(Void aVoid) {
                onSent(aVoid);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                hideProgressDialog();
            }

            public void onSent(Void v) {
                hideProgressDialog();
                toast(com.belrebex.base.R.string.add_friend_req_send);
                Intent intent = new Intent();
                intent.putExtra("uid", uid);
                // The returned intent carries the target uid under "uid".
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
