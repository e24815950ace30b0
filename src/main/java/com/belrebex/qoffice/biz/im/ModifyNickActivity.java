/*
 * Edits the current user's nickname in a group; the screen is started for a result with the group
 * id as a string extra. onCreate fills the field from the IM manager lookup for this group and
 * user. A text watcher shows the clear button only while there is text. save sends the text and
 * returns it under "nick" with RESULT_OK. Views are bound through ModifyNickActivity_ViewBinding,
 * and the layout comes from provideLayout.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

public class ModifyNickActivity extends SwipeBackActivity {

    /**
     * The caller gets the new nickname back in onActivityResult, keyed by requestCode.
     */
    public static void start(Activity activity, String groupId, int requestCode) {
        Intent intent = new Intent(activity, ModifyNickActivity.class);
        intent.putExtra("cid", groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.group_name_text)
    EditText mEditText;
    @BindView(com.belrebex.base.R.id.save)
    View mSaveView;
    @BindView(R.id.group_name_clear)
    View mClearView;

    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        groupId = getIntent().getStringExtra("cid");
        // An empty or missing id closes the screen before any lookup or listener setup.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows for any non-empty text, even one space, and hides once
                // the field is empty.
                if (charSequence.toString().length() > 0) {
                    mClearView.setVisibility(View.VISIBLE);
                } else {
                    mClearView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The lookup is keyed by the group id and the logged-in uid. An empty result leaves the
        // field blank.
        String nickName = ManagerRegistry.getInstance().getImManager().findGroupId(groupId, LoginDataManager.getInstance().getUid());
        if (!TextUtils.isEmpty(nickName)) {
            mEditText.setText(nickName);
            mEditText.setSelection(nickName.length());
        }
    }

    @Override
    public int provideLayout() {
        return R.layout.chat_nick;
    }

    @OnClick(com.belrebex.base.R.id.save)
    void save() {
        // Not trimmed, so leading or trailing spaces and an empty string are sent exactly as
        // typed.
        final String nickName = mEditText.getText().toString();
        // Only success is overridden, so on failure the screen stays open and no result is set.
        ManagerRegistry.getInstance().getImManager().updateGroupNotice(Long.valueOf(groupId), nickName, new SafeCallback<Void>(this) {
            @Override
            protected void onDataSuccess(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("nick", nickName);
                ModifyNickActivity.this.setResult(RESULT_OK, intent);
                ModifyNickActivity.this.finish();
            }
        });

    }


    @OnClick(R.id.group_name_clear)
    void clear() {
        mEditText.setText("");
    }
}
