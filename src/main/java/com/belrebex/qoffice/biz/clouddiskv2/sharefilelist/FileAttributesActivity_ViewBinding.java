/*
 * Connects FileAttributesActivity's six view fields to views found by id in the given root, and
 * clears them again on unbind.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FileAttributesActivity_ViewBinding implements Unbinder {
    private FileAttributesActivity target;

    public FileAttributesActivity_ViewBinding(FileAttributesActivity target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted text names the field in the error raised when
        // the id is missing or of another type.
        target.adminSizeTv = Utils.findRequiredViewAsType(source, R.id.admin_size_tv, "field 'adminSizeTv'", TextView.class);
        target.editSizeTv = Utils.findRequiredViewAsType(source, R.id.edit_size_tv, "field 'editSizeTv'", TextView.class);
        target.browseSizeTv = Utils.findRequiredViewAsType(source, R.id.browse_size_tv, "field 'browseSizeTv'", TextView.class);
        target.dirNameTv = Utils.findRequiredViewAsType(source, R.id.dir_name_tv, "field 'dirNameTv'", TextView.class);
        target.delBtn = Utils.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
        target.quitBtn = Utils.findRequiredView(source, R.id.quit_btn, "field 'quitBtn'");
    }

    @Override
    public void unbind() {
        FileAttributesActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adminSizeTv = null;
        target.editSizeTv = null;
        target.browseSizeTv = null;
        target.dirNameTv = null;
        target.delBtn = null;
        target.quitBtn = null;
    }
}
