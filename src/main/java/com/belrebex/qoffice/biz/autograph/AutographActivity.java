/*
 * A full-screen signature pad, opened for a result through start(). The first stroke hides the
 * hint image and enables Complete. Clear wipes the pad, shows the hint again and disables
 * Complete. Complete saves the drawn bitmap through the file manager. The returned URL goes back
 * to the caller as a HashMap under the extra "autographResult" with key "url", and the activity
 * then finishes; on failure the error is shown in a toast and the activity stays open.
 */
package com.belrebex.qoffice.biz.autograph;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.graffitiview.AutographListener;
import com.belrebex.core.widget.graffitiview.AutographView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.uban.R;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class AutographActivity extends AppBaseActivity implements AutographListener {

    @BindView(R.id.av_sign)
    AutographView mAvSign;
    @BindView(R.id.iv_autograph)
    ImageView mIvAutograph;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;



    public static void start(final Activity context, final int requestCode) {
        Intent intent = new Intent(context, AutographActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setFullScreen runs before super.onCreate. The listener is attached after it, once the
        // bound views exist.
        setFullScreen();
        super.onCreate(savedInstanceState);
        mAvSign.setAutographListener(this);
    }

    @Override
    public void onStrokeStart() {
        //笔划开始
        mIvAutograph.setVisibility(View.GONE);
        // Complete only becomes usable after a stroke, so an empty bitmap is not uploaded unless
        // the pad starts with it enabled.
        mTvComplete.setEnabled(true);
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_clear, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
                finish();
                break;
            case R.id.tv_clear://重写
                mAvSign.clearAutograph();
                mIvAutograph.setVisibility(View.VISIBLE);
                mTvComplete.setEnabled(false);
                break;
            case R.id.tv_complete://完成
                uploadAutograph();
                break;
        }
    }

    public void uploadAutograph() {
        showProgressDialog();
        // The subscription is added to mCompositeSubscription, so its disposal follows the base
        // activity's lifecycle.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getFileManager()
                .saveBitmap(mAvSign.getBitmap(), false)
                .subscribe((Consumer<String>) url -> {
                    hideProgressDialog();
                    Log.d("tag" , "@@@@ upload success url : "+url) ;
                    Intent intent = new Intent();
                    Map<String, String> urlMap = new HashMap<>();
                    urlMap.put("url", url);
                    // The map is cast to HashMap because putExtra needs a Serializable value;
                    // HashMap is Serializable and the Map interface is not. The caller must read
                    // the extra back with the same key names.
                    intent.putExtra("autographResult", (HashMap) urlMap);
                    setResult(RESULT_OK, intent);
                    finish();
                }, (Consumer<Throwable>) throwable -> {
                    hideProgressDialog();
                    // The dialog is hidden and the error message is shown in a toast; setResult is
                    // not called, so the user can try again.
                    ErrorMapper.handleError(throwable, (errorCode, message) -> ToastUtils.showToast(this, message));
                }));
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_autographa;
    }
}
