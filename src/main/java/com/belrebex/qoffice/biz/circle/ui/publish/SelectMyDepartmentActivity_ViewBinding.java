/*
 * Connects SelectMyDepartmentActivity's back icon, title and list fields to views under a root
 * view, with the title id taken from com.happly.link.R as in the field annotation. unbind sets the
 * three fields to null, drops the target and throws on a second call.
 */
package com.belrebex.qoffice.biz.circle.ui.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectMyDepartmentActivity_ViewBinding implements Unbinder {
    private SelectMyDepartmentActivity target;

    public SelectMyDepartmentActivity_ViewBinding(SelectMyDepartmentActivity target, View source) {
        this.target = target;

        target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
        target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectMyDepartmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backFi = null;
        target.titleTv = null;
        target.recyclerView = null;

    }
}
