/*
 * Adds nothing to SwipeBackActivity; subclasses inherit its swipe-back behaviour as is.
 */
package com.belrebex.qoffice.biz;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;

public class YbCameraBaseActivity extends SwipeBackActivity {
}
