/*
 * Reporting screen for a chat: the user picks one of five preset reasons, may type extra text, and
 * submits. Tapping a reason clears the mark from all five rows, then puts a check drawable on the
 * tapped row and records its text. onSubmit sends the chat id and type from the launching intent,
 * together with that text and the typed content, through the IM manager. On success it shows a
 * toast and closes.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.uban.R;

public class ChatJungeActivity extends SwipeBackActivity {

    @BindView(R.id.junge1)
    TextView mJunge1;
    @BindView(R.id.junge2)
    TextView mJunge2;
    @BindView(R.id.junge3)
    TextView mJunge3;
    @BindView(R.id.junge4)
    TextView mJunge4;
    @BindView(R.id.junge5)
    TextView mJunge5;
    @BindView(R.id.junge_submit)
    View mSubmitView;

    @BindView(R.id.junge_content)
    EditText mEditText;

    /**
     * Text of the chosen reason. onCreate presets it to the first row's text, so a submit without
     * any tap still sends a reason.
     */
    private String selectedText;

    /**
     * type travels as the "type" extra to submitReport; onSubmit reads 0 when it is absent.
     */
    public static void start(Context context, String chatId, int type) {
        Intent i = new Intent(context, ChatJungeActivity.class);
        i.putExtra("cid", chatId);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_junge);
        ButterKnife.bind(this);
        initBack();

        selectedText = mJunge1.getText().toString();
    }

    /**
     * Clearing first keeps exactly one row marked, and the drawable goes into the right-hand slot
     * of the tapped row. The other four handlers follow the same steps for their own rows.
     */
    @OnClick(R.id.junge1)
    void onJunge1Click() {
        clearSelection();
        selectedText = mJunge1.getText().toString();
        mJunge1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.belrebex.base.R.drawable.xx_ic_xz), null);
    }

    @OnClick(R.id.junge2)
    void onJunge2Click() {
        clearSelection();
        selectedText = mJunge2.getText().toString();
        mJunge2.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.belrebex.base.R.drawable.xx_ic_xz), null);
    }

    @OnClick(R.id.junge3)
    void onJunge3Click() {
        clearSelection();
        selectedText = mJunge3.getText().toString();
        mJunge3.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.belrebex.base.R.drawable.xx_ic_xz), null);
    }

    @OnClick(R.id.junge4)
    void onJunge4Click() {
        clearSelection();
        selectedText = mJunge4.getText().toString();
        mJunge4.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.belrebex.base.R.drawable.xx_ic_xz), null);
    }

    @OnClick(R.id.junge5)
    void onJunge5Click() {
        clearSelection();
        selectedText = mJunge5.getText().toString();
        mJunge5.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(com.belrebex.base.R.drawable.xx_ic_xz), null);
    }

    @OnClick(R.id.junge_submit)
    void onSubmit() {
        String cid = getIntent().getStringExtra("cid");
        // Both extras are read at submit time from the launching intent, and the typed content may
        // be empty.
        int type = getIntent().getIntExtra("type", 0);
        ManagerRegistry.getInstance().getImManager().submitReport(cid, type, selectedText, mEditText.getText().toString(),
                new SafeCallback<Void>(this) {
            @Override
            public void onDataSuccess(Void data) {
                onSuccess(data);
            }

            // Only this success path shows the toast and closes the screen; no failure handling is
            // overridden here.
            public void onSuccess(Void v) {
                ToastUtils.showToast(ChatJungeActivity.this, ChatJungeActivity.this.getString(com.belrebex.base.R.string.junge_success));
                ChatJungeActivity.this.finish();
            }
        });
    }

    /**
     * Removes the compound drawables from all five rows, so a handler can then mark a single one.
     */
    private void clearSelection() {
        mJunge1.setCompoundDrawables(null, null, null, null);
        mJunge2.setCompoundDrawables(null, null, null, null);
        mJunge3.setCompoundDrawables(null, null, null, null);
        mJunge4.setCompoundDrawables(null, null, null, null);
        mJunge5.setCompoundDrawables(null, null, null, null);
    }
}
