/*
 * A bare RecyclerView holder that only wraps its item view, with a protected constructor and no
 * binding logic.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WorkReportHolder extends RecyclerView.ViewHolder {

    protected WorkReportHolder(View itemView) {
        super(itemView);
    }
}
