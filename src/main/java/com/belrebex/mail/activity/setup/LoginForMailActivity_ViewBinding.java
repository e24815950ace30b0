/*
 * Binds the mail login screen's views to fields of LoginForMailActivity and sends clicks on eight
 * views to that activity's single onClick method, using Butterknife's internal helpers. The
 * constructor finds each view by id and keeps a reference to every clickable view, so unbind can
 * later detach its listener. Finding a missing required view, or casting a view of the wrong type,
 * throws during construction. unbind may run once per instance; it clears the activity's bound
 * fields, the kept views and the target, and a second call throws.
 */
package com.belrebex.mail.activity.setup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class LoginForMailActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind. A null value records that the bindings are cleared, and a repeated unbind
     * checks for it.
     */
    private LoginForMailActivity target;

    /**
     * These view fields exist only so unbind can remove the click listeners later. The activity's
     * own fields are nulled before the listeners are removed.
     */
    private View viewBindCb;
    private View viewOrgNameTv;
    private View viewBindIv;
    private View viewClearBtn;
    private View viewClearPasswordBtn;
    private View viewSubmit;
    private View viewBack;
    private View viewHelpIv;

    public LoginForMailActivity_ViewBinding(final LoginForMailActivity target, View source) {
        this.target = target;

        View view;
        // The description string only goes into the exception message when the id is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.bind_cb, "field 'bindCb' and method 'onClick'");
        target.bindCb = Utils.castView(view, R.id.bind_cb, "field 'bindCb'", CheckBox.class);
        viewBindCb = view;
        // Butterknife's debouncing listener drops clicks that come in quick succession. Every
        // bound view forwards to the same target.onClick, so that handler has to tell the views
        // apart from the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // org_name_tv and, further down, root_layout come from the base module's R class, not the
        // app's R.
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.org_name_tv, "field 'orgNameTv' and method 'onClick'");
        target.orgNameTv = Utils.castView(view, com.belrebex.base.R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
        viewOrgNameTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one call, and no reference is kept
        // because unbind only has to null the field.
        target.bindLayout = Utils.findRequiredViewAsType(source, R.id.bind_layout, "field 'bindLayout'", LinearLayout.class);
        target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bind_iv, "field 'bind_iv' and method 'onClick'");
        target.bind_iv = Utils.castView(view, R.id.bind_iv, "field 'bind_iv'", ImageView.class);
        viewBindIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
        target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
        viewClearBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_password_btn, "field 'clearPasswordBtn' and method 'onClick'");
        target.clearPasswordBtn = Utils.castView(view, R.id.clear_password_btn, "field 'clearPasswordBtn'", ImageView.class);
        viewClearPasswordBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        // The ib_submit id fills the loginBtn field. Its view is kept as viewSubmit for unbind.
        view = Utils.findRequiredView(source, R.id.ib_submit, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.ib_submit, "field 'loginBtn'", CustomizedButton.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.dropList = Utils.findRequiredViewAsType(source, R.id.drop_list, "field 'dropList'", ListView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        // back and help_iv bind only a click method and no field, so the kept view is the only way
        // unbind can reach them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_iv, "method 'onClick'");
        viewHelpIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginForMailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any other work, so a later unbind fails the check above.
        this.target = null;

        target.bindCb = null;
        target.orgNameTv = null;
        target.bindLayout = null;
        target.usernameEt = null;
        target.bind_iv = null;
        target.clearBtn = null;
        target.clearPasswordBtn = null;
        target.passwordEt = null;
        target.loginBtn = null;
        target.dropList = null;
        target.rootLayout = null;

        // Removing each listener drops the anonymous listener, which still refers to the activity
        // through the captured target.
        viewBindCb.setOnClickListener(null);
        viewBindCb = null;
        viewOrgNameTv.setOnClickListener(null);
        viewOrgNameTv = null;
        viewBindIv.setOnClickListener(null);
        viewBindIv = null;
        viewClearBtn.setOnClickListener(null);
        viewClearBtn = null;
        viewClearPasswordBtn.setOnClickListener(null);
        viewClearPasswordBtn = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHelpIv.setOnClickListener(null);
        viewHelpIv = null;
    }
}
