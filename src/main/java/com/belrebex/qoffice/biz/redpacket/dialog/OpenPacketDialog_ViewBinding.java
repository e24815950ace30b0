/*
 * Connects OpenPacketDialog's annotated fields and click methods to views inside the root view it
 * is given, and undoes this on unbind. The constructor finds each required view by id and casts it
 * for typed fields. It attaches debouncing listeners for open, look-detail, the out-of-range
 * address view and close. Those four clickable views are held in fields so that unbind can remove
 * their listeners after it nulls the dialog's view fields.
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

public class OpenPacketDialog_ViewBinding implements Unbinder {
    private OpenPacketDialog target;

    private View viewOpen;
    private View viewLookDetail;
    private View viewAddressNotScope;
    private View viewClose;

    /**
     * Each lookup throws an exception naming the field or method if the layout lacks the id or the
     * view has the wrong type, so the layout must define every id used below.
     */
    public OpenPacketDialog_ViewBinding(final OpenPacketDialog target, View source) {
        this.target = target;

        View view;
        target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'",
                AvatarImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'",
                TextView.class);
        target.mDescView = Utils.findRequiredViewAsType(source, R.id.reapacket_desc, "field 'mDescView'",
                TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'",
                TextView.class);
        // One lookup feeds both the mOpenView field and the clickOpen listener.
        view = Utils.findRequiredView(source, R.id.open, "field 'mOpenView' and method 'clickOpen'");
        target.mOpenView = Utils.castView(view, R.id.open, "field 'mOpenView'", ImageView.class);
        viewOpen = view;
        // The debouncing listener suppresses rapid repeat clicks, in addition to the dialog
        // disabling the button during a request.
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
        // mAddressView is a plain View, so no cast is needed, and the same view carries the
        // clickAddressScope listener.
        view = Utils.findRequiredView(source, R.id.address_not_scope,
                "field 'mAddressView' and method 'clickAddressScope'");
        target.mAddressView = view;
        viewAddressNotScope = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAddressScope();
            }
        });
        // scope_txt has only a field and no click method; the dialog underlines its text in
        // onCreate.
        target.mScopeView = Utils.findRequiredViewAsType(source, R.id.scope_txt, "field 'mScopeView'",
                TextView.class);
        target.mTopView = Utils.findRequiredView(source, R.id.top_bg, "field 'mTopView'");
        // The close view has only a click method, so viewClose is its sole reference for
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
        // A second unbind call throws. The target is cleared first, so the binder cannot be
        // reused.
        OpenPacketDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentLayout = null;
        target.mAvatarView = null;
        target.mNameView = null;
        target.mDescView = null;
        target.mTitleView = null;
        target.mOpenView = null;
        target.mLookDetailView = null;
        target.mAddressView = null;
        target.mScopeView = null;
        target.mTopView = null;

        // All four listeners are removed so the views stop referencing the dialog through them.
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewLookDetail.setOnClickListener(null);
        viewLookDetail = null;
        viewAddressNotScope.setOnClickListener(null);
        viewAddressNotScope = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
