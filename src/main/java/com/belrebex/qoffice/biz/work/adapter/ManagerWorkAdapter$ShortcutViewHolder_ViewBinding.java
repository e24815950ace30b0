/*
 * Binds the ShortcutViewHolder's group-view field. The constructor looks up the
 * work_shortcut_group_view child of the given view and assigns it to the holder. unbind clears
 * that field, and it can run only once.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.work.ui.WorkShortcutGroupView;
import com.belrebex.uban.R;

/**
 * {@link ManagerWorkAdapter.ShortcutViewHolder} view binding
 */

public class ManagerWorkAdapter$ShortcutViewHolder_ViewBinding implements Unbinder
{
    /**
     * Becomes null after unbind, and that null is how a second unbind is detected.
     */
    private ManagerWorkAdapter.ShortcutViewHolder target;


    public ManagerWorkAdapter$ShortcutViewHolder_ViewBinding( ManagerWorkAdapter.ShortcutViewHolder target, View view )
    {
        this.target = target;

        // Throws if the view has no child with this id or the child is not a
        // WorkShortcutGroupView. The quoted field name goes into the error message.
        target.workShortcutGroupView = Utils.findRequiredViewAsType( view, R.id.work_shortcut_group_view, "field 'workShortcutGroupView'",
                WorkShortcutGroupView.class );
    }


    @Override
    public void unbind()
    {
        ManagerWorkAdapter.ShortcutViewHolder target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        // The target is dropped before its field is cleared. The local copy keeps it reachable for
        // the last step.
        this.target = null;

        target.workShortcutGroupView = null;
    }
}
