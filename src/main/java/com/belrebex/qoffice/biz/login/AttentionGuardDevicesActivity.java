/*
 * Shows the device-guard prompt during login. It takes a phone number, a password and a checked
 * flag from its Intent. On submit it asks the login service for a check code for that phone, and
 * on success opens GuardDevicesCheckCodeActivity with the same three values. When a child started
 * with request code 111 returns RESULT_OK, this screen also returns RESULT_OK to its own caller
 * and closes, so success travels back up the chain.
 */
package com.belrebex.qoffice.biz.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginService;
import com.belrebex.uban.R;

public class AttentionGuardDevicesActivity extends SwipeBackActivity implements View.OnClickListener{

    private TextView closeView;
    private Button submitButton;
    private String phoneNumber;
    private String password;
    private boolean checked;
    private LoginService guardService;
    /**
     * Key for the checked flag. The phone and password extras use literal keys, and start and
     * onCreate must use the same strings.
     */
    private static String checkedExtraKey = "isChecked";

    public static void start(Activity activity,String phone,String password,boolean isChecked){
        Intent intent = new Intent(activity,AttentionGuardDevicesActivity.class);
        intent.putExtra("phoneNumToGetCode", phone);
        intent.putExtra("passWdToGetCode", password);
        intent.putExtra(checkedExtraKey,isChecked);
        // The caller gets this activity's result under request code 111 in its own
        // onActivityResult.
        activity.startActivityForResult(intent,111);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_commonly_devices);

        phoneNumber =getIntent().getStringExtra("phoneNumToGetCode");
        password =getIntent().getStringExtra("passWdToGetCode");
        // Defaults to false when the extra is missing.
        checked =getIntent().getBooleanExtra(checkedExtraKey,false);

        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK is ignored, and the screen stays open so the user
        // can retry or close it.
        if(resultCode== RESULT_OK){
            switch (requestCode){
                case 111:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_on_top:
                finish();
                break;
            case R.id.ib_submit:
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Requests a check code for the phone number, passing 0 as the second
                    // argument. The next screen opens only from onDataSuccess. On failure,
                    // SafeCallback's default exception handling runs and the user stays on this
                    // screen.
                    guardService.getCheckCode(phoneNumber, 0, new SafeCallback(this) {

                        @Override
                        public void onDataSuccess(Object obj) {
                            String uuid = (String) obj;
                            openCheckCode(uuid);
                        }

                        @Override
                        public void onException(int errorCode, String errorMsg) {
                            super.onException(errorCode, errorMsg);
                        }

                        public void openCheckCode(String uuid) {
                            GuardDevicesCheckCodeActivity.start(AttentionGuardDevicesActivity.this, phoneNumber, password, checked);
                        }
                    });
                } else {
                    showToast(getString(R.string.no_network));
                }
                break;

        }
    }

    public void initViews(){
        // guardService is assigned here. onCreate calls initViews before the click listeners are
        // attached, so onClick can always use the service.
        guardService = ManagerRegistry.getInstance().getLoginManager();

        closeView = (TextView)findViewById(R.id.close_on_top);
        closeView.setOnClickListener(this);

        submitButton = (Button)findViewById(R.id.ib_submit);
        submitButton.setOnClickListener(this);
    }
}
