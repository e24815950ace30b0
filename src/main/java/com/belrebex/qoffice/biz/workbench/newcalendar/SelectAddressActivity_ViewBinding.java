/*
 * Connects the @BindView fields of SelectAddressActivity to views in its layout for ButterKnife.
 * The constructor finds each view by id under source and stores it in the field of the same name.
 * Utils.findRequiredViewAsType checks the type and fails with the field name when the view is
 * absent or of another type. unbind releases the activity and every bound field so the views can
 * be collected once the activity is done.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectAddressActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind, and null afterwards.
     */
    private SelectAddressActivity target;

    /**
     * Every lookup here is required, so a single missing id makes binding fail at construction.
     */
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
        this.target = target;

        target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
        // The title view comes from the com.happly.link resource set and the search layout from
        // com.belrebex.base, matching the ids the activity's annotations use.
        target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.noAddressCheckFi = Utils.findRequiredViewAsType(source, R.id.no_address_check_fi, "field 'noAddressCheckFi'", FontIcon.class);
        target.noAddressLayout = Utils.findRequiredViewAsType(source, R.id.no_address_layout, "field 'noAddressLayout'", RelativeLayout.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        target.selectAddress1Tv = Utils.findRequiredViewAsType(source, R.id.select_address_1_tv, "field 'selectAddress1Tv'", TextView.class);
        target.selectDesc1Tv = Utils.findRequiredViewAsType(source, R.id.select_desc_1_tv, "field 'selectDesc1Tv'", TextView.class);
        target.selectAddress1CheckFi = Utils.findRequiredViewAsType(source, R.id.select_address_1_check_fi, "field 'selectAddress1CheckFi'", FontIcon.class);
        target.selectAddress1Layout = Utils.findRequiredViewAsType(source, R.id.select_address_1_layout, "field 'selectAddress1Layout'", LinearLayout.class);
        target.selectAddress2Tv = Utils.findRequiredViewAsType(source, R.id.select_address_2_tv, "field 'selectAddress2Tv'", TextView.class);
        target.selectAddress2CheckFi = Utils.findRequiredViewAsType(source, R.id.select_address_2_check_fi, "field 'selectAddress2CheckFi'", FontIcon.class);
        target.selectAddress2Layout = Utils.findRequiredViewAsType(source, R.id.select_address_2_layout, "field 'selectAddress2Layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectAddressActivity target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so any later access
        // from the activity sees null.
        target.backFi = null;
        target.titleTv = null;
        target.searchLayout = null;
        target.noAddressCheckFi = null;
        target.noAddressLayout = null;
        target.addressTv = null;
        target.descTv = null;
        target.addressLayout = null;
        target.selectAddress1Tv = null;
        target.selectDesc1Tv = null;
        target.selectAddress1CheckFi = null;
        target.selectAddress1Layout = null;
        target.selectAddress2Tv = null;
        target.selectAddress2CheckFi = null;
        target.selectAddress2Layout = null;
    }
}
