/*
 * Opens the main screen from the given activity when handled; its availability check always
 * passes, so no precondition applies.
 */
package com.belrebex.core.common.action;

import android.app.Activity;

import com.belrebex.core.common.ActionListener;
import com.belrebex.qoffice.biz.main.MainActivity;

public class OpenMainAction extends BaseAction {

    public OpenMainAction(String s, ActionListener m){
        super(s, m);
    }

    @Override
    public void handle(Activity activity) {
        MainActivity.start(activity);
    }

    @Override
    boolean checkAvailable(Activity activity) {
        return true;
    }
}
