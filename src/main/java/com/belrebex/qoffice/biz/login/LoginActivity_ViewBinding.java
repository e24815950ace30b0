/*
 * Binds LoginActivity's annotated fields and click methods to the views found under a given root
 * view, using com.belrebex.uban.R ids for all but one. Five views get debounced click listeners
 * that call clickAll, clickClearPhone, clickClearPsw, clickSubmit and clickRemember on the
 * activity. Those views are also kept here so unbind can detach them. unbind clears every bound
 * field and listener, and because it nulls target first, it throws if called a second time.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * These are the views that carry listeners. RelativeLayoutBottom is held only here, since the
     * activity has no field for it.
     */
    private View loginContainerView;
    private View clearPhoneView;
    private View clearPasswordView;
    private View submitView;
    private View rememberView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The container is both a field, read by the keyboard layout listener in the activity, and
        // the click target that hides the keyboard.
        view = Utils.findRequiredView(source, R.id.rlLoginContainer, "field 'llLoginContainer' and method 'clickAll'");
        target.llLoginContainer = view;
        loginContainerView = view;
        // Each listener captures the final target parameter, not this.target, so it stays tied to
        // the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAll();
            }
        });
        target.mTitleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
        target.mTitleHeader = Utils.findRequiredViewAsType(source, R.id.title_userhead, "field 'mTitleHeader'", AvatarImageView.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_username, "field 'mTitleName'", TextView.class);
        // content_layout is read from com.belrebex.base.R, unlike the other ids, matching the
        // @BindView on that field.
        target.mContentLayout = Utils.findRequiredView(source, com.belrebex.base.R.id.content_layout, "field 'mContentLayout'");
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.userhead, "field 'mUserIcon'", AvatarImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.username, "field 'mNameView'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mEtPhone'", EditText.class);
        // The view is looked up once as a plain View and then cast, so the same instance is stored
        // as an ImageView and also given the click listener. castView fails if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.clear_phone_number, "field 'mClearPhoneContentBtn' and method 'clickClearPhone'");
        target.mClearPhoneContentBtn = Utils.castView(view, R.id.clear_phone_number, "field 'mClearPhoneContentBtn'", ImageView.class);
        clearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClearPhone();
            }
        });
        target.mEtPasswd = Utils.findRequiredViewAsType(source, R.id.tvPasswd, "field 'mEtPasswd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_password_content, "field 'mClearPasswordContentBtn' and method 'clickClearPsw'");
        target.mClearPasswordContentBtn = Utils.castView(view, R.id.clear_password_content, "field 'mClearPasswordContentBtn'", ImageView.class);
        clearPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClearPsw();
            }
        });
        // submit is the button whose enabled state updateSubmitState controls. Android does not
        // deliver clicks to a disabled view, so clickSubmit runs only while the button is enabled.
        view = Utils.findRequiredView(source, R.id.ib_submit, "field 'submit' and method 'clickSubmit'");
        target.submit = Utils.castView(view, R.id.ib_submit, "field 'submit'", CustomizedButton.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSubmit();
            }
        });
        target.mRememberPasswordBtn = Utils.findRequiredViewAsType(source, R.id.remember_passwd, "field 'mRememberPasswordBtn'", TextView.class);
        // Only the surrounding row is clickable for the remember option; mRememberPasswordBtn
        // itself has no listener.
        view = Utils.findRequiredView(source, R.id.RelativeLayoutBottom, "method 'clickRemember'");
        rememberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRemember();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no views after unbinding. Listeners are removed
        // next so the views no longer call into the activity.
        target.llLoginContainer = null;
        target.mTitleLayout = null;
        target.mTitleHeader = null;
        target.mTitleName = null;
        target.mContentLayout = null;
        target.mUserIcon = null;
        target.mNameView = null;
        target.mEtPhone = null;
        target.mClearPhoneContentBtn = null;
        target.mEtPasswd = null;
        target.mClearPasswordContentBtn = null;
        target.submit = null;
        target.mRememberPasswordBtn = null;

        loginContainerView.setOnClickListener(null);
        loginContainerView = null;
        clearPhoneView.setOnClickListener(null);
        clearPhoneView = null;
        clearPasswordView.setOnClickListener(null);
        clearPasswordView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        rememberView.setOnClickListener(null);
        rememberView = null;
    }
}
