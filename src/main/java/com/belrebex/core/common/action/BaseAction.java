/*
 * Base for actions run against an activity: it keeps the content string and listener for
 * subclasses and routes ActivityHandler's check to the package-private checkAvailable that each
 * subclass implements.
 */
package com.belrebex.core.common.action;

import android.app.Activity;

import com.belrebex.core.common.ActivityHandler;
import com.belrebex.core.common.ActionListener;

public abstract class BaseAction implements ActivityHandler {

    protected  String content;
    protected ActionListener callback;

    public BaseAction(String s, ActionListener m){
        this.content = s;
        this.callback = m;
    }

    @Override
    public boolean check(Activity activity) {
       return checkAvailable(activity);
    }

    abstract boolean checkAvailable(Activity activity);
}
