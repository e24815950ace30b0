/*
 * Shows a list of local files so the user can pick one to upload, then hands the picked file to
 * the host activity. newInstance packs a path and a type into arguments. onCreate turns them into
 * currentPath: external storage for type 1, no path for type 3, and /system otherwise.
 * onCreateView lists currentPath into files, builds the adapter and divider, then calls loadFiles,
 * which for type 3 fills the same list asynchronously from LocalFileUtil.listThirdPartyFiles. Row
 * clicks come back to onClick, which looks the file up by the row tag, rejects files over the size
 * limit and notifies the listener.
 */
package com.belrebex.qoffice.biz.clouddisk.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddisk.adapter.UploadSelectDirRecycleAdapter;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class UploadSelectDirFragment extends MBaseFragment implements View.OnClickListener {
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private UploadSelectDirRecycleAdapter adapter;
    private DividerDecoration dividerDecoration;
    private Paint linePaint;

    /**
     * The directory whose contents are listed. It stays null for type 3 or when no arguments were
     * given, and then no directory is read.
     */
    private String currentPath;
    /**
     * Passed to the adapter in onCreateView. For type 3, loadFiles later appends to this list and
     * sorts it in place, then calls refreshList so the adapter redraws.
     */
    private ArrayList<File> files;
    private LinearLayout noFileLayout;
    //1 手机上传  3 第三方分享
    private int type;
    /**
     * The last file accepted by onClick, returned by getSelectedFile. Rejected oversize files
     * leave it unchanged.
     */
    private File selectedFile;
    /**
     * Set in onCreate by casting the host activity, so the fragment may only be attached to
     * DiskUploadSelectActivity.
     */
    private OnFileSelectedListener listener;

    /**
     * Draws a one-pixel line under each visible row with linePaint, which onCreateView sets up
     * before this decoration is added.
     */
    class DividerDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Reserves one pixel below every item so the line drawn in onDrawOver has room and
            // does not overlap the next row.
            outRect.bottom = 1;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent,
                               RecyclerView.State state) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line sits at the child's bottom edge plus its bottom margin and spans the
                // full RecyclerView width. Top and bottom are equal, so the line is horizontal.
                float top = child.getBottom() + params.bottomMargin;
                float bottom = top;
                c.drawLine(0, top, parent.getWidth(), bottom, linePaint);
            }
        }

    }

    public interface OnFileSelectedListener {
        void onFileSelected(UploadSelectDirFragment fragment, File file, int position);
    }

    /**
     * The dir is stored under "currentPath". onCreate reads type only when that entry is null; a
     * non-null dir is listed directly.
     */
    public static UploadSelectDirFragment newInstance(String dir, int type) {
        UploadSelectDirFragment fragment = new UploadSelectDirFragment();
        Bundle args = new Bundle();
        args.putSerializable("currentPath", dir);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        listener = (DiskUploadSelectActivity) getActivity();
        if (getArguments() != null) {
            String path = null;
            if (getArguments().getString("currentPath") != null) {
                path = getArguments().getString("currentPath");
            } else {
                // Type picks the starting place: 1 is the external storage root, 3 leaves the path
                // null so only the asynchronous list is shown, and any other value falls back to
                // /system.
                type = getArguments().getInt("type");
                if (type == 1) {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else if (type == 3) {
                    path = null;
                } else {
                    path = "/system";
                }
            }
            currentPath = path;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_disk_select_dir, container, false);
        // A null or empty path skips the directory listing, and files then becomes an empty list
        // below so the adapter is never given null.
        if (!TextUtils.isEmpty(currentPath)) {
            //获取文件列表
            files = LocalFileUtil.listSortedFiles(currentPath);
        }

        if (files == null) {
            files = new ArrayList<>();
        }
        linePaint = new Paint();
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(getResources().getColor(R.color.c_gray2));
        noFileLayout = (LinearLayout) view.findViewById(R.id.no_file);
        recyclerView = (RecyclerView) view.findViewById(com.belrebex.base.R.id.list);
        adapter = new UploadSelectDirRecycleAdapter(context, files, this);
        // Only full notifyDataSetChanged calls reach onChanged. So refreshList updates the
        // empty-state view, while refreshItem does not.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                noFileLayout.setVisibility(CollectionUtils.isEmpty(files) ? View.VISIBLE : View.GONE);
            }
        });
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        dividerDecoration = new DividerDecoration();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerDecoration);
        //加载文件列表
        loadFiles();
        return view;
    }

    //加载列表
    private void loadFiles() {
        // Only type 3 loads anything here. For other types, the list built in onCreateView from
        // currentPath is all that is shown.
        if (type == 3) {
            //第三方分享列表
            mCompositeSubscription.add(LocalFileUtil.listThirdPartyFiles().compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<String[]>() {

                @Override
                public void onError(Throwable throwable) {
                    // On failure, the files gathered so far are still shown, unsorted.
                    refreshList();
                }

                @Override
                public void onNext(String[] paths) {
                    addFiles(paths);
                }


                @Override
                public void onComplete() {
                    if (files != null) {
                        // Sorts newest first. The sign of the lastModified difference is mapped to
                        // -1, 1 or 0 instead of being cast to int, so large differences cannot
                        // overflow. For example, lhs at 2000 ms and rhs at 1000 ms give 1000, so
                        // compare returns -1 and lhs comes first.
                        Collections.sort(files, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareFiles((File) lhs, (File) rhs);
                            }

                            public int compareFiles(File view1, File view2) {
                                long value = view1.lastModified() - view2.lastModified();
                                return value > 0 ? -1 : (value < 0 ? 1 : 0);
                            }
                        });
                    }
                    refreshList();

                }

                // Keeps only paths that exist and are regular files; directories and missing paths
                // are dropped without notice.
                private void addFiles(String[] apks) {
                    for (String apkPath : apks) {
                        File file = new File(apkPath);
                        if (file != null && file.exists() && file.isFile()) {
                            files.add(file);
                        }
                    }
                }
            }));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshItem(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (object == null) {
            return;
        }
        // The row tag holds the adapter position. It is converted through its string form, so it
        // must be a plain integer.
        int id = Integer.valueOf("" + object);
        File file = adapter.getFile(id);
        if (file == null) {
            return;
        }
        File selectedFile = file;
        // The limit is 500 * 1024 * 1024 = 524,288,000 bytes. A larger file shows a toast and is
        // neither remembered nor passed to the listener.
        if (selectedFile.length() > 500 * 1024 * 1024) {
            toast(R.string.disk_select_file_size_too_big);
            return;
        }
        this.selectedFile = selectedFile;
        listener.onFileSelected(this, selectedFile, id);
    }

    public File getSelectedFile() {
        return selectedFile;
    }

}
