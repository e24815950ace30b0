package com.belrebex.qoffice.biz.clouddisk;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;

/**
 * Base of the cloud disk screens and of list screens in other parts of the app: a swipe-back
 * AppBaseActivity, so its subclasses get the layout binding, progress dialog, keyboard, toast and
 * task helpers of AppBaseActivity. A subclass with EventBus handlers (onEvent...) receives events
 * from its start until it is destroyed.
 */
public class MBaseActivity extends SwipeBackActivity<BasePresenter> {

    @Override
    protected void onStart() {
        super.onStart();
        MBaseFragment.registerEvents(this);
    }

    @Override
    protected void onDestroy() {
        MBaseFragment.unregisterEvents(this);
        super.onDestroy();
    }
}
