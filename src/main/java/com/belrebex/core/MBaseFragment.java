package com.belrebex.core;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

/**
 * Base of fragments that set up their own views and need no presenter: the BaseFragment
 * services (progress dialog, toasts, keyboard, subscriptions) plus short toasts. A subclass with
 * EventBus handlers (onEvent...) receives events from its start until it is destroyed.
 */
public class MBaseFragment extends BaseFragment<BasePresenter> {

    public void toast(String msg) {
        showToast(msg);
    }

    public void toast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEvents(this);
    }

    @Override
    public void onDestroy() {
        unregisterEvents(this);
        super.onDestroy();
    }

    /** Registers a screen that has EventBus handlers and registered itself not yet. */
    public static void registerEvents(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.getName().startsWith("onEvent")) {
                EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }

    public static void unregisterEvents(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
