/*
 * Edits the remark a user keeps on one contact within an organization, and returns the saved text
 * to the fragment that opened the screen. start passes uid, orgid and the current remark as
 * extras, and initData reads them back, fills the editor and watches its length. clickSave is
 * wired to the save view by the view binding. It sends the trimmed text through the person detail
 * manager. On success it returns the text under "remark" with RESULT_OK and finishes; on failure
 * it shows the mapped error message as a toast.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.happly.link.R;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableObserver;

public class PersonRemarkActivity extends SwipeBackActivity {


    @BindView(com.belrebex.uban.R.id.textnumbertips)
    TextView mTextLengthTips;
    @BindView(com.belrebex.base.R.id.save)
    TextView mSaveTv;
    @BindView(R.id.content)
    EditText mInputEt;
    private String mUid;
    private long mOrgId;
    private String mRemark;

    /**
     * The extra keys must match the ones initData reads. The result reaches the fragment's
     * onActivityResult with requestCode.
     */
    public static void start(Fragment fragment, int requestCode, long orgId, String uid, String remark) {
        Intent intent = new Intent(fragment.getActivity(), PersonRemarkActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("orgid", orgId);
        intent.putExtra("remark", remark);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_remark);

        ButterKnife.bind(this);
        initBack();
        initData();
    }

    private void initData() {
        // A missing orgid reads as 0, and missing uid or remark extras read as null.
        mOrgId = getIntent().getLongExtra("orgid", 0);
        mUid = getIntent().getStringExtra("uid");
        mRemark = getIntent().getStringExtra("remark");

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSaveTv.setEnabled(true);
                // The tip appears only from 230 characters on and shows 240 minus the length: 235
                // characters show "5", 240 show "0", and 229 show an empty tip.
                mTextLengthTips.setText(s != null && s.length() >= 230 ? (240 - s.length()) + "" : "");
            }
        });

        // A null remark becomes "", so setText shows an empty field and setSelection has a length
        // to use; the cursor is placed at the end of the text.
        if (mRemark == null) {
            mRemark = "";
        }
        mInputEt.setText(mRemark);
        // The watcher is added before setText, so filling in the initial text fires
        // afterTextChanged and enables save. Disabling it here afterwards means save becomes
        // enabled only after the user's first edit.
        mSaveTv.setEnabled(false);
        mInputEt.setSelection(mRemark.length());
        showSoftKeyBoard(this, mInputEt);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(com.belrebex.base.R.id.save)
    void clickSave() {
        // The input is trimmed. Blank input starts no request and gives the user no feedback.
        final String content = mInputEt.getText().toString().trim();
        if (!StringUtils.isNullOrBlank(content)) {
            // The subscription is added to mCompositeSubscription, which this class inherits and
            // does not declare.
            mCompositeSubscription.add(ManagerRegistry.getInstance().getPersonDetailManager()
                    .setOrgContactDesc2(mOrgId,
                            mUid,
                            content).subscribeWith(new DisposableObserver<Object>() {
                        @Override
                        public void onNext(Object aBoolean) {
                            // Any value emitted by the request counts as success. The trimmed
                            // text, not the raw input, is handed back.
                            Intent intent = new Intent();
                            intent.putExtra("remark", content);
                            // -1 is Activity.RESULT_OK.
                            setResult(-1, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // ErrorMapper turns the throwable into a code and a message; only the
                            // message is shown.
                            ErrorMapper.handleError(throwable, (errorCode, message) ->
                                    ToastUtils.showToast( (PersonRemarkActivity.this), message));
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));

        }
    }
}
