/*
 * Binds and releases the form views of MailSettingFragment in the ButterKnife style. The
 * constructor looks up each id in the inflated view and assigns it to the matching package-private
 * field, and unbind nulls the same fields. ButterKnife.bind in the fragment creates it and returns
 * it as the Unbinder kept for onDestroyView.
 */
package com.belrebex.mail.activity.setup.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;

public class MailSettingFragment_ViewBinding implements Unbinder {
  private MailSettingFragment target;

  public MailSettingFragment_ViewBinding(MailSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or its view has
    // another type, so the layout must contain all twelve ids.
    target.addressEditView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEditView'", EditText.class);
    target.receiveServerEditView = Utils.findRequiredViewAsType(source, R.id.receive_server, "field 'receiveServerEditView'", EditText.class);
    target.receiveUserNameEditView = Utils.findRequiredViewAsType(source, R.id.receive_user_name, "field 'receiveUserNameEditView'", EditText.class);
    target.receivePasswordEditView = Utils.findRequiredViewAsType(source, R.id.receive_password, "field 'receivePasswordEditView'", EditText.class);
    target.receivePortEditView = Utils.findRequiredViewAsType(source, R.id.receive_port, "field 'receivePortEditView'", EditText.class);
    target.receiveSslBtn = Utils.findRequiredViewAsType(source, R.id.receive_ssl, "field 'receiveSslBtn'", SwitchButton.class);
    target.sendServerEditView = Utils.findRequiredViewAsType(source, R.id.send_server, "field 'sendServerEditView'", EditText.class);
    target.sendUserNameEditView = Utils.findRequiredViewAsType(source, R.id.send_user_name, "field 'sendUserNameEditView'", EditText.class);
    target.sendPasswordEditView = Utils.findRequiredViewAsType(source, R.id.send_password, "field 'sendPasswordEditView'", EditText.class);
    target.sendPortEditView = Utils.findRequiredViewAsType(source, R.id.send_port, "field 'sendPortEditView'", EditText.class);
    target.sendSslBtn = Utils.findRequiredViewAsType(source, R.id.send_ssl, "field 'sendSslBtn'", SwitchButton.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeView'", TextView.class);
  }

  @Override
  public void unbind() {
    MailSettingFragment target = this.target;
    // unbind may run only once per binding; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view hierarchy be collected while the
    // fragment instance lives on.
    target.addressEditView = null;
    target.receiveServerEditView = null;
    target.receiveUserNameEditView = null;
    target.receivePasswordEditView = null;
    target.receivePortEditView = null;
    target.receiveSslBtn = null;
    target.sendServerEditView = null;
    target.sendUserNameEditView = null;
    target.sendPasswordEditView = null;
    target.sendPortEditView = null;
    target.sendSslBtn = null;
    target.typeView = null;
  }
}
