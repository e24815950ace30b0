package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.support.v7.widget.RecyclerView;

/**
 * The protected constructor limits creation to subclasses and this package.
 */
public class WorkReportHolder extends RecyclerView.ViewHolder {

    protected WorkReportHolder() {
        super(null);
    }
}
