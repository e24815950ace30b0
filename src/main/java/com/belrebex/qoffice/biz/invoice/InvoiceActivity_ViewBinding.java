/*
 * Connects InvoiceActivity to its layout: the constructor finds the required views by id, assigns
 * them to the activity's fields and sends clicks on both add buttons and on back through debounced
 * listeners to the same addTitle method, which tells them apart by view id. The binding keeps the
 * three clickable views so that unbind can remove their listeners. unbind nulls the activity's
 * view fields and throws on a second call.
 */
package com.belrebex.qoffice.biz.invoice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
    private InvoiceActivity target;

    private View addPublicButton;
    private View addPersonalButton;
    private View backButton;

    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The empty container is bound as a plain View, without a type cast.
        target.mEmptyContainer = Utils.findRequiredView(source, R.id.ll_empty_container, "field 'mEmptyContainer'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTxtTips'", TextView.class);
        // Each add button is both a field and a click target, so a single lookup serves the cast
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.btn_add_public, "field 'mBtnAddPublic' and method 'addTitle'");
        target.mBtnAddPublic = Utils.castView(view, R.id.btn_add_public, "field 'mBtnAddPublic'", CustomizedButton.class);
        addPublicButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTitle(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_personal, "field 'mBtnAddPersonal' and method 'addTitle'");
        target.mBtnAddPersonal = Utils.castView(view, R.id.btn_add_personal, "field 'mBtnAddPersonal'", CustomizedButton.class);
        addPersonalButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTitle(v);
            }
        });
        // Back has no field on the activity; its clicks go to addTitle, whose switch finishes the
        // activity for this id.
        view = Utils.findRequiredView(source, R.id.back, "method 'addTitle'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTitle(v);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceActivity target = this.target;
        // The first unbind clears the target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyContainer = null;
        target.mRecyclerView = null;
        target.mTxtTips = null;
        target.mBtnAddPublic = null;
        target.mBtnAddPersonal = null;

        // Removing the listeners stops the views from reaching the activity through addTitle after
        // unbinding.
        addPublicButton.setOnClickListener(null);
        addPublicButton = null;
        addPersonalButton.setOnClickListener(null);
        addPersonalButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
