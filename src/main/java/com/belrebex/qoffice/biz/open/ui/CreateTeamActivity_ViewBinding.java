/*
 * Connects CreateTeamActivity's view fields to views in its layout by id, and routes taps on the
 * area and industry rows to onItemClick. The two row views are kept in fields so that unbind can
 * detach their listeners. unbind then drops every reference and may run only once.
 */
package com.belrebex.qoffice.biz.open.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
    private CreateTeamActivity target;

    private View areaView;
    private View industryView;

    public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing id or a view of another class fails at
        // bind time instead of leaving a null field.
        target.mEdtTeamName = Utils.findRequiredViewAsType(source, R.id.edt_team_name, "field 'mEdtTeamName'", EditText.class);
        target.mTxtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'mTxtArea'", TextView.class);
        target.mTxtIndustry = Utils.findRequiredViewAsType(source, R.id.txt_industry, "field 'mTxtIndustry'", TextView.class);
        target.mSelectMemberView = Utils.findRequiredViewAsType(source, R.id.smv_member, "field 'mSelectMemberView'", SelectMemberView.class);
        target.mBtnCreateTeam = Utils.findRequiredViewAsType(source, R.id.btn_create_team, "field 'mBtnCreateTeam'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_select_area, "method 'onItemClick'");
        areaView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens only one
        // picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_select_industry, "method 'onItemClick'");
        industryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateTeamActivity target = this.target;
        // Calling unbind twice throws, because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtTeamName = null;
        target.mTxtArea = null;
        target.mTxtIndustry = null;
        target.mSelectMemberView = null;
        target.mBtnCreateTeam = null;

        // Removing the listeners stops the row views from holding the activity after unbind.
        areaView.setOnClickListener(null);
        areaView = null;
        industryView.setOnClickListener(null);
        industryView = null;
    }
}
