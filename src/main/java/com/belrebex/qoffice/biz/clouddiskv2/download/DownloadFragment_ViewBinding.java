/*
 * Connects a DownloadFragment to its inflated layout using ButterKnife. The constructor looks up
 * each view by id, stores it in the fragment's fields, and sends clicks on four views to the
 * fragment's single onViewClicked handler. unbind() later undoes this. The fragment and the four
 * clickable views are held here between the two calls so that unbind can reach them.
 */
package com.belrebex.qoffice.biz.clouddiskv2.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.FileIcon;

/**
 * Holds the target and the clickable views for the whole binding lifetime. A null target marks the
 * binding as already cleared.
 */
public class DownloadFragment_ViewBinding implements Unbinder {
    private DownloadFragment target;
    private View downloadTvView;
    private View stopTvView;
    private View cancleTvView;
    private View backView;

    /**
     * Must run after the layout is inflated. Each findRequired lookup throws if the id is missing
     * from source or the view has the wrong type, so a layout change surfaces here rather than as
     * a later null field.
     */
    public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
        this.target = target;
        View view;
        // fileType and progressBar use ids from the base module's R, while the other views use ids
        // from the uban module's R.
        target.fileType = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'fileType'", FileIcon.class);
        target.fileName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.file_name, "field 'fileName'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_tv, "field 'statusTv'", TextView.class);
        target.fileSize = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.file_size, "field 'fileSize'", TextView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
        // For views that are both a field and a click target, the raw View is found once, cast for
        // the field, and kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.download_tv, "field 'downloadTv' and method 'onViewClicked'");
        target.downloadTv = Utils.castView(view, com.belrebex.uban.R.id.download_tv, "field 'downloadTv'", CustomizedButton.class);
        downloadTvView = view;
        // ButterKnife's debouncing listener drops a second click posted before the first one
        // finishes. It forwards v, so onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.stop_tv, "field 'stopTv' and method 'onViewClicked'");
        target.stopTv = Utils.castView(view, com.belrebex.uban.R.id.stop_tv, "field 'stopTv'", CustomizedButton.class);
        stopTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.cancle_tv, "field 'cancleTv' and method 'onViewClicked'");
        target.cancleTv = Utils.castView(view, com.belrebex.uban.R.id.cancle_tv, "field 'cancleTv'", CustomizedButton.class);
        cancleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.downloadLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.download_layout, "field 'downloadLayout'", LinearLayout.class);
        // The back view only gets a click handler and has no fragment field. It is still kept in
        // backView for unbind.
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call once, when the views are no longer needed.
     */
    @Override
    public void unbind() {
        DownloadFragment target = this.target;
        // A second unbind fails fast instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the inflated views be collected while the
        // fragment object itself lives on.
        target.fileType = null;
        target.fileName = null;
        target.statusTv = null;
        target.fileSize = null;
        target.statusLayout = null;
        target.downloadTv = null;
        target.progressBar = null;
        target.stopTv = null;
        target.cancleTv = null;
        target.downloadLayout = null;

        // Removes the listeners that capture target, so the views no longer hold a reference to
        // the fragment.
        downloadTvView.setOnClickListener(null);
        downloadTvView = null;
        stopTvView.setOnClickListener(null);
        stopTvView = null;
        cancleTvView.setOnClickListener(null);
        cancleTvView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
