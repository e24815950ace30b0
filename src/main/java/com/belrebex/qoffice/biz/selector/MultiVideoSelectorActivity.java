/*
 * The grid adapter shares the videos list and reads selection through a checker over the selected
 * list. Both lists therefore change only on the UI thread, each time followed by
 * notifyDataSetChanged. Videos are loaded on a worker thread and appended when it posts back. The
 * activity is passed to the adapter and handles taps on views tagged with an Integer position in
 * videos.
 */
package com.belrebex.qoffice.biz.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.selector.adapter.SelectedVideoAdapter;
import com.belrebex.qoffice.biz.selector.loader.VideoLoader;
import com.belrebex.qoffice.biz.selector.support.AlbumInfo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to a given number of the phone's videos. The result holds their file paths as the
 * string array "VideoUrls".
 */
public class MultiVideoSelectorActivity extends SwipeBackActivity implements View.OnClickListener {

    private static final String EXTRA_MAX = "max";

    /**
     * Filled once by the loader; the cell tags hold positions in this list.
     */
    private final List<AlbumInfo> videos = new ArrayList<>();
    /**
     * Kept in tap order, which is the order of the returned paths; contains and remove use
     * AlbumInfo's equals.
     */
    private final ArrayList<AlbumInfo> selected = new ArrayList<>();
    private int max;
    private SelectedVideoAdapter adapter;
    private TextView doneView;

    public static void startForResult(Activity activity, int requestCode, int max) {
        Intent intent = new Intent(activity, MultiVideoSelectorActivity.class);
        intent.putExtra(EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startForResult.
     */
    public static void startPicker(Activity activity, int requestCode, int max) {
        startForResult(activity, requestCode, max);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_video_selector);
        // Without the extra, up to 9 videos can be picked.
        max = getIntent().getIntExtra(EXTRA_MAX, 9);
        doneView = (TextView) findViewById(R.id.btnRight);
        doneView.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        GridView grid = (GridView) findViewById(R.id.gridview);
        adapter = new SelectedVideoAdapter(this, videos, this, null, 0);
        adapter.setChecker(new SelectedVideoAdapter.SelectionChecker() {
            @Override
            public boolean isSelected(AlbumInfo info) {
                return selected.contains(info);
            }
        });
        grid.setAdapter(adapter);
        // Shows (0/max) and disables the button before any video has loaded.
        updateDone();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                final List<AlbumInfo> found = VideoLoader.getInstance().getVideos();
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null result leaves the grid empty but still refreshes it.
                        if (found != null) {
                            videos.addAll(found);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.btnRight) {
            String[] paths = new String[selected.size()];
            for (int i = 0; i < paths.length; i++) {
                // Each returned path is read from getTitle of a picked AlbumInfo, in the order the
                // videos were picked.
                paths[i] = selected.get(i).getTitle();
            }
            Intent data = new Intent();
            data.putExtra("VideoUrls", paths);
            setResult(RESULT_OK, data);
            finish();
        } else if (v.getTag() instanceof Integer) {
            AlbumInfo info = videos.get((Integer) v.getTag());
            if (selected.contains(info)) {
                selected.remove(info);
            } else if (selected.size() < max) {
                selected.add(info);
            }
            adapter.notifyDataSetChanged();
            updateDone();
        }
    }

    private void updateDone() {
        // Reads, for example, OK(2/9); the button stays disabled until at least one video is
        // picked.
        doneView.setText(getString(android.R.string.ok) + "(" + selected.size() + "/" + max + ")");
        doneView.setEnabled(!selected.isEmpty());
    }
}
