/*
 * Base fragment that ties a layout, a ButterKnife binding and an optional presenter to the Android
 * lifecycle, and implements LoadingView with one reusable loading dialog. onCreate prepares the
 * shared CompositeDisposable, onCreateView inflates provideLayout() and swaps in a fresh presenter
 * from createPresenter(), and onDestroy releases the disposables, the binding, the presenter and
 * the dialog in that order. onResume and onPause report page start and end to Umeng analytics
 * under the concrete class name. Subclasses enable layout and presenter by overriding
 * provideLayout and createPresenter, whose defaults (-1 and null) turn both off.
 */
package com.belrebex.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements LoadingView {
    private Unbinder mUnbinder;
    protected P mPresenter;

    protected void hideKeyBoard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected CompositeDisposable mCompositeSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned here so the composite exists before any view or presenter work starts;
        // onDestroy disposes it.
        mCompositeSubscription = DisposableUtils.getOrCreateComposite(mCompositeSubscription);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // -1 means no layout: nothing is inflated or bound, mUnbinder stays null, and the
        // superclass view is returned below.
        if (provideLayout() != -1) {
            view = inflater.inflate(provideLayout(), container, false);
            mUnbinder = ButterKnife.bind(this, view);
        }
        // onCreateView can run again for the same fragment instance, so a presenter from a
        // previous view is detached, releasing its disposables, before a new one is created and
        // attached to this fragment.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        if (view != null) {
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause; both use the concrete subclass name, so each screen is
        // tracked under its own key.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown happens here rather than in onDestroyView, so the binding and presenter outlive
        // a destroyed view until the fragment itself is destroyed.
        DisposableUtils.disposeQuietly(mCompositeSubscription);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when not showing, so a later show call builds a new dialog instead of
        // reusing this one.
        mProgressDialog = null;
    }

    /**
     * The overloads fill defaults one step at a time: the loading string resource as message,
     * cancelable true, then an empty title; each returns early when the fragment has no activity
     * or is detached.
     */
    protected void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (isDetached()) return;
        showProgressDialog(getString(R.string.loading));
    }

    protected void showProgressDialog(String message) {
        if (getActivity() == null) {
            return;
        }
        if (isDetached()) return;
        showProgressDialog(message, true);
    }

    protected void showProgressDialog(String message, boolean canCancel) {
        if (getActivity() == null) {
            return;
        }
        if (isDetached()) return;
        showProgressDialog("", message, canCancel);
    }

    private LoadingDialog mProgressDialog;

    protected void showProgressDialog(String title, String message, boolean canCancel) {
        if(getActivity() == null){
            return;
        }
        if(isDetached()) return;
        // One dialog per fragment: the first call creates it with the given title, message and
        // cancel flag, and later calls only re-show it, so new text or flags are ignored until
        // hideProgressDialog clears the field.
        if (mProgressDialog == null) {
            mProgressDialog = LoadingDialog.showProgressDialog(getActivity(), title, message, true,
                    canCancel, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface arg0) {
                            // Cancelling only dismisses; the field keeps the dialog, so the next
                            // show call reuses it.
                            mProgressDialog.dismiss();
                        }
                    });
        } else {
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }
    protected void hideProgressDialog() {
        if(getActivity() == null) {
            return;
        }
        if(isDetached()) return;
        // The field is nulled only when the dialog was showing; a hidden dialog stays cached and
        // is reused.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    public void showToast(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (getActivity() == null) return;
        if (isDetached()) return;
        // Short toast centred on screen; empty or null text and a missing or detached host are
        // ignored above.
        Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public boolean onBackPressed() {
        return false;
    }

    public int provideLayout() {
        return -1;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // Returns the host activity's inflater, so this requires an attached activity.
        return getActivity().getLayoutInflater();
    }

    // ignores repeated clicks within 500 ms
    protected void setOnClickListener(View view, View.OnClickListener listener) {
        com.jakewharton.rxbinding2.view.RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o ->  {
                // A null listener is accepted; throttled clicks then do nothing.
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        );
    }

    @Override
    public void showLoading() {
        // The LoadingView hooks map onto the default-message progress dialog and its dismissal, so
        // presenters never handle the dialog directly.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        // Errors go through ToastUtils rather than showToast and are dropped once the host
        // activity is finishing or the context is gone.
        if (!getActivity().isFinishing() && getContext() != null) {
            ToastUtils.showToast(getContext(), msg);
        }
    }

    /**
     * Default means no presenter: onCreateView leaves mPresenter null and every lifecycle hook
     * skips it.
     */
    public P createPresenter() {
        return null;
    }
}
