/*
 * Shows the picked pictures one per page in a ViewPager and edits a shared selection of picture
 * names, which goes back to the caller when the screen closes. start() packs the extras,
 * onCreate() reads them back with defaults and opens the pager at a clamped position, and
 * showPage() redraws the title, check box and count whenever the page or the selection changes.
 * onClick() toggles selection within max or opens the doodle editor, and onActivityResult() swaps
 * the edited file into images, the album cache and the selection. Every exit goes through
 * finishWithResult(), which returns RESULT_OK with the current selection.
 */
package com.belrebex.qoffice.biz.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.selector.adapter.ShowAlbumImageAdapter;
import com.belrebex.qoffice.biz.selector.loader.ImageAlbumLoader;
import com.belrebex.qoffice.biz.selector.support.ImageItem;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * Pages through pictures at full size, starting at a given one, and lets the user select or
 * unselect each (up to max) and choose the original size. The result carries the selected paths as
 * "select", whether to finish the picker at once as "isFinish", and the origin flag.
 */
public class ShowAlbumImageActivity extends SwipeBackActivity implements View.OnClickListener {

    /**
     * "select" is also the result key read back from finishWithResult(), and the origin flag uses
     * MultiPictureSelectorActivity.IS_ORIGIN as its key both ways.
     */
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_SELECT = "select";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_MAX = "max";
    private static final String EXTRA_TYPE = "type";
    /**
     * Lets onActivityResult() tell the doodle editor's answer apart from any other result.
     */
    private static final int REQUEST_GRAFFITI = 1;

    private ArrayList<ImageItem> images;
    /**
     * Picture names (ImageItem.getName()), kept in the order they were chosen; this same list is
     * returned as the result.
     */
    private ArrayList<String> selected;
    /**
     * Upper bound on selected.size(); defaults to 9 when the extra is absent.
     */
    private int max;
    private ViewPager pager;
    private TextView titleView;
    private CheckBox checkView;
    private CheckBox originView;
    private TextView doneView;

    public static void start(Activity activity, ArrayList<ImageItem> images, ArrayList<String> selected,
                             int position, int max, int type, boolean isOrigin, int requestCode) {
        Intent intent = new Intent(activity, ShowAlbumImageActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        intent.putStringArrayListExtra(EXTRA_SELECT, new ArrayList<>(selected));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MAX, max);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(MultiPictureSelectorActivity.IS_ORIGIN, isOrigin);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_album_image);
        Intent intent = getIntent();
        // Missing lists become empty ones, so the later size(), contains() and isEmpty() calls
        // never see null.
        images = intent.getParcelableArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        selected = intent.getStringArrayListExtra(EXTRA_SELECT);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        max = intent.getIntExtra(EXTRA_MAX, 9);

        titleView = (TextView) findViewById(R.id.title);
        checkView = (CheckBox) findViewById(R.id.check_box);
        originView = (CheckBox) findViewById(R.id.origin);
        doneView = (TextView) findViewById(R.id.btnRight);
        pager = (ViewPager) findViewById(R.id.viewpager);
        findViewById(R.id.back).setOnClickListener(this);
        checkView.setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        doneView.setOnClickListener(this);
        originView.setChecked(intent.getBooleanExtra(MultiPictureSelectorActivity.IS_ORIGIN, false));
        // Avatars are always cropped, so the original-size choice is offered for other pickers only.
        if (intent.getIntExtra(EXTRA_TYPE, 0) == MultiPictureSelectorActivity.TYPE_AVATAR) {
            originView.setVisibility(View.GONE);
        }

        // The pager shows the same images list that this activity changes, and onActivityResult()
        // builds a new adapter over it after an edit.
        pager.setAdapter(new ShowAlbumImageAdapter(getSupportFragmentManager(), images, null));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Clamps the start page into range: position 5 with 3 images gives min(5, 2) = 2, and an
        // empty list gives max(0, min(p, -1)) = 0.
        int position = Math.max(0, Math.min(intent.getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        pager.setCurrentItem(position, false);
        // Called directly so the title and check box are filled even when no page-change event
        // follows setCurrentItem().
        showPage(position);
    }

    private void showPage(int position) {
        // Shows the page as 1-based, e.g. position 2 of 10 pictures shows "3/10".
        titleView.setText((position + 1) + "/" + images.size());
        // The empty check keeps get(position) from running on an empty list.
        checkView.setChecked(!images.isEmpty() && selected.contains(images.get(position).getName()));
        // Uses the platform's localized OK text, e.g. "OK(2/9)".
        doneView.setText(getString(android.R.string.ok) + "(" + selected.size() + "/" + max + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Returns the edited selection with isFinish false, so the caller gets the changes
            // without finishing the picker.
            finishWithResult(false);
        } else if (v.getId() == R.id.btnRight) {
            // Pressing done with nothing selected selects the current picture, so done with any
            // pictures always returns at least one.
            if (selected.isEmpty() && !images.isEmpty()) {
                selected.add(images.get(pager.getCurrentItem()).getName());
            }
            finishWithResult(true);
        } else if (v.getId() == R.id.check_box && !images.isEmpty()) {
            String path = images.get(pager.getCurrentItem()).getName();
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() < max) {
                selected.add(path);
            } else {
                ToastUtils.showToast(this, getString(R.string.multi_picture_selected_full));
            }
            // The CheckBox has already flipped itself on the click, so this resets it from the
            // real selection, e.g. back to unchecked when the list was full.
            showPage(pager.getCurrentItem());
        } else if (v.getId() == R.id.edit && !images.isEmpty()) {
            GraffitiActivity.start(this, images.get(pager.getCurrentItem()).getName(), REQUEST_GRAFFITI);
        }
    }

    /**
     * The doodled copy takes the picture's place: in this pager, in the album cache (which the
     * picker's preview list reads) and in the selection, where it is added if there is room.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled edit and a missing intent.
        if (requestCode != REQUEST_GRAFFITI || resultCode != RESULT_OK || data == null) {
            return;
        }
        int position = pager.getCurrentItem();
        ImageItem item = images.get(position);
        String original = item.getName();
        // Renames the shared ImageItem in place, so images and the pager see the edited file's
        // path.
        item.setName(data.getStringExtra("editPath"));
        ImageAlbumLoader.getInstance().putItem(original, item);
        // An edited picture that was selected keeps its place in the order; one that wasn't is
        // added only if there is room, with no toast when full.
        int index = selected.indexOf(original);
        if (index >= 0) {
            selected.set(index, item.getName());
        } else if (selected.size() < max) {
            selected.add(item.getName());
        }
        // A fresh adapter makes the pager reload its pages with the new path; the position is
        // restored because the new adapter starts again from page 0.
        pager.setAdapter(new ShowAlbumImageAdapter(getSupportFragmentManager(), images, null));
        pager.setCurrentItem(position, false);
        showPage(position);
    }

    @Override
    public void onBackPressed() {
        // The system back key behaves like the back button, so the selection is returned here too.
        finishWithResult(false);
    }

    private void finishWithResult(boolean finishPicker) {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECT, selected);
        data.putExtra("isFinish", finishPicker);
        data.putExtra(MultiPictureSelectorActivity.IS_ORIGIN, originView.isChecked());
        // RESULT_OK is set on every exit, including back, so the caller always reads the selection
        // and the origin flag.
        setResult(RESULT_OK, data);
        finish();
    }
}
