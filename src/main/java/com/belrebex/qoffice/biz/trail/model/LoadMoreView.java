package com.belrebex.qoffice.biz.trail.model;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The load-more row's label and progress bar: while a page loads the bar shows in place of the
 * label.
 */
public class LoadMoreView {

    private final TextView txtLoad;
    private final ProgressBar progressBar;

    public LoadMoreView(TextView txtLoad, ProgressBar progressBar) {
        this.txtLoad = txtLoad;
        this.progressBar = progressBar;
    }

    public void showLoad() {
        progressBar.setVisibility(View.VISIBLE);
        txtLoad.setVisibility(View.INVISIBLE);
    }

    public void hideLoad() {
        progressBar.setVisibility(View.GONE);
        txtLoad.setVisibility(View.VISIBLE);
    }
}
