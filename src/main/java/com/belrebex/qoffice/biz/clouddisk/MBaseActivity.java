package com.belrebex.qoffice.biz.clouddisk;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;

/**
 * Base of the cloud disk screens and of list screens in other parts of the app: a swipe-back
 * AppBaseActivity, so its subclasses get the layout binding, progress dialog, keyboard, toast and
 * task helpers of AppBaseActivity.
 */
public class MBaseActivity extends SwipeBackActivity<BasePresenter> {
}
