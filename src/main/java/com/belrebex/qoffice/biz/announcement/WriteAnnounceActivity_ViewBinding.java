/*
 * Connects WriteAnnounceActivity's fields and click methods to views found under source. Each
 * required lookup fails if its id is absent or the view has the wrong type. Every clickable view
 * is also kept in a field of this class so unbind can later detach its listener. unbind clears the
 * target's fields and these listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.announcement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.component.widget.magicimage.MagicImageView;

public class WriteAnnounceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used as the marker that bindings were already cleared.
   */
  private WriteAnnounceActivity target;

  /**
   * These view fields exist only so unbind can remove each click listener.
   */
  private View viewCoverImage;

  private View viewImageClear;

  private View viewAddCover;

  private View viewNextStep;

  private View viewBack;

  private View viewAddAttach;

  public WriteAnnounceActivity_ViewBinding(final WriteAnnounceActivity target, View source) {
    this.target = target;

    // Reused holder for views that need both a field assignment and a click listener.
    View view;
    target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutView'", ViewGroup.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.write_announce_title, "field 'mTitleView'", EditText.class);
    target.mContentView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.write_announce_content, "field 'mContentView'", EditText.class);
    // cover_image is both a field and a click target, so the failure message names both.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.cover_image, "field 'mCoverImageView' and method 'addCover'");
    target.mCoverImageView = Utils.castView(view, com.belrebex.uban.R.id.cover_image, "field 'mCoverImageView'", MagicImageView.class);
    viewCoverImage = view;
    // DebouncingOnClickListener drops repeat clicks arriving in quick succession, so a double tap
    // does not start two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.image_clear, "field 'mCoverClearView' and method 'imageClear'");
    target.mCoverClearView = view;
    viewImageClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClear();
      }
    });
    // add_cover calls addCover too, the same method as cover_image.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_cover, "field 'mAddCoverView' and method 'addCover'");
    target.mAddCoverView = view;
    viewAddCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mCView = Utils.findRequiredView(source, com.belrebex.uban.R.id.layout_move, "field 'mCView'");
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.next_step, "field 'mNextView' and method 'next'");
    target.mNextView = view;
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // back and add_attach_tv are bound only to methods and have no target field.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_attach_tv, "method 'addAttach'");
    viewAddAttach = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttach();
      }
    });
  }

  @Override
  public void unbind() {
    WriteAnnounceActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutView = null;
    target.mTitleView = null;
    target.mContentView = null;
    target.mCoverImageView = null;
    target.mCoverClearView = null;
    target.mAddCoverView = null;
    target.mScrollView = null;
    target.mCView = null;
    target.mNextView = null;

    // Detaches the listeners so these views no longer call into the released target.
    viewCoverImage.setOnClickListener(null);
    viewCoverImage = null;
    viewImageClear.setOnClickListener(null);
    viewImageClear = null;
    viewAddCover.setOnClickListener(null);
    viewAddCover = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddAttach.setOnClickListener(null);
    viewAddAttach = null;
  }
}
