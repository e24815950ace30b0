/*
 * Shows cloud-disk files as RecyclerView rows and tracks a multi-select state keyed by file id.
 * Outside select mode, a tap on a finished file, a long press or a tap on the more icon is
 * forwarded to an ItemActionListener. In select mode, a tap toggles the row's check box and
 * reports the new selection count. The last row also carries a summary of folder and file counts.
 * Each row's upload state is handed to FileViewHolder.bindStatus.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileListAdapter extends RecyclerView.Adapter {

    private ItemActionListener listener;
    /**
     * Selection by file id. A deselected id is removed rather than set to false, so size() is the
     * number of checked files.
     */
    private Map<Long,Boolean> checkedIds;
    private List<DiskFileInfoVo> files;
    private boolean selectMode = false;
    /**
     * Modes 1 to 4 show the more icon on each row outside select mode; any other value hides it.
     */
    private int mode;
    private Context context;
    private DiskUploadDownloadManager downloadManager;
    /**
     * Picks the noun in the file count text: 1 to 5 use string resources, 11 to 14 use fixed
     * labels, and any other value uses the generic file word.
     */
    private int filterType;
    /**
     * Index 0 counts folders and index 1 counts files; both are recomputed from the full list each
     * time the count text is built.
     */
    private int[] counts = new int[] {0,0};

    public FileListAdapter(ItemActionListener listener, Context context, List<DiskFileInfoVo> files) {
        checkedIds = new HashMap<>();
        this.files = new ArrayList<>();
        this.listener = listener;
        // Keeps the caller's list by reference and drops the empty list made above, so later
        // changes to that list show after a notify call.
        this.files = files;
        this.context = context;
        downloadManager = DiskUploadDownloadManager.getInstance();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving select mode empties the selection, but the listener is not told the new
     * count.
     */
    public void setSelectMode(boolean selectMode) {
        checkedIds.clear();
        this.selectMode = selectMode;
        this.notifyDataSetChanged();
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void selectItem(long id) {
        checkedIds.put(id, true);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionCountChanged(checkedIds.size());
        }
    }

    /**
     * With an empty or null list the old selection stays as it is, yet the listener still receives
     * its size.
     */
    public void selectAll() {
        if(CollectionUtils.isNotEmpty(files)) {
            checkedIds.clear();
            for (DiskFileInfoVo f: files) {
                checkedIds.put(f.fileId, true);
            }
            notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onSelectionCountChanged(checkedIds.size());
        }
    }

    public void clearSelection() {
        checkedIds.clear();
        if (listener != null) {
            listener.onSelectionCountChanged(checkedIds.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Example: three files with three checked ids give true; two checked of three give false.
     */
    public boolean isAllSelected() {
        return checkedIds.size() == files.size();
    }

    /**
     * Result order follows the map's iteration, not the list order, and every list entry whose id
     * matches a checked key is added.
     */
    public ArrayList<DiskFileInfoVo> getSelectedFiles() {
        ArrayList<DiskFileInfoVo> selectedFiles = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(files) && !checkedIds.isEmpty()) {
            for (Map.Entry<Long,Boolean> entry : checkedIds.entrySet()) {
                if (entry.getValue()) {
                    for (DiskFileInfoVo f: files) {
                        if (f.fileId == entry.getKey()) {
                            selectedFiles.add(f);
                        }
                    }
                }
            }
        }

        return selectedFiles;
    }

    // Shows the number of folders and files below the last item; hidden while selecting.
    private void updateCountText(TextView countTextView) {
        // In select mode the summary is hidden; otherwise every file in the list is counted, not
        // just the visible rows.
        if (!selectMode) {
            counts = new int[]{0,0};
            for (DiskFileInfoVo f: files) {
                if (f.isDir) {
                    counts[0]++;
                } else {
                    counts[1]++;
                }
            }
            String countStr = "";
            if (counts[0] > 0 ) {
                String str = context.getString(R.string.disk_dir_size, counts[0]);
                countStr = str;
            }

            if (counts[1] > 0) {
                String typeStr = context.getString(R.string.disk_file);
                switch (filterType) {
                    case 1:
                            typeStr = context.getString(R.string.disk_file_index_word);
                            break;
                    case 2:
                        typeStr = context.getString(R.string.disk_file_index_pic);
                        break;
                    case 3:
                        typeStr = context.getString(R.string.disk_file_index_zip);
                        break;
                    case 4:
                        typeStr = context.getString(R.string.disk_file_index_video);
                        break;
                    case 5:
                        typeStr = context.getString(R.string.disk_file_index_audio);
                        break;
                    case 11:
                        typeStr = "DOC";
                        break;
                    case 12:
                        typeStr = "XLS";
                        break;
                    case 13:
                        typeStr = "PPT";
                        break;
                    case 14:
                        typeStr = "PDF";
                        break;
                }
                String str = context.getString(R.string.disk_file_size, counts[1], typeStr);
                // Example: two folders and three files with filterType 2 give the folder string, a
                // comma, and then the file string built from 3 and the picture label.
                if(TextUtils.isEmpty(countStr)) {
                    countStr = str;
                } else {
                    countStr += "," + str;
                }
            }
            if(!TextUtils.isEmpty(countStr)) {
                countTextView.setText(countStr);
                countTextView.setVisibility(View.VISIBLE);
            } else {
                // With an empty list both counts are 0 and the summary is hidden.
                countTextView.setVisibility(View.GONE);
            }
        } else {
            countTextView.setVisibility(View.GONE);
        }
    }

    private boolean isSelected(long id) {
        // An id that was never checked gives null from the map and counts as unselected.
        return checkedIds.get(id) != null && checkedIds.get(id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds FileViewHolder instances.
        bindViewHolder((FileViewHolder) holder, position);
    }

    public FileViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.disk_index_item, viewGroup, false);
        return new FileViewHolder(itemView);
    }

    public void bindViewHolder(final FileViewHolder holder, int position) {
        final DiskFileInfoVo file = files.get(position);
        holder.titleTv.setText(file.name);
        holder.bottomTv1.setText(DateUtils.formatTime(file.time));
        if (file.isDir) {
            holder.bottomTv2.setVisibility(View.GONE);
        } else {
            holder.bottomTv2.setVisibility(View.VISIBLE);
            holder.bottomTv2.setText(LocalFileUtil.formatSize(file.total));
        }
        FileTypeConfig.setFileIcon(holder.icon, file);
        // Listeners are set on each bind because holders are reused for other files; each closure
        // captures this row's file and holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    if (!FileListAdapter.this.isSelected(file.fileId)) {
                        checkedIds.put(file.fileId,true);
                        // The check box is updated directly, without notifyDataSetChanged, so only
                        // this row changes.
                        holder.itemCb.setChecked(true);
                    } else {
                        checkedIds.remove(file.fileId);
                        holder.itemCb.setChecked(false);
                    }

                    if (listener != null) {
                        listener.onSelectionCountChanged(checkedIds.size());
                    }
                } else if(listener != null && file.status == DiskFileState.FINISHED.value()) {
                    // Reached only for files whose status is FINISHED; taps on other rows outside
                    // select mode do nothing.
                    listener.onFileClick(file);
                }
            }
        });
        if (selectMode) {
            holder.moreIcon.setVisibility(View.GONE);
            holder.itemCb.setVisibility(View.VISIBLE);
            holder.itemCb.setChecked(isSelected(file.fileId));
            // A recycled holder may still carry a long-press listener from normal mode, so it is
            // cleared here.
            holder.itemView.setOnLongClickListener(null);
        } else {
            if (showsMoreIcon()) {
                holder.moreIcon.setVisibility(View.VISIBLE);
            } else {
                holder.moreIcon.setVisibility(View.GONE);
            }
            holder.itemCb.setVisibility(View.GONE);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(listener != null) {
                        listener.onItemLongPress(file);
                    }
                    return true;
                }
            });
        }

        holder.moreIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(file);
                }
            }
        });
        holder.line.setVisibility(View.VISIBLE);
        // Only the last row shows the summary; other rows hide it, since a recycled holder may
        // have shown it.
        if (position == files.size() -1 ){
            updateCountText(holder.fileCountTv);
        } else {
            holder.fileCountTv.setVisibility(View.GONE);
        }
        // Runs after the click listeners are set. It attaches this holder to the file's upload
        // task, if there is one, so that it receives progress updates.
        holder.bindStatus(context, file, downloadManager);
        holder.statusTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The action depends on the status text matching one of two fixed labels; any
                // other text, such as an empty one, does nothing.
                if (holder.statusTv.getText().toString().equals("取消上传")) {
                    listener.onCancelUpload(file);
                } else if ((holder.statusTv.getText().toString().equals("重新上传"))){
                    listener.onRetryUpload(file, holder);
                }
            }
        });
    }

    private boolean showsMoreIcon() {
        return mode == 1 || mode == 2 || mode == 3
                || mode == 4;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return CollectionUtils.isNotEmpty(files) ? files.size() : 0;
    }

    /**
     * Callbacks the adapter raises from row gestures and selection changes.
     */
    public interface ItemActionListener {
        void onFileClick(DiskFileInfoVo file);

        void onItemLongPress(DiskFileInfoVo file);

        void onSelectionCountChanged(int count);

        void onMoreClick(DiskFileInfoVo file);

        void onCancelUpload(DiskFileInfoVo file);

        void onRetryUpload(DiskFileInfoVo file, FileViewHolder holder);
    }
}
