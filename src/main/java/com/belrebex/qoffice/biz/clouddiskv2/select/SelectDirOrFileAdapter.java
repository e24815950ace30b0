/*
 * Binds each DiskFileInfoVo in a shared list to a disk_index_item row showing the name, time, a
 * size for files, and a type icon, and sends row taps to an ItemSelectListener. In select mode
 * only folders can be tapped and files are dimmed; outside it every row can be tapped.
 * setSelectMode refreshes all rows, so a change applies at once.
 */
package com.belrebex.qoffice.biz.clouddiskv2.select;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectDirOrFileAdapter extends CommonAdapter {
    private ItemSelectListener listener;
    /**
     * False by default, which makes every row tappable until setSelectMode is called.
     */
    private boolean selectMode;

    public interface ItemSelectListener {
        void onItemClick(DiskFileInfoVo diskFileInfoVo);
    }

    public SelectDirOrFileAdapter(Context context, ItemSelectListener listener, List<DiskFileInfoVo> data) {
        super(context, R.layout.disk_index_item, data);
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, Object item) {
        bindItem(holder, (DiskFileInfoVo) item);
    }

    /**
     * Every branch sets background, alpha and listener, because rows are reused and would
     * otherwise keep the state of a previous item.
     */
    protected void bindItem(ViewHolder holder, DiskFileInfoVo fileInfoVo) {
        TextView titleTv = (TextView) holder.getView(R.id.title_tv);
        titleTv.setText(fileInfoVo.name);
        holder.getView(R.id.bottom_layout).setVisibility(View.VISIBLE);
        TextView tv1 = (TextView) holder.getView(R.id.bottom_tv1);
        tv1.setText(DateUtils.formatTime(fileInfoVo.time));
        TextView tv2 = (TextView) holder.getView(R.id.bottom_tv2);
        View root = holder.getView(com.belrebex.base.R.id.root_layout);
        // Folders show no size line, only the time.
        if (fileInfoVo.isDir) {
            tv2.setVisibility(View.GONE);
        } else {
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(LocalFileUtil.formatSize(fileInfoVo.total));
        }
        FileIcon icon = (FileIcon) holder.getView(com.happly.link.R.id.icon);
        FileTypeConfig.setFileIcon(icon, fileInfoVo);
        if (selectMode) {
            if (fileInfoVo.isDir) {
                root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, com.belrebex.base.R.drawable.white_item_click));
                root.setAlpha(1);
                root.setOnClickListener(new ItemClickListener(fileInfoVo));
            } else {
                root.setAlpha(0.5f);
                root.setBackground(null);
                // 复用的条目可能还带着文件夹的点击事件
                root.setOnClickListener(null);
            }
        } else {
            root.setBackgroundDrawable(ContextCompat.getDrawable(mContext, com.belrebex.base.R.drawable.white_item_click));
            root.setAlpha(1);
            root.setOnClickListener(new ItemClickListener(fileInfoVo));
        }
    }

    /**
     * A new listener is made on each bind and captures the item shown at that moment, so a reused
     * row reports its current item rather than an old one.
     */
    class ItemClickListener implements View.OnClickListener {
        private DiskFileInfoVo fileInfo;

        public ItemClickListener(DiskFileInfoVo info) {
            fileInfo = info;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(fileInfo);
            }
        }
    }

}
