/*
 * Binds the WorkDataViewHolder's data-group field. The constructor finds the work_data_group_view
 * child of the given view and assigns it to the holder. unbind nulls that field, and a second
 * unbind throws.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.qoffice.biz.work.ui.WorkDataGroupView;
import com.belrebex.uban.R;

/**
 * {@link ManagerWorkAdapter.WorkDataViewHolder} view binding
 */

public class ManagerWorkAdapter$WorkDataViewHolder_ViewBinding implements Unbinder
{
    /**
     * Null once bindings are cleared, which marks them as spent.
     */
    private ManagerWorkAdapter.WorkDataViewHolder target;


    public ManagerWorkAdapter$WorkDataViewHolder_ViewBinding( ManagerWorkAdapter.WorkDataViewHolder target, View view )
    {
        this.target = target;

        // Fails with an exception naming workDataGroupView when the id is missing or the view has
        // the wrong class.
        target.workDataGroupView = Utils.findRequiredViewAsType( view, R.id.work_data_group_view, "field 'workDataGroupView'", WorkDataGroupView.class );
    }


    @Override
    public void unbind()
    {
        ManagerWorkAdapter.WorkDataViewHolder target = this.target;
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );

        // Clearing the target first makes any later unbind hit the exception above.
        this.target = null;

        target.workDataGroupView = null;
    }
}
