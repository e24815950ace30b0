/*
 * Connects WebLoginoutDialog to its layout. It binds the notify text and image views and routes
 * clicks on the notify, file, back and logout views to the matching dialog methods. Each click
 * goes through a DebouncingOnClickListener. The clickable views are kept in fields so that unbind
 * can remove their listeners along with the field references.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WebLoginoutDialog_ViewBinding implements Unbinder {
    private WebLoginoutDialog target;

    private View notifyLayoutView;
    private View fileLayoutView;
    private View backView;
    private View logoutView;

    public WebLoginoutDialog_ViewBinding(WebLoginoutDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.notify_layout, "field 'mNotifyView' and method 'setNotify'");
        // The notify layout serves both as the mNotifyView field, cast to TextView, and as the
        // setNotify click target; the image id comes from a different R class than the other ids.
        target.mNotifyView = Utils.castView(view, R.id.notify_layout, "field 'mNotifyView'", TextView.class);
        notifyLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setNotify();
            }
        });
        target.mImageView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.image, "field 'mImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.file_layout, "method 'transfile'");
        fileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.transfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginout, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logout();
            }
        });
    }

    @Override
    public void unbind() {
        WebLoginoutDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a second unbind throws. The listeners are then removed so the
        // views no longer call into the dialog.
        this.target = null;

        target.mNotifyView = null;
        target.mImageView = null;

        notifyLayoutView.setOnClickListener(null);
        notifyLayoutView = null;
        fileLayoutView.setOnClickListener(null);
        fileLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
