/*
 * Settings screen whose one action clears the stored workbench data. Tapping rl_clear, which is
 * wired by the generated ButterKnife binding, shows a confirmation dialog. That dialog is given
 * clearCache as its callback, and clearCache calls WorkbenchListService.clearWorkBench through the
 * ioToMainTransformer. A result of 0 shows a success toast and posts an EventUpdateSchedule for
 * types 2, 3 and 5 on the default EventBus. Any other result, or an error, shows a failure toast.
 * The subscription is kept in a CompositeDisposable that onDestroy disposes.
 */
package com.belrebex.qoffice.biz.workbench;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventUpdateSchedule;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.workbench.meetinvite.WorkbenchListService;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.util.HashSet;

public class WorkbenchSettingActivity extends SwipeBackActivity {

    /**
     * Holds the clearWorkBench subscription so onDestroy can cancel it. A result arriving after
     * destruction would otherwise still run hideProgressDialog and show toasts.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public static void start(Context context) {
        Intent intent = new Intent(context, WorkbenchSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_setting);
        // Must run after setContentView so that rl_clear exists when the click listener is
        // attached.
        ButterKnife.bind(this);
        initBack();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so a pending clear stops before the activity is torn
        // down.
        DisposableUtils.disposeQuietly((io.reactivex.disposables.Disposable) disposables);
        super.onDestroy();
    }

    @OnClick(R.id.rl_clear)
    void clear() {
        // The dialog receives clearCache as its callback; the request itself is made only in
        // clearCache.
        CommonDialog commonDialog = new CommonDialog(this, this::clearCache);
        TextView textView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        textView.setText(getString(com.belrebex.base.R.string.wb_clear_tips));
        commonDialog.setCustomView(textView);
        commonDialog.show();
    }

    private void clearCache() {
        // Both the success and error paths below hide this dialog again.
        showProgressDialog();
        disposables.add(WorkbenchListService.getInstance().clearWorkBench()
        .compose(RxTransformers.ioToMainTransformer())
        .subscribe((Consumer<Integer>) integer -> {
            hideProgressDialog();
            // Only 0 counts as success; every other integer takes the failure branch.
            if (integer == 0) {
                ToastUtils.showToast(this, "清理成功");
                // These types go into the EventUpdateSchedule posted to subscribers.
                HashSet<Integer> types = new HashSet<>();
                types.add(2);
                types.add(3);
                types.add(5);
                EventBus.getDefault().post(new EventUpdateSchedule(types));
            } else {
                ToastUtils.showToast(this, "清理失败，请重试");
            }
        }, (Consumer<Throwable>) throwable -> {
            hideProgressDialog();
            ToastUtils.showToast(this, "清理失败，请重试");
        }));
    }
}
