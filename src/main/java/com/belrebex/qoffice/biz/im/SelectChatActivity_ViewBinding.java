/*
 * Binds the activity's two list views and bottom layout after the base class binds its own, and
 * clears them again in unbind.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SelectChatActivity_ViewBinding extends SearchBaseActivity_ViewBinding {

    private SelectChatActivity target;

    public SelectChatActivity_ViewBinding(SelectChatActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail here, at bind time, if a view is missing or has the wrong type.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        target.mSearchListView =
                Utils.findRequiredViewAsType(source,
                        R.id.search_listview,
                        "field 'mSearchListView'",
                        ListView.class);
        target.mBottomView =
                Utils.findRequiredView(source, com.belrebex.uban.R.id.select_bottom_layout, "field 'mBottomView'");
    }

    @Override
    public void unbind() {
        SelectChatActivity target = this.target;
        // Works only once: target is cleared next, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mListView = null;
        target.mSearchListView = null;
        target.mBottomView = null;

        // This class's fields are released before the base class unbinds its own.
        super.unbind();
    }
}
