/*
 * Binds MyCodeActivity's annotated fields and its save click to the inflated layout, and undoes
 * this on unbind. The constructor looks up each view by id and writes it straight into the
 * activity's package-private fields, so the fields are set once bind returns, before initContent
 * uses them. unbind may run only once and clears everything.
 */
package com.belrebex.qoffice.biz.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.imageview.IconView;
import com.belrebex.uban.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
    private MyCodeActivity target;

    /**
     * Kept so unbind can detach the listener installed here.
     */
    private View codeSaveView;

    public MyCodeActivity_ViewBinding(final MyCodeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type, and
        // names the field in its message.
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.my_code_image, "field 'mCodeView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.heand_name, "field 'mNameView'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.head_image, "field 'mAvatarView'", AvatarImageView.class);
        target.ivUban = Utils.findRequiredViewAsType(source, R.id.share_uban, "field 'ivUban'", IconView.class);
        target.ivQQ = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'ivQQ'", IconView.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'ivWeChat'", IconView.class);
        target.ivMoment = Utils.findRequiredViewAsType(source, R.id.share_moment, "field 'ivMoment'", IconView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTitleView'", TextView.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.code_group_avatar, "field 'mGridView'", GroupAvatarItemView.class);
        view = Utils.findRequiredView(source, R.id.code_save, "method 'saveClick'");
        codeSaveView = view;
        // The debouncing listener drops repeat taps until it resets, so a quick double tap runs
        // saveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyCodeActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCodeView = null;
        target.mNameView = null;
        target.mAvatarView = null;
        target.ivUban = null;
        target.ivQQ = null;
        target.ivWeChat = null;
        target.ivMoment = null;
        target.mTitleView = null;
        target.mGridView = null;

        codeSaveView.setOnClickListener(null);
        codeSaveView = null;
    }
}
