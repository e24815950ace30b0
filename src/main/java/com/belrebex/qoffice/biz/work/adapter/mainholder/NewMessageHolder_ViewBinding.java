/*
 * Wires a NewMessageHolder to its item layout: the constructor finds ten views under source by id
 * and stores them in the holder's fields, and unbind lets them go again. ButterKnife's lookup
 * throws IllegalStateException, naming the field from the description string, if an id is missing
 * from source or the view is not of the requested class. A layout that lacks any of these ids
 * therefore fails when the binding is built, not when a field is first used. unbind may run only
 * once for each binding.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NewMessageHolder_ViewBinding implements Unbinder {
    private NewMessageHolder target;

    public NewMessageHolder_ViewBinding(NewMessageHolder target, View source) {
        this.target = target;

        target.mTvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message1, "field 'mTvMessage1'", TextView.class);
        target.mTvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'mTvTime1'", TextView.class);
        target.mTvMessage2 = Utils.findRequiredViewAsType(source, R.id.tv_message2, "field 'mTvMessage2'", TextView.class);
        target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'mTvTime2'", TextView.class);
        target.mLlSecondContainer = Utils.findRequiredViewAsType(source, R.id.ll_second_container, "field 'mLlSecondContainer'", LinearLayout.class);
        target.mLlMessageContainer = Utils.findRequiredViewAsType(source, R.id.ll_message_container, "field 'mLlMessageContainer'", LinearLayout.class);
        target.mLlEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'mLlEmptyContainer'", LinearLayout.class);
        target.mTvNewMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_new_message_count, "field 'mTvNewMessageCount'", TextView.class);
        target.mRoot = Utils.findRequiredView(source, R.id.rl_root, "field 'mRoot'");
        // ll_container comes from the base module's R, while the other ids come from the imported
        // app R, so a change to either id has to follow the module that declares it.
        target.mContainer = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.ll_container, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewMessageHolder target = this.target;
        // target is nulled before the fields, so a second unbind fails fast with this exception
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMessage1 = null;
        target.mTvTime1 = null;
        target.mTvMessage2 = null;
        target.mTvTime2 = null;
        target.mLlSecondContainer = null;
        target.mLlMessageContainer = null;
        target.mLlEmptyContainer = null;
        target.mTvNewMessageCount = null;
        target.mRoot = null;
        target.mContainer = null;
    }
}
