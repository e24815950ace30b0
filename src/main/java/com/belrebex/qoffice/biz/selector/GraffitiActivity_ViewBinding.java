/*
 * Looks up each view by id in the source view, stores it in the activity's fields, and attaches
 * click handlers; unbind undoes both. The one-argument constructor uses the activity's window
 * decor view as source, so the content must be set first. Click views are also kept in this
 * object's own fields, because unbind needs them after it has cleared the activity's fields.
 */
package com.belrebex.qoffice.biz.selector;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Binds GraffitiActivity's views, the four color slots to onColorSelected, the revoke text to
 * graffitiRevoke and the title's right text to finish. A required view missing from the layout
 * makes binding throw.
 */
public class GraffitiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GraffitiActivity target;

  private View viewColor1;
  private View viewColor2;
  private View viewColor3;
  private View viewColor4;
  private View viewRevoke;
  private View viewRight;

  /**
   * Binding must happen after the activity's content is set, or the required lookups throw.
   */
  public GraffitiActivity_ViewBinding(GraffitiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GraffitiActivity_ViewBinding(final GraffitiActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the error message, so a missing or wrongly typed view fails
    // with the name of the field it was meant for.
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.show_album_bottom, "field 'mBottomView'", RelativeLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'mContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_revoke, "field 'mTxtRevoke' and method 'graffitiRevoke'");
    target.mTxtRevoke = Utils.castView(view, R.id.txt_revoke, "field 'mTxtRevoke'", TextView.class);
    viewRevoke = view;
    // A debouncing listener ignores a click that comes right after another one, so a quick double
    // tap revokes once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.graffitiRevoke(p0);
      }
    });
    target.mTiTleLayout = Utils.findRequiredView(source, R.id.title_layout, "field 'mTiTleLayout'");
    // One listener is shared by the four color slots; onColorSelected gets the tapped view and
    // must tell the slots apart itself.
    DebouncingOnClickListener colorClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorSelected(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.rl_color_1, "field 'mRlColor1' and method 'onColorSelected'");
    target.mRlColor1 = Utils.castView(view, R.id.rl_color_1, "field 'mRlColor1'", RelativeLayout.class);
    viewColor1 = view;
    view.setOnClickListener(colorClick);
    view = Utils.findRequiredView(source, R.id.rl_color_2, "field 'mRlColor2' and method 'onColorSelected'");
    target.mRlColor2 = Utils.castView(view, R.id.rl_color_2, "field 'mRlColor2'", RelativeLayout.class);
    viewColor2 = view;
    view.setOnClickListener(colorClick);
    view = Utils.findRequiredView(source, R.id.rl_color_3, "field 'mRlColor3' and method 'onColorSelected'");
    target.mRlColor3 = Utils.castView(view, R.id.rl_color_3, "field 'mRlColor3'", RelativeLayout.class);
    viewColor3 = view;
    view.setOnClickListener(colorClick);
    view = Utils.findRequiredView(source, R.id.rl_color_4, "field 'mRlColor4' and method 'onColorSelected'");
    target.mRlColor4 = Utils.castView(view, R.id.rl_color_4, "field 'mRlColor4'", RelativeLayout.class);
    viewColor4 = view;
    view.setOnClickListener(colorClick);
    // These views are only stored; no click handler is attached to them.
    target.mViewColor1 = Utils.findRequiredView(source, R.id.view_color_1, "field 'mViewColor1'");
    target.mViewColor2 = Utils.findRequiredView(source, R.id.view_color_2, "field 'mViewColor2'");
    target.mViewColor3 = Utils.findRequiredView(source, R.id.view_color_3, "field 'mViewColor3'");
    target.mViewColor4 = Utils.findRequiredView(source, R.id.view_color_4, "field 'mViewColor4'");
    // The right text is not stored in the activity; it is looked up only to route its taps to
    // finish(View).
    view = Utils.findRequiredView(source, R.id.right_txt, "method 'finish'");
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GraffitiActivity target = this.target;
    // Unbinding twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field references are dropped first; then each click listener is removed, so
    // the views no longer reach the activity through the listeners.
    target.mBottomView = null;
    target.mContainer = null;
    target.mTxtRevoke = null;
    target.mTiTleLayout = null;
    target.mRlColor1 = null;
    target.mRlColor2 = null;
    target.mRlColor3 = null;
    target.mRlColor4 = null;
    target.mViewColor1 = null;
    target.mViewColor2 = null;
    target.mViewColor3 = null;
    target.mViewColor4 = null;

    viewColor1.setOnClickListener(null);
    viewColor1 = null;
    viewColor2.setOnClickListener(null);
    viewColor2 = null;
    viewColor3.setOnClickListener(null);
    viewColor3 = null;
    viewColor4.setOnClickListener(null);
    viewColor4 = null;
    viewRevoke.setOnClickListener(null);
    viewRevoke = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
