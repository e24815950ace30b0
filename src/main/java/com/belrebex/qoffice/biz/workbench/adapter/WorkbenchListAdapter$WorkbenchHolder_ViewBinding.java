/*
 * Looks up ten child views of a workbench row inside the source view and stores each one, cast to
 * its expected type, in the matching WorkbenchHolder field. unbind nulls the same fields again.
 * findRequiredViewAsType fails when an id is absent, so the row layout must contain every id
 * listed here. Binding is one-shot: unbind clears the target reference before the fields, so a
 * repeated call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class WorkbenchListAdapter$WorkbenchHolder_ViewBinding implements Unbinder {
    private WorkbenchListAdapter.WorkbenchHolder target;

    public WorkbenchListAdapter$WorkbenchHolder_ViewBinding(WorkbenchListAdapter.WorkbenchHolder target, View source) {
        this.target = target;

        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
        target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
        target.txtHasVoice = Utils.findRequiredViewAsType(source, R.id.txt_has_voice, "field 'txtHasVoice'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtSender = Utils.findRequiredViewAsType(source, R.id.txt_sender, "field 'txtSender'", TextView.class);
        // This field is cast to FontIcon rather than TextView, so the view under this id in the
        // layout must be of that type or the typed lookup fails.
        target.txtSenderPerson = Utils.findRequiredViewAsType(source, R.id.txt_sender_person, "field 'txtSenderPerson'", FontIcon.class);
        target.txtFromType = Utils.findRequiredViewAsType(source, R.id.txt_from_type, "field 'txtFromType'", TextView.class);
        target.txtStates = Utils.findRequiredViewAsType(source, R.id.txt_states, "field 'txtStates'", TextView.class);
        // The field name txtConflict maps to the id tv_conflict, unlike the txt_ prefix used by
        // every other id here.
        target.txtConflict = Utils.findRequiredViewAsType(source, R.id.tv_conflict, "field 'txtConflict'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkbenchListAdapter.WorkbenchHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.txtStartTime = null;
        target.txtEndTime = null;
        target.txtHasVoice = null;
        target.txtTitle = null;
        target.txtSender = null;
        target.txtSenderPerson = null;
        target.txtFromType = null;
        target.txtStates = null;
        target.txtConflict = null;
    }
}
