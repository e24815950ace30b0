/*
 * Base activity that subclasses shape by overriding provideLayout, createPresenter and getColor.
 * onCreate builds and attaches the presenter, inflates and binds the layout, and tints the status
 * bar. onResume reports the page to analytics, may open the gesture lock screen, and shows a
 * stored company notice. onStop records whether the app is still in the foreground for the next
 * lock check. The class also manages one shared loading dialog, toasts, the soft keyboard,
 * background tasks grouped under getIdentifier, and Releasable listeners. onDestroy cancels or
 * releases all of these.
 */
package com.belrebex.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.task.executor.TaskManager;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.model.EventEnterpriceNotice;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.LoadingDialog;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.NativeRouter;
import com.belrebex.router.RouterApis;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppBaseActivity<P extends BasePresenter> extends AppCompatActivity implements View.OnClickListener, BaseView {

    /**
     * Holds the subscriptions for this screen; onDestroy disposes it.
     */
    protected io.reactivex.disposables.CompositeDisposable mCompositeSubscription;

    protected View mBack;
    protected P mPresenter;
    /**
     * The one loading dialog for this activity. showProgressDialog creates it lazily, and
     * hideProgressDialog and onDestroy set it back to null.
     */
    private LoadingDialog mProgressDialog;

    private Unbinder mUnbinder;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }


    /**
     * Static, so every base activity shares this one flag. When it is true, onStop skips saving
     * the foreground state. Each onResume sets it back to false through handLockShow.
     */
    public static boolean notSave;

    /**
     * Returning -1 makes onCreate skip setContentView and view binding, so mUnbinder stays null.
     */
    public int provideLayout() {
        return -1;
    }

    /**
     * Returning 0 makes setColor fall back to R.color.title_background.
     */
    protected int getColor() {
        return 0;
    }

    /**
     * With the default null, onCreate skips attachView and onDestroy skips detachView.
     */
    public P createPresenter() {
        return null;
    }

    /**
     * Forwards a result only to fragments that implement OnActivityResultListener; any other
     * fragment is ignored.
     */
    protected void invokeOnActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (fragment instanceof OnActivityResultListener) {
            ((OnActivityResultListener) fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The layout must contain R.id.back. A click on it goes through onClick to onBackPressed,
     * which finishes the activity.
     */
    protected void initBack() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before the layout is inflated and bound, so createPresenter
        // must not rely on bound views.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        mCompositeSubscription = DisposableUtils.getOrCreateComposite(mCompositeSubscription);
        setColor();

        // provideLayout is called twice here, so it must return the same value both times.
        if(provideLayout() != -1) {
            setContentView(provideLayout());
            mUnbinder = ButterKnife.bind(this);
        }
    }



    public void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void fullScreenImmersive() {
        setColor();
    }

    public void setColor() {
        int color = getColor();
        if (color == 0) {
            color = this.getResources().getColor(R.color.title_background);
        }

        UiHelper.applyStatusBarStyle(this, color);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Logs the class name of the top activity in the first task that getRunningTasks(1) returns.
     */
    private void getClassName() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        String className = componentName.getClassName();
        AppLogger.info("getClassName", "@@@@ActivityName:" + className);
    }

    /**
     * These are compared with getClass().getName(). Splash and login skip the lock launch, the
     * company notice and the lock-state save.
     */
    private static final String sSplashActivityName = "com.belrebex.qoffice.biz.login.SplashActivity";
    private static final String sLoginActivityName = "com.belrebex.qoffice.biz.login.LoginActivity";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
        // This runs before the early return below, so LockActivity also passes through the lock
        // check; only splash and login return early inside it.
        handLockShow();
        boolean isSplash = this.getClass().getName().equals(sSplashActivityName);
        boolean isLogin = this.getClass().getName().equals(sLoginActivityName);
        boolean isLock = this.getClass().getName().equals("com.belrebex.qoffice.biz.setting.handlock.LockActivity");
        if (isSplash || isLogin || isLock) {
            return;
        }

        // The notice is read from the "company_notice_bean" preference and is shown again on every
        // qualifying resume for as long as that value is stored.
        EventEnterpriceNotice notice = PrefsManager.getInstance().getObject("company_notice_bean", EventEnterpriceNotice.class);
        if (notice != null) {
            UiHelper.showCompanyNotice(notice);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Sets the shared notSave flag. Since the next onResume of any base activity resets it, a true
     * value only suppresses the saves in onStop before that resume.
     */
    public void setLockUnanable(boolean flag) {
        notSave = flag;
    }

    private void handLockShow() {
        notSave = false;
        boolean isSplash = this.getClass().getName().equals(sSplashActivityName);
        boolean isLogin = this.getClass().getName().equals(sLoginActivityName);
        if (isSplash) {
            return;
        }
        if (isLogin) {
            return;
        }
        RouterApis.OrgInfoProvider orgInfoProvider = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class);
        // The lock screen opens only when a user is logged in, a gesture is set, and the stored
        // "isCurrentRunningForeground" is false. The flag is then refreshed so that later resumes
        // do not open it again. Example: onStop stored false, so the next resume starts
        // LockActivity; if isAppForeground now returns true, true is stored and other screens
        // pass.
        if (orgInfoProvider.isLogin()
                && PrefsManager.getInstance().getBoolean("HasGesture")
                && !PrefsManager.getInstance().getBoolean("isCurrentRunningForeground")) {
            NativeRouter.getInstance(this).startNativeActivity(this,
                    "com.belrebex.qoffice.biz.setting.handlock.LockActivity", String.format("fromWhere=%s", "loading"));

            boolean append = DensityUtils.isAppForeground(getApplicationContext());
            PrefsManager instance = PrefsManager.getInstance();
            instance.putBooleanSync("isCurrentRunningForeground", append);
        }
    }

    /**
     * Runs in onStop and stores what DensityUtils.isAppForeground returns. If that value is false,
     * the next resume of a non-splash, non-login screen opens the lock screen.
     */
    private void handLockSave() {
        if (notSave) {
            return;
        }
        boolean isSplash = this.getClass().getName().equals(sSplashActivityName);
        boolean isLogin = this.getClass().getName().equals(sLoginActivityName);
        if (isSplash) {
            return;
        }
        if (isLogin) {
            return;
        }
        RouterApis.OrgInfoProvider orgInfoProvider = ModuleApiRegistry.get(RouterApis.OrgInfoProvider.class);
        if (orgInfoProvider.isLogin()
                && PrefsManager.getInstance().getBoolean("HasGesture")) {

            boolean append = DensityUtils.isAppForeground(getApplicationContext());
            PrefsManager instance = PrefsManager.getInstance();
            instance.putBooleanSync("isCurrentRunningForeground", append);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This pairs with onPageStart and onResume in onResume, so each page's analytics session
        // closes when the page pauses.
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // The activity finishes directly without calling super, so the default back handling does
        // not run.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handLockSave();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: detach the presenter, unbind views, hide the keyboard while the window
        // still exists, dismiss the loading dialog, dispose subscriptions, cancel this group's
        // tasks, release listeners, and call super last.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if(mUnbinder != null) {
            mUnbinder.unbind();
        }

        hideKeyBoard();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing.
        mProgressDialog = null;
        DisposableUtils.disposeQuietly(mCompositeSubscription);
        // This cancels only tasks whose group is this activity's identifier, which is the default
        // group of submitTask. Tasks submitted with an explicit group keep running.
        TaskManager.instance.cancel(2, getIdentifier());
        notifyLifecycleListener();
        super.onDestroy();
    }

    // Clicks are throttled to one per 500 ms
    protected void setOnClickListener(final View view, final View.OnClickListener clickListener) {
        // Only the first click in each 500 ms window gets through. For example, taps at 0, 200 and
        // 600 ms fire at 0 and 600. With a null listener, clicks are still consumed but do
        // nothing.
        com.jakewharton.rxbinding2.view.RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
    }

    public void showSoftKeyBoard(Activity activity, final View foucsView) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // The InputMethodManager comes from the passed activity, and the view is asked to show the
        // keyboard before the soft input is toggled.
        imm.showSoftInput(foucsView, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void hideKeyBoard() {
        // With no focused view there is no window token to use, so nothing is hidden.
        View localView = getCurrentFocus();
        if (localView != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    public interface ProgressDialogCallback {
        void onCancelled2();
    }

    public void setProgressDialogCallBack(final ProgressDialogCallback callback) {
        // Call this only after showProgressDialog has created the dialog, because mProgressDialog
        // is used here without a null check. It replaces the cancel listener, dismisses the dialog
        // and then notifies the callback.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                callback.onCancelled2();
            }
        });
    }

    public void showProgressDialog() {
        // Every overload ends in the three-argument form. The defaults are an empty title, the
        // R.string.loading text and a cancelable dialog.
        showProgressDialog(getString(R.string.loading));
    }

    public void showProgressDialog(String loading) {
        showProgressDialog(loading, true);
    }

    public void showProgressDialog(boolean canCanceled) {
        showProgressDialog(getString(R.string.loading), canCanceled);
    }

    public void showProgressDialog(String loading, boolean canCanceled) {
        showProgressDialog("", loading, canCanceled);
    }

    /**
     * 显示进度对话框
     */
    public void showProgressDialog(String title, String loading, boolean canCanceled) {

        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }

        // The first call creates and shows the dialog. Later calls re-show the existing dialog if
        // it is hidden.
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.showProgressDialog(this, title, loading, true, canCanceled, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling only dismisses the dialog and does not clear the reference. A
                    // later show call therefore reuses this dialog.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
            return;
        }

        // A reused dialog keeps the title, text and cancelable setting it was created with, and
        // the new arguments are ignored. For example, after a cancel, showProgressDialog("Saving")
        // shows the old text again.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideProgressDialog() {
        // The dialog is dismissed and cleared only while it is showing. A dialog hidden by cancel
        // stays referenced.
        if (!isFinished() && mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }

    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish, while the window and focused view still
        // exist.
        hideKeyBoard();
    }

    public boolean isFinished() {
        // isDestroyed exists from API 17; on older versions this falls back to isFinishing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed();
        } else {
            return isFinishing();
        }
    }

    public void submitTask(String tag, Runnable runnable) {

        // The task is grouped under this activity's identifier, so onDestroy cancels it. No
        // executor is returned, so the caller cannot cancel it individually.
        BackgroundExecutor executor = BackgroundExecutor.create(runnable)
                .setTag(tag)
                .setGroup(getIdentifier())
                .setSerial(false);
        executor.execute();
    }


    public <Result> BackgroundExecutor<Result> submitTask(String tag,
                                                          TaskCallback<Result> callback) {
        return submitTask(tag, 0, callback);
    }

    public <Result> BackgroundExecutor<Result> submitTask(String tag,
                                                          int priority, TaskCallback<Result> callback) {
        // The executor is returned so the caller can keep it. The task shares this activity's
        // group and is cancelled in onDestroy.
        BackgroundExecutor<Result> executor = new BackgroundExecutor<Result>(
                callback, callback)
                .setTag(tag)
                .setPriority(priority)
                .setGroup(getIdentifier())
                .setSerial(false);
        executor.execute();
        return executor;
    }

    public <Result> BackgroundExecutor<Result> submitTask(String tag, String group,
                                                          TaskCallback<Result> callback) {
        return submitTask(tag, group, 0, callback);
    }

    public <Result> BackgroundExecutor<Result> submitTask(String tag, String group,
                                                          int priority, TaskCallback<Result> callback) {
        // A custom group is not cancelled by onDestroy; use cancelTaskByGroupName for it.
        BackgroundExecutor<Result> executor = new BackgroundExecutor<Result>(
                callback, callback)
                .setTag(tag)
                .setPriority(priority)
                .setGroup(group)
                .setSerial(false);
        executor.execute();
        return executor;

    }

    public void cancelTaskByGroupName(final String groupName) {
        TaskManager.instance.cancel(2, groupName);
    }

    public String getIdentifier() {
        // The class name is the identifier, so two live instances of the same activity share one
        // task group. Destroying either one cancels the tasks of both.
        return getComponentName().getClassName();
    }

    public void toast(String msg) {
        showToast(this, msg, Toast.LENGTH_SHORT);
    }

    public void toast(int resId) {
        showToast(this, getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        // This is static so it works with any Context. setText and setDuration repeat the values
        // already passed to makeText, and the toast is centered.
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setText(msg);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public void showToast(String msg) {
        // showError ends here, so presenter errors appear as centered short toasts.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The list keeps duplicates, so a listener registered twice is released twice.
     */
    private List<Releasable> mViewLifeCycleListeners = new ArrayList<Releasable>();

    public void registerViewLifecycleListener(Releasable listener) {
        mViewLifeCycleListeners.add(listener);
    }

    public void notifyLifecycleListener() {
        for (Releasable listener : mViewLifeCycleListeners) {
            listener.release();
        }
        // The list is cleared after every listener is released, so registrations made before
        // destroy never fire twice.
        mViewLifeCycleListeners.clear();
    }

}
