package com.belrebex.core;

/**
 * Base of fragments that set up their own views and need no presenter: the BaseFragment
 * services (progress dialog, toasts, keyboard, subscriptions) plus short toasts.
 */
public class MBaseFragment extends BaseFragment<BasePresenter> {

    public void toast(String msg) {
        showToast(msg);
    }

    public void toast(int resId) {
        showToast(getString(resId));
    }
}
