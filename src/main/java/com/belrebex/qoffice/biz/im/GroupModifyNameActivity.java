/*
 * Lets the user rename a group chat. start passes the numeric chat id and the current name as
 * extras. onCreate prefills the text field and routes the clear and save buttons to onClick.
 * saveName sends the trimmed name through the IM manager and closes the screen only when the
 * update succeeds; a missing or zero id closes it at once.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.uban.R;

public class GroupModifyNameActivity extends SwipeBackActivity {

    /**
     * The extra keys "cid" (a long) and "name" are the ones onCreate reads back. A null name
     * leaves the field empty.
     */
    public static void start(Context context, long cid, String groupName) {
        Intent intent = new Intent(context, GroupModifyNameActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("name", groupName);
        context.startActivity(intent);
    }


    private EditText nameEdit;
    private View saveView;
    private View clearView;
    private ChatDataManager groupService;
    private long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);

        // 0 is the default when the extra is absent, so it also means "no group", and the activity
        // finishes before inflating any layout.
        groupId = getIntent().getLongExtra("cid", 0);
        if(groupId==0) {
            finish();
            return;
        }

        groupService = ManagerRegistry.getInstance().getImManager();
        setContentView(R.layout.group_modify_name);
        initBack();
        saveView = findViewById(R.id.group_name_save);
        saveView.setOnClickListener(this);
        clearView = findViewById(R.id.group_name_clear);
        clearView.setOnClickListener(this);
        nameEdit = (EditText)findViewById(R.id.group_name_text);
        String name = getIntent().getStringExtra("name");
        if(!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
            // Puts the cursor after the prefilled name. Any exception from setSelection is
            // swallowed, so a bad selection index cannot end onCreate early.
            try {
                nameEdit.setSelection(name.length());
            } catch (Throwable ignored){}
        }

    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base class can handle its own views; only the two ids
        // below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.group_name_clear:
                nameEdit.setText("");
                break;
            case R.id.group_name_save:
                saveName();
                break;
            default:
                break;
        }
    }


    private void saveName() {
        // Trimming means whitespace-only input such as "   " becomes empty, so it is rejected with
        // a toast and no request is sent.
        final String name = nameEdit.getText().toString().trim();
        if(TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.group_name_not_null));
            return;
        }
        // The progress dialog stays up until a callback hides it. On failure the screen stays open
        // with the typed text intact, so the user can retry.
        showProgressDialog();
        groupService.updateGroupTitle(groupId, name, new SafeCallback<Void>(this) {
            @Override
            public void onDataSuccess(Void aVoid) {
                hideProgressDialog();
                finish();
            }

            @Override
            public void onException(int status, String errMsg) {
                // The base callback's exception handling still runs before the dialog is hidden.
                super.onException(status, errMsg);
                hideProgressDialog();
            }
        });
    }
}
