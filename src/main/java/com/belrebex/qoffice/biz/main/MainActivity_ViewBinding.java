/*
 * Binds MainActivity's tab icons, tab containers, badge views and FragmentTabHost by id in the
 * constructor, and clears the same fields in unbind. Each required lookup throws if the id is
 * missing from the source view or the view has the wrong type, so the layout must contain every
 * one of them.
 */
package com.belrebex.qoffice.biz.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.FragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when a lookup fails.
    target.tabMessageIcon = Utils.findRequiredViewAsType(source, R.id.tab_message_icon, "field 'tabMessageIcon'", ImageView.class);
    target.tabAgendaIcon = Utils.findRequiredViewAsType(source, R.id.tab_agenda_icon, "field 'tabAgendaIcon'", ImageView.class);
    target.tabWorkIcon = Utils.findRequiredViewAsType(source, R.id.tab_work_icon, "field 'tabWorkIcon'", ImageView.class);
    target.tabContactsIcon = Utils.findRequiredViewAsType(source, R.id.tab_contacts_icon, "field 'tabContactsIcon'", ImageView.class);
    target.tabServiceIcon = Utils.findRequiredViewAsType(source, R.id.tab_service_icon, "field 'tabServiceIcon'", ImageView.class);
    // The tab host uses the platform android.R.id.tabhost id, not an app resource id.
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
    // These tab containers are bound as plain View, so no type check is made.
    target.mMessageView = Utils.findRequiredView(source, R.id.tab_message, "field 'mMessageView'");
    target.mAgendaView = Utils.findRequiredView(source, R.id.tab_agenda, "field 'mAgendaView'");
    target.mWorkView = Utils.findRequiredView(source, R.id.tab_work, "field 'mWorkView'");
    target.mContactsView = Utils.findRequiredView(source, R.id.tab_contacts, "field 'mContactsView'");
    target.mServiceView = Utils.findRequiredView(source, R.id.tab_service, "field 'mServiceView'");
    target.mMessageDotView = Utils.findRequiredViewAsType(source, R.id.tab_message_dot, "field 'mMessageDotView'", TextView.class);
    target.mMessageDotNoneView = Utils.findRequiredViewAsType(source, R.id.tab_message_dot_none, "field 'mMessageDotNoneView'", ImageView.class);
    target.mAgendaDotView = Utils.findRequiredViewAsType(source, R.id.tab_agenda_dot_tv, "field 'mAgendaDotView'", TextView.class);
    target.mAgendaDotImg = Utils.findRequiredViewAsType(source, R.id.tab_agenda_dot, "field 'mAgendaDotImg'", ImageView.class);
    target.mServiceDotView = Utils.findRequiredViewAsType(source, R.id.tab_service_dot, "field 'mServiceDotView'", ImageView.class);
    target.tabContactsDot = Utils.findRequiredViewAsType(source, R.id.tab_contacts_dot, "field 'tabContactsDot'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading and nulling target first makes a second unbind throw instead of clearing the fields
    // again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.tabMessageIcon = null;
    target.tabAgendaIcon = null;
    target.tabWorkIcon = null;
    target.tabContactsIcon = null;
    target.tabServiceIcon = null;
    target.mTabHost = null;
    target.mMessageView = null;
    target.mAgendaView = null;
    target.mWorkView = null;
    target.mContactsView = null;
    target.mServiceView = null;
    target.mMessageDotView = null;
    target.mMessageDotNoneView = null;
    target.mAgendaDotView = null;
    target.mAgendaDotImg = null;
    target.mServiceDotView = null;
    target.tabContactsDot = null;
  }
}
