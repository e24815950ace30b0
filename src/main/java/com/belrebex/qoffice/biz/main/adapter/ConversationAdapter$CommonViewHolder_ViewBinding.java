/*
 * Wires a conversation row holder to its layout. The constructor looks up twelve views by id and
 * stores them in the holder's fields, and unbind sets all twelve back to null. Subclass bindings
 * call this constructor first and this unbind last, so these shared fields are set before theirs
 * and cleared after.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ConversationAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.CommonViewHolder target;

  public ConversationAdapter$CommonViewHolder_ViewBinding(
      ConversationAdapter.CommonViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the row layout. The AsType variants also
    // check the view's class, so each layout used with this holder must contain all twelve views
    // with matching types.
    target.top = Utils.findRequiredView(source, R.id.conversation_top, "field 'top'");
    target.name = Utils.findRequiredViewAsType(source, R.id.conversation_item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.conversation_item_time, "field 'time'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.conversation_item_message, "field 'message'", TextView.class);
    target.unreadCount = Utils.findRequiredViewAsType(source, R.id.unread_message_count, "field 'unreadCount'", TextView.class);
    target.notiDot = Utils.findRequiredView(source, R.id.notification_dot, "field 'notiDot'");
    target.departmentIcon = Utils.findRequiredViewAsType(source, R.id.conversation_item_group_icon, "field 'departmentIcon'", TextView.class);
    target.notificationView = Utils.findRequiredView(source, R.id.notification_layout, "field 'notificationView'");
    target.dndView = Utils.findRequiredView(source, R.id.notification_dnd, "field 'dndView'");
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.devide = Utils.findRequiredView(source, R.id.conversation_item_devide, "field 'devide'");
    // This view is typed as ImageView, while the holder's other typed fields are TextViews.
    target.chatEnc = Utils.findRequiredViewAsType(source, R.id.conversation_item_enc, "field 'chatEnc'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.CommonViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.name = null;
    target.time = null;
    target.message = null;
    target.unreadCount = null;
    target.notiDot = null;
    target.departmentIcon = null;
    target.notificationView = null;
    target.dndView = null;
    target.topLayout = null;
    target.devide = null;
    target.chatEnc = null;
  }
}
