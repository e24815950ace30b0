/*
 * Shows the device's images in a grid, lets the user pick one or several, and returns the chosen
 * paths to the caller as a "bitmapUrls" string array extra. The static start helpers put the
 * launch options into intent extras. onCreate reads them and asks for storage read permission;
 * only after it is granted does it inflate the layout, wire the views and load images on a
 * background executor, with results posted back on the main thread. The list selectedPaths holds
 * the selection. Grid taps, preview results and camera captures change it, markSelected copies it
 * into item flags, and updateButtons shows its count. An album list slides over the grid to switch
 * bucket, and finishWithResult ends the flow.
 */
package com.belrebex.qoffice.biz.selector;

import android.Manifest;
import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.selector.adapter.AlbumListAdapter;
import com.belrebex.qoffice.biz.selector.adapter.SelectedImageAdapter;
import com.belrebex.qoffice.biz.selector.loader.ImageAlbumLoader;
import com.belrebex.qoffice.biz.selector.support.ImageAlbum;
import com.belrebex.qoffice.biz.selector.support.ImageItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiPictureSelectorActivity extends SwipeBackActivity implements OnClickListener,
        OnItemClickListener {

    /**
     * Extra key for an initial selection; only startKeepSelected sets it, and onCreate copies it
     * into selectedPaths.
     */
    private static final String HASSELECT = "hasselect";
    /**
     * Extra key for the pick mode. A value of 1 is single pick: the save and preview buttons are
     * hidden and tapping an image returns it at once. When the extra is absent, onCreate reads 0,
     * which is multi-select.
     */
    public static final String MODE = "mode";
    public static final String IS_ANI = "isAni";
    public static final String IS_ORIGIN = "isOrigin";
    public static final String TYPE = "type";
    public static final String HAS_CAMERA = "has_camera";
    public static final String CURRENT_COUNT = "current_count";
    public static final String MAX_COUNT = "max_count";

    /**
     * TYPE_FILE and TYPE_AVATAR change the button texts, TYPE_GIF hides the bottom bar and sends
     * taps to the compress screen, and TYPE_NORMAL adds the file size check; onCreate reads 0 when
     * no type is given.
     */
    public static final int TYPE_AVATAR = 1;
    public static final int TYPE_FILE = 2;
    public static final int TYPE_GIF = 3;
    public static final int TYPE_ORIGIN = 4;
    public static final int TYPE_NORMAL = 5;

    /**
     * Request code for the TYPE_GIF compress screen; an OK result from it closes this screen with
     * RESULT_OK and no data.
     */
    public static final int CROP_RESULT_CODE = 1234;

    private TextView selectButton;
    private TextView saveButton;
    private TextView lookButton;
    private int mode;
    // show album, photo list
    private ListView albumListView;
    private GridView albumGrid;
    private View menuBackground;
    private SelectedImageAdapter gridAdapter;
    private AlbumListAdapter albumAdapter;
    private boolean hasCamera = true;
    private int type;
    private int maxCount;

    /**
     * When true, a camera capture is added to the current selection instead of replacing it, and
     * the camera is refused once the selection has reached maxCount.
     */
    private boolean keepSelect = false;

    //默认选中文件大小限制
    private final static long FILE_SIZE_LIMIT = 50 * 1024 * 1024;

    /**
     * Single-pick launch with no count extras, so onCreate falls back to maxCount 9 and
     * currentCount 0.
     */
    public static void startSelect(Activity activity, int src) {
        Intent intent = new Intent(activity, MultiPictureSelectorActivity.class);
        intent.putExtra(MODE, 1);
        activity.startActivityForResult(intent, src);
    }

    /**
     * Multi-select launch. The user may add maxCount - currentCount images here; for example, 3
     * already held and a maximum of 9 leaves 6.
     */
    public static void startWithCount(Activity activity, int currentCount, int src, int maxCount) {
        Intent intent = new Intent(activity, MultiPictureSelectorActivity.class);
        intent.putExtra(CURRENT_COUNT, currentCount);
        intent.putExtra(MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, src);
    }

    public static void startWithType(Activity activity, int currentCount, int maxCount, int type, int src) {
        Intent intent = new Intent(activity, MultiPictureSelectorActivity.class);
        intent.putExtra(CURRENT_COUNT, currentCount);
        intent.putExtra(MAX_COUNT, maxCount);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, src);
    }

    /**
     * Uses startActivity rather than startActivityForResult, so no result reaches the caller; it
     * opens in GIF type and single mode without the camera tile.
     */
    public static void startFromContext(Context context) {
        Intent intent = new Intent(context, MultiPictureSelectorActivity.class);
        intent.putExtra(TYPE, TYPE_GIF);
        intent.putExtra(MODE, 1);
        intent.putExtra(HAS_CAMERA, false);
        context.startActivity(intent);
    }

    public static void startWithOrigin(Activity activity, int currentCount,
                                       int max, boolean isOrigin, int src) {
        Intent intent = new Intent(activity, MultiPictureSelectorActivity.class);
        intent.putExtra(CURRENT_COUNT, currentCount);
        intent.putExtra(MAX_COUNT, max);
        intent.putExtra(HAS_CAMERA, false);
        intent.putExtra(TYPE, TYPE_ORIGIN);
        intent.putExtra(IS_ORIGIN, isOrigin);
        activity.startActivityForResult(intent, src);
    }

    //保留已选择的图片
    public static void startKeepSelected(Activity activity, int currentCount, int src, int max, boolean hasCamera, ArrayList<String> hasSelect) {
        Intent intent = new Intent(activity, MultiPictureSelectorActivity.class);
        intent.putExtra(CURRENT_COUNT, currentCount);
        intent.putExtra(MAX_COUNT, max);
        intent.putExtra(HAS_CAMERA, hasCamera);
        intent.putExtra(HASSELECT, hasSelect);
        intent.putExtra("keepSelect", true);
        activity.startActivityForResult(intent, src);
    }

    /**
     * The transition override right after launch slides the screen in from the bottom; finish()
     * plays the matching exit when IS_ANI is true.
     */
    public static void startAnimated(Activity activity, int currentCount, int src, int max, boolean isAni) {
        Intent intent = new Intent(activity, MultiPictureSelectorActivity.class);
        intent.putExtra(CURRENT_COUNT, currentCount);
        intent.putExtra(MAX_COUNT, max);
        intent.putExtra(TYPE, TYPE_AVATAR);
        intent.putExtra(IS_ANI, isAni);
        activity.startActivityForResult(intent, src);
        if (isAni) {
            activity.overridePendingTransition(R.anim.push_bottom_in,
                    R.anim.push_bottom_out);
        }

    }

    public static void startDiskSelect(Activity activity, int currentCount, int src, int max) {
        Intent intent = new Intent(activity, MultiPictureSelectorActivity.class);
        intent.putExtra(CURRENT_COUNT, currentCount);
        intent.putExtra(MAX_COUNT, max);
        intent.putExtra(TYPE, TYPE_FILE);
        activity.startActivityForResult(intent, src);
    }

    /**
     * Request code for the camera capture started in openCamera.
     */
    private static final int RESUALT_OPEN_CAMERA = 10000;

    /**
     * Count the caller already holds; it is subtracted from maxCount wherever remaining capacity
     * is needed.
     */
    private int currentCount = 0;

    /**
     * 图片集合列表
     */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /**
     * Filled lazily the first time the album list is opened.
     */
    private List<ImageAlbum> albumItems = new ArrayList<>();

    /**
     * 已选择路径集合
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Set by openCamera and read when the camera result arrives.
     */
    private Uri cameraUri;
    private boolean isAnimated = false;

    /**
     * Updated from each preview result and added to the returned intent only when true.
     */
    private boolean isOrigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        currentCount = i.getIntExtra(CURRENT_COUNT, 0);
        // A missing MAX_COUNT defaults to 9 and a missing HAS_CAMERA to true.
        maxCount = i.getIntExtra(MAX_COUNT, 9);
        mode = i.getIntExtra(MODE, 0);
        type = i.getIntExtra(TYPE, 0);
        isOrigin = i.getBooleanExtra(IS_ORIGIN, false);
        isAnimated = i.getBooleanExtra(IS_ANI, false);
        hasCamera = i.getBooleanExtra(HAS_CAMERA, true);
        ArrayList<String> selectList = i.getStringArrayListExtra(HASSELECT);
        keepSelect = i.getBooleanExtra("keepSelect", false);
        // Seeds the selection so markSelected flags these paths when the first list loads.
        if(selectList != null && selectList.size() > 0) {
            selectedPaths.addAll(selectList);
        }
        // Views are created only inside the granted branch, so saveButton and the other view
        // fields stay null until permission is granted; a denial closes the screen.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        setContentView(com.belrebex.uban.R.layout.multi_picture_selector);
                        initViews();
                        loadData();
                    } else {
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        if (isAnimated) {
            overridePendingTransition(0, R.anim.push_bottom_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ImageAlbumLoader cache is what getItem() reads when preview items are built, so it lives
        // only as long as this screen.
        ImageAlbumLoader.getInstance().clearCache();
        // The component cache manager is cleared as well, only when one exists.
        if (ComponentManager.getInstance().getCacheManager() != null) {
            ComponentManager.getInstance().getCacheManager().clear();
        }
    }

    /**
     * The adapters wrap imageItems and selectedPaths directly, so later in-place changes to those
     * lists appear after notifyDataSetChanged.
     */
    private void initViews() {
        initBack();


        findViewById(com.belrebex.uban.R.id.multi_title_layout).setOnClickListener(this);

        albumGrid = (GridView) findViewById(com.belrebex.uban.R.id.multi_picture_select_albums);
        gridAdapter = new SelectedImageAdapter(this, imageItems, selectedPaths, selectClickListener, previewClickListener, mode);
        albumGrid.setAdapter(gridAdapter);

        albumListView = (ListView) findViewById(com.belrebex.uban.R.id.multi_picture_select_listview);
        albumAdapter = new AlbumListAdapter(this, albumItems);
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(this);

        menuBackground = findViewById(com.belrebex.uban.R.id.multi_menu_bg);
        menuBackground.setOnClickListener(this);

        saveButton = (TextView) findViewById(com.belrebex.uban.R.id.picture_selector_save);
        saveButton.setOnClickListener(this);

        selectButton = (TextView) findViewById(com.belrebex.uban.R.id.multi_select);
        selectButton.setOnClickListener(this);

        lookButton = (TextView) findViewById(com.belrebex.uban.R.id.multi_look);
        lookButton.setOnClickListener(this);

        // 单选模式
        if (mode == 1) {
            saveButton.setVisibility(View.GONE);
            lookButton.setVisibility(View.GONE);
        }
        // GIF type hides the whole bottom bar and all three buttons; grid taps then go straight to
        // the compress screen.
        if (type == TYPE_GIF) {
            findViewById(com.belrebex.uban.R.id.buttom).setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            lookButton.setVisibility(View.GONE);
            selectButton.setVisibility(View.GONE);
        }
    }

    private void openCamera() {
        // The capacity check applies only with keepSelect; otherwise a capture replaces the
        // selection, so the current count does not matter.
        if (keepSelect && selectedPaths != null && selectedPaths.size() >= maxCount) {
            ToastUtils.showToast(this, getResources().getString(R.string.multi_picture_selected_full));
            return;
        }
        setLockUnanable(true);
        String photoPath = LocalFileUtil.newPhotoPath();
        ImageCropHelper.takePhoto(this, photoPath, RESUALT_OPEN_CAMERA);
        // Set after the capture is launched; the result is delivered later on the main thread, so
        // the field is already set when onActivityResult reads it.
        cameraUri = Uri.fromFile(new File(photoPath));
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Buttons are drawn from the seeded selection before any images load; bucket 0 is the same
        // value selectedBucketId starts at.
        updateButtons();
        loadAlbum(0);
    }

    /**
     * 加载照片列表
     */
    private void loadAlbum(final long bucketId) {

        // The query runs off the main thread. The list is changed and the adapter notified only on
        // the main thread; a null result leaves the grid's old content in place.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<ImageItem> list = ImageAlbumLoader.getInstance().getImages
                        (MultiPictureSelectorActivity.this, bucketId, hasCamera);
                if (list != null) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            imageItems.clear();
                            markSelected(list);
                            imageItems.addAll(list);
                            gridAdapter.notifyDataSetChanged();
                        }
                    });
                }

            }
        });
    }

    /**
     * Clears every flag to 0, then sets 1 on each item whose name equals a selected path. For
     * example, selection [a.jpg] and list [a.jpg, b.jpg] gives flags 1 and 0. The loop is items
     * times paths.
     */
    private void markSelected(List<ImageItem> list) {
        if(selectedPaths.size() > 0) {
            for (ImageItem item : list) {
                item.setFlags(0);
                for (String s : selectedPaths) {
                    if (item.getName().equals(s)) {
                        item.setFlags(1);
                    }
                }
            }
        } else {
            for (ImageItem item : list) {
                item.setFlags(0);
            }
        }

        // Refreshes the button texts after every re-flag, including the first load.
        updateButtons();
    }

    // load 列表
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long bucketId) {

        selectedBucketId = bucketId;
        boolean isCheck;
        for (ImageAlbum item : albumItems) {
            isCheck = false;
            item.checked = isCheck;
        }
        isCheck = true;
        albumItems.get(arg2).checked = isCheck;

        loadAlbum(bucketId);

        selectButton.setText(albumItems.get(arg2).displayName);
        albumAdapter.notifyDataSetChanged();

        toggleAlbumList();
    }

    /**
     * Starts at 0; the preview listener checks it to decide whether index 0 of the grid is the
     * camera tile.
     */
    private long selectedBucketId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or preview leaves the selection as it
        // was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESUALT_OPEN_CAMERA:
                    if (cameraUri != null) {
                        // scanMediaFile is given the captured file's path before that path is
                        // returned.
                        DensityUtils.scanMediaFile(AppContext.getContext(), cameraUri.getPath());
                        if (selectedPaths == null) {
                            selectedPaths = new ArrayList<>();
                        }
                        // Without keepSelect the capture replaces any picks, so the result holds
                        // only the new photo; with keepSelect it is appended.
                        if (!keepSelect) {
                            selectedPaths.clear();
                        }
                        selectedPaths.add(cameraUri.getPath());
                        finishWithResult();
                    }
                    break;
                case 123://大图查看返回
                    // The preview screen returns its whole selection under "select", which
                    // replaces ours. isFinish true means the user confirmed there, so this screen
                    // finishes; otherwise the grid is re-flagged to match.
                    ArrayList<String> result = data.getStringArrayListExtra("select");
                    if (result != null) {
                        selectedPaths.clear();
                        selectedPaths.addAll(result);
                    }
                    boolean isFinish = data.getBooleanExtra("isFinish", false);
                    // Overwritten on every preview return, becoming false when the extra is
                    // missing.
                    isOrigin = data.getBooleanExtra(IS_ORIGIN, false);
                    if (isFinish) {
                        finishWithResult();
                    } else {
                        markSelected(imageItems);
                        gridAdapter.notifyDataSetChanged();
                    }
                    break;
                case CROP_RESULT_CODE:
                    setResult(RESULT_OK, null);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * With a selection, the save text shows the count and the remaining capacity. For example,
     * TYPE_FILE with 2 picked, maxCount 9 and currentCount 3 passes "2" and "6". Other types pass
     * the numbers as ints.
     */
    private void updateButtons() {
        int count = selectedPaths.size();
        if (count > 0) {
            String desc;
            if (type == TYPE_FILE || type == TYPE_AVATAR) {
                desc = getString(R.string.multi_disk_selected_text,
                        String.valueOf(count),
                        String.valueOf((maxCount - currentCount)));
            } else {
                desc = getString(R.string.multi_picture_selected_text,
                        count,
                        (maxCount - currentCount));
            }
            saveButton.setText(desc);
            String orderlook = getString(R.string.pre_view_desc, String.valueOf(count));
            lookButton.setText(orderlook);
            saveButton.setEnabled(true);
            lookButton.setEnabled(true);
        } else {
            String desc;
            if (type == TYPE_FILE || type == TYPE_AVATAR) {
                // With nothing picked, the text uses maxCount itself, not the remaining capacity,
                // for example "(0/9)", and both buttons are disabled.
                desc = getString(R.string.disk_upload2) + "(0/" + maxCount + ")";
            } else {
                desc = getString(R.string.send) + "(0/" + maxCount + ")";
            }
            saveButton.setText(desc);
            lookButton.setText(getString(R.string.pre_view));
            saveButton.setEnabled(false);
            lookButton.setEnabled(false);
        }
    }

    private void showAlbumList() {
        // Albums are queried only while the list is empty. The isEmpty check on the main thread
        // keeps two quick opens from adding the albums twice.
        if (albumItems.size() == 0) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    final List<ImageAlbum> albums = ImageAlbumLoader.getInstance().getAlbums(MultiPictureSelectorActivity.this);

                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (albums != null && albumItems.isEmpty())
                                albumItems.addAll(albums);
                            albumAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
        albumListView.setVisibility(View.VISIBLE);
        menuBackground.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Slides the list up from its own height to 0 while the backdrop fades to 0.7 alpha, both
        // over 300 ms.
        Animator animator1 = ObjectAnimator.ofFloat(albumListView, "translationY",
                albumListView.getHeight(), 0);
        animator1.setDuration(300);
        Animator animator2 = ObjectAnimator.ofFloat(menuBackground, "alpha", 0, 0.7f);
        animator2.setDuration(300);
        set.playTogether(animator1, animator2);
        set.start();
    }

    /**
     * The views become GONE only when the animation ends or is cancelled. Until then
     * toggleAlbumList still sees the list as VISIBLE.
     */
    private void hideAlbumList() {
        AnimatorSet set = new AnimatorSet();
        Animator animator1 = ObjectAnimator.ofFloat(albumListView, "translationY", 0,
                albumListView.getHeight());
        animator1.setDuration(300);
        Animator animator2 = ObjectAnimator.ofFloat(menuBackground, "alpha", 0.7f, 0);
        animator2.setDuration(300);
        set.playTogether(animator1, animator2);
        set.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                albumListView.setVisibility(View.GONE);
                menuBackground.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                albumListView.setVisibility(View.GONE);
                menuBackground.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album list and only leaves the screen when the list is already
        // gone.
        if (albumListView.getVisibility() == View.VISIBLE) {
            toggleAlbumList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case com.belrebex.uban.R.id.picture_selector_save:
                finishWithResult();
                break;
            case com.belrebex.uban.R.id.multi_select:
                toggleAlbumList();
                break;
            case com.belrebex.uban.R.id.multi_menu_bg:
                toggleAlbumList();
                break;
            case com.belrebex.uban.R.id.multi_look:
                // An empty selection opens nothing.
                if (selectedPaths.size() == 0) {
                    return;
                }
                // Paths with no entry in the ImageAlbumLoader cache are left out of the preview list
                // but stay selected.
                ArrayList<ImageItem> list = new ArrayList<>();
                for (String s : selectedPaths) {
                    ImageItem imageItem = ImageAlbumLoader.getInstance().getItem(s);
                    if (imageItem != null) {
                        list.add(imageItem);
                    }
                }
                // Request code 123 matches the preview case in onActivityResult; the preview
                // starts at index 0 and gets the remaining capacity.
                ShowAlbumImageActivity.start(MultiPictureSelectorActivity.this, list,
                        selectedPaths, 0, maxCount - currentCount, type, isOrigin, 123);
                break;

            case com.belrebex.uban.R.id.multi_title_layout:
                // 滚动到顶部
                albumGrid.setSelection(0);
                break;
            default:
                break;

        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void toggleAlbumList() {
        // GONE is the closed state; any other visibility counts as open and triggers hide.
        if (albumListView.getVisibility() == View.GONE) {
            showAlbumList();
        } else {
            hideAlbumList();
        }
    }


    /**
     * Handles the select mark on each grid cell; the view tag holds the grid position.
     */
    private OnClickListener selectClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            ImageItem item = imageItems.get(position);
            // The camera tile is recognised by id 0, an empty name and position 0 together.
            if (item.getId() == 0 && TextUtils.isEmpty(item.getName()) && position == 0) {
                openCamera();
            } else {
                if (item.getFlags() == 0) {

                    //是否相册满了
                    if (selectedPaths.size() >= maxCount - currentCount) {
                        Toast.makeText(MultiPictureSelectorActivity.this, getResources().getString(R.string.multi_picture_selected_full), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (type == TYPE_NORMAL) {
                        //原图进行大小判断
                        long length = FileUtils.getFileSize(new File(item.getName()));
                        if (length >= FILE_SIZE_LIMIT) {
                            ToastUtils.showToast(MultiPictureSelectorActivity.this, getString(R.string.most_file_size));
                            return;
                        }
                    }

                    item.setFlags(1);

                    // A path is added only once. A compressed copy is named from the hashed local
                    // path in the app cache dir and is generated in the background only when that
                    // file does not exist yet.
                    if (!selectedPaths.contains(item.getName())) {
                        //预压缩图片
                        String cacheName = ImageAlbumLoader.getInstance().getLocalPath(item.getName());
                        cacheName = FileNameUtils.getHashedName(cacheName);
                        File file = new File(FileUtils.getCacheDir(AppContext.getContext()), cacheName);
                        if (!file.exists()) {
                            BackgroundExecutor.execute(() -> ImageUtils.compressImage(AppContext.getContext(), item.getName(), file.getAbsolutePath()));
                        }
                        selectedPaths.add(item.getName());
                    }

                } else {
                    // Unflags the item and drops its path if present, then the shared refresh
                    // below updates the texts and the grid.
                    item.setFlags(0);
                    if (selectedPaths.contains(item.getName())) {
                        selectedPaths.remove(item.getName());
                    }
                }
                updateButtons();
                gridAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Handles taps on the image itself. The camera tile opens the camera, GIF type goes to
     * compress, single mode returns the image at once, and multi-select opens the full-screen
     * preview.
     */
    private OnClickListener previewClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            int position = (Integer) v.getTag();

            ImageItem item = imageItems.get(position);

            if (item.getId() == 0 && TextUtils.isEmpty(item.getName()) && position == 0) {
                openCamera();
            } else {

                if (type == TYPE_GIF) {
                    CustomSmileImageCompressActivity.start(MultiPictureSelectorActivity.this, item, CROP_RESULT_CODE);
                    return;
                }

                if (mode == 1) {
                    selectedPaths.clear();
                    selectedPaths.add(item.getName());
                    finishWithResult();
                } else {
                    ArrayList<ImageItem> list = new ArrayList<>();
                    list.addAll(imageItems);
                    // In bucket 0 the camera tile is removed from the preview list and the index
                    // shifted to match. For example, a tap on position 3 becomes index 2, the same
                    // image.
                    if (imageItems.get(0).getId() == 0
                            && TextUtils.isEmpty(imageItems.get(0).getName())
                            && selectedBucketId == 0) {
                        list.remove(0);
                        position--;
                    }
                    ShowAlbumImageActivity.start(MultiPictureSelectorActivity.this, list,
                            selectedPaths, position, maxCount - currentCount, type, isOrigin, 123);
                }

            }
        }
    };

    /**
     * The save button is disabled first. Paths go out in selectedPaths order; an empty selection
     * adds no bitmapUrls extra, and IS_ORIGIN is added only when true.
     */
    private void finishWithResult() {
        saveButton.setEnabled(false);
        int size = selectedPaths.size();
        Intent intent = new Intent();
        if (size > 1) {
            String[] bitmapUrls = new String[size];
            for (int i = 0; i < size; i++) {
                String path = selectedPaths.get(i);
                if (bitmapUrls != null) {
                    bitmapUrls[i] = path;
                }
            }
            intent.putExtra("bitmapUrls", bitmapUrls);

        } else if (size == 1) {
            intent.putExtra("bitmapUrls", new String[]{selectedPaths.get(0)});
        }
        if (isOrigin) {
            intent.putExtra(IS_ORIGIN, isOrigin);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key is consumed and does nothing here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
