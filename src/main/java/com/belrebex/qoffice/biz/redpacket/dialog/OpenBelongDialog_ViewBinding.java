/*
 * Connects OpenBelongDialog's annotated fields and click methods to views inside the root view it
 * is given, and undoes this on unbind. The constructor looks up each required view by id, casts it
 * where a typed field needs that, and attaches debouncing listeners for open, look-detail and
 * close. Those three clickable views are kept in fields so that unbind can detach their listeners
 * after it clears the dialog's view fields.
 */
package com.belrebex.qoffice.biz.redpacket.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class OpenBelongDialog_ViewBinding implements Unbinder {
    private OpenBelongDialog target;

    private View viewOpen;
    private View viewLookDetail;
    private View viewClose;

    /**
     * Each lookup throws an exception naming the field or method when the id is missing or the
     * view has the wrong type, so the layout must contain every id used below.
     */
    public OpenBelongDialog_ViewBinding(final OpenBelongDialog target, View source) {
        this.target = target;

        View view;
        target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mFromView = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFromView'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'",
                AvatarImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'",
                TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'",
                TextView.class);
        // One lookup serves both the mOpenView field and the clickOpen listener.
        view = Utils.findRequiredView(source, R.id.open, "field 'mOpenView' and method 'clickOpen'");
        target.mOpenView = Utils.castView(view, R.id.open, "field 'mOpenView'", ImageView.class);
        viewOpen = view;
        // The debouncing listener suppresses rapid repeat clicks, in addition to the dialog
        // disabling the open button itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOpen();
            }
        });
        view = Utils.findRequiredView(source, R.id.look_detail,
                "field 'mLookDetailView' and method 'clickDetail'");
        target.mLookDetailView = Utils.castView(view, R.id.look_detail, "field 'mLookDetailView'",
                TextView.class);
        viewLookDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDetail();
            }
        });
        target.mLogoView = Utils.findRequiredView(source, R.id.org_logo_item, "field 'mLogoView'");
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom, "field 'mBottomView'");
        // The close view has no field, only a click method, so viewClose is its sole reference for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.close, "method 'clickClose'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws. The target is cleared before its fields are, so the binder
        // cannot be reused.
        OpenBelongDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentLayout = null;
        target.mFromView = null;
        target.mAvatarView = null;
        target.mNameView = null;
        target.mTitleView = null;
        target.mOpenView = null;
        target.mLookDetailView = null;
        target.mLogoView = null;
        target.mBottomView = null;

        // Removing the listeners stops the views from holding the anonymous listeners that
        // reference the dialog.
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewLookDetail.setOnClickListener(null);
        viewLookDetail = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
