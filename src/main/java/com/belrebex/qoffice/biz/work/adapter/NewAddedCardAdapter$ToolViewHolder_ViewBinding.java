/*
 * Binds the three views of NewAddedCardAdapter.ToolViewHolder. The constructor looks up delete_iv,
 * title_tv and drag_fi in the given view and assigns them to the holder's fields. unbind clears
 * all three and can run only once.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

/**
 * {@link NewAddedCardAdapter.ToolViewHolder} view binding
 */

public class NewAddedCardAdapter$ToolViewHolder_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, so a repeated unbind can be refused.
     */
    private NewAddedCardAdapter.ToolViewHolder target;


    public NewAddedCardAdapter$ToolViewHolder_ViewBinding( NewAddedCardAdapter.ToolViewHolder target, View view )
    {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view is not of
        // the expected class. The first failing lookup stops the rest.
        target.deleteIv = Utils.findRequiredViewAsType( view, R.id.delete_iv, "field 'deleteIv'", FontIcon.class );
        target.titleTv = Utils.findRequiredViewAsType( view, R.id.title_tv, "field 'titleTv'", TextView.class );
        target.dragFi = Utils.findRequiredViewAsType( view, R.id.drag_fi, "field 'dragFi'", FontIcon.class );
    }


    @Override
    public void unbind()
    {
        NewAddedCardAdapter.ToolViewHolder target = this.target;
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        // Cleared before the fields, with the local copy still holding the holder.
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.deleteIv = null;
        target.titleTv = null;
        target.dragFi = null;
    }
}
