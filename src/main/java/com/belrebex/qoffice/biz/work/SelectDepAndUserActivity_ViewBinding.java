/*
 * Binds the twelve @BindView fields of SelectDepAndUserActivity to views looked up under the given
 * root, and nulls them all on unbind so the views can be released with the activity.
 */
package com.belrebex.qoffice.biz.work;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SelectDepAndUserActivity_ViewBinding implements Unbinder {
  private SelectDepAndUserActivity target;

  /**
   * The target is kept so unbind can clear the same activity's fields later.
   */
  public SelectDepAndUserActivity_ViewBinding(SelectDepAndUserActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted field name only labels that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIcon.class);
    // The title id comes from a different R class than the other views, so the layout must contain
    // a view with that id.
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.depsNameTv = Utils.findRequiredViewAsType(source, R.id.deps_name_tv, "field 'depsNameTv'", TextView.class);
    target.depsNumTv = Utils.findRequiredViewAsType(source, R.id.deps_num_tv, "field 'depsNumTv'", TextView.class);
    target.depSelectLayout = Utils.findRequiredViewAsType(source, R.id.dep_select_layout, "field 'depSelectLayout'", LinearLayout.class);
    target.member1AvatarView = Utils.findRequiredViewAsType(source, R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
    target.member2AvatarView = Utils.findRequiredViewAsType(source, R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
    target.member3AvatarView = Utils.findRequiredViewAsType(source, R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
    target.membersCountTv = Utils.findRequiredViewAsType(source, R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
    target.membersSelectLayout = Utils.findRequiredViewAsType(source, R.id.members_select_layout, "field 'membersSelectLayout'", LinearLayout.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectDepAndUserActivity target = this.target;
    // A second unbind throws, since the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null, so the activity no longer refers to its views after
    // unbinding.
    target.back = null;
    target.title = null;
    target.rightTv = null;
    target.depsNameTv = null;
    target.depsNumTv = null;
    target.depSelectLayout = null;
    target.member1AvatarView = null;
    target.member2AvatarView = null;
    target.member3AvatarView = null;
    target.membersCountTv = null;
    target.membersSelectLayout = null;
    target.confirmTv = null;
  }
}
