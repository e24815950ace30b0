/*
 * Connects CollectionDetailActivity's annotated fields to views found under a given root, and
 * routes clicks on the picture, back and more views to its onClick. The constructor looks up each
 * view by id and fails if one is missing or has the wrong type. It keeps the three clickable views
 * so that unbind can later remove their listeners. unbind clears every field and listener and may
 * run only once per instance.
 */
package com.belrebex.qoffice.biz.collection;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.happly.link.R;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.progress.ChatPlayView;

public class CollectionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private CollectionDetailActivity target;

    /**
     * References to the three clickable views are kept only so that unbind can detach their
     * listeners.
     */
    private View viewMore;
    private View viewBack;
    private View viewPic;

    public CollectionDetailActivity_ViewBinding(final CollectionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.avatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.name_tv, "field 'nameTv'", TextView.class);
        target.textTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.text_tv, "field 'textTv'", TextView.class);
        target.recordView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.record_view, "field 'recordView'", ChatPlayView.class);
        // picView is fetched as a plain View first, because the same view is both a field and a
        // click source. It is then cast to SimpleDraweeView for the field.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.pic_view, "field 'picView' and method 'onClick'");
        target.picView = Utils.castView(view, com.belrebex.uban.R.id.pic_view, "field 'picView'", SimpleDraweeView.class);
        viewPic = view;
        // Debounced listeners ignore a second tap that arrives before the first one's dispatch has
        // settled, so a double tap does not open two viewers or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
        target.vedioLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.chat_vedio_layout, "field 'vedioLayout'");
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vedio_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.mask = Utils.findRequiredView(source, com.belrebex.uban.R.id.vedio_image_mask, "field 'mask'");
        target.sizeView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vedio_size, "field 'sizeView'", TextView.class);
        target.durationView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vedio_duration, "field 'durationView'", TextView.class);
        // back and more_fi have no fields; they are looked up only to attach the click listener
        // that forwards to onClick.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.more_fi, "method 'onClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CollectionDetailActivity target = this.target;
        // A second call fails fast rather than clearing fields on an activity it no longer holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleTv = null;
        target.avatarView = null;
        target.nameTv = null;
        target.textTv = null;
        target.recordView = null;
        target.picView = null;
        target.timeTv = null;
        target.vedioLayout = null;
        target.simpleDraweeView = null;
        target.mask = null;
        target.sizeView = null;
        target.durationView = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        viewPic.setOnClickListener(null);
        viewPic = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
